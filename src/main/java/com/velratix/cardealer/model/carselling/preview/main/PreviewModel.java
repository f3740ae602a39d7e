/*
 * Empty model for the preview host; it adds nothing to the contract.
 */
package com.velratix.cardealer.model.carselling.preview.main;

public class PreviewModel implements PreviewContract.Model{
}
