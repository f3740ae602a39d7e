/*
 * Empty model for the picture preview; the presenter keeps all state.
 */
package com.velratix.cardealer.model.carselling.preview.picture;

public class PreviewPictureModel implements PreviewPictureContract.Model {

}
