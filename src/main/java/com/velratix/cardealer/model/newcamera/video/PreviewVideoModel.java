/*
 * Holds no data; the constructor and both methods are empty.
 */
package com.velratix.cardealer.model.newcamera.video;

public class PreviewVideoModel implements PreviewVideoContract.Model {

    public PreviewVideoModel() {

    }

    public void initDb() {

    }

    public void clearDb() {

    }
}
