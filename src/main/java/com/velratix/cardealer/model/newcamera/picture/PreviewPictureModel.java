/*
 * Model for the preview screen; both database hooks are empty.
 */
package com.velratix.cardealer.model.newcamera.picture;

public class PreviewPictureModel implements PreviewPictureContract.Model {


    public void initDb() {

    }

    public void clearDb() {

    }
}
