/*
 * Bundles a shot plan item with its picture file and an isTake flag. Java serialization of an
 * instance succeeds only if the referenced objects are serializable as well; PictureFile is.
 */
package com.velratix.cardealer.entity;

import java.io.Serializable;

public class PictureListEntity implements Serializable{

    public boolean isTake=false;

    public ShotPlanItem shotPlanItem;

    public PictureFile pictureFile;

    public PictureListEntity(boolean isTake, ShotPlanItem shotPlanItem, PictureFile pictureFile){
        this.isTake = isTake;
        this.shotPlanItem = shotPlanItem;
        this.pictureFile = pictureFile;
    }
}
