/*
 * Extends PlatformCarEntity with four extra location fields: an int id, a name and two int flags,
 * all stored and returned without checks.
 */
package com.velratix.cardealer.entity;

public class SameCarSourceListEntity extends PlatformCarEntity {
    private int locatId;
    private String locatName;
    /**
     * Int flags rather than booleans; as primitives they read 0 until they are set.
     */
    private int isCityId;
    private int isLocatInputFind;

    public int getLocatId() {
        return locatId;
    }

    public void setLocatId(int locatId) {
        this.locatId = locatId;
    }

    public String getLocatName() {
        return locatName;
    }

    public void setLocatName(String locatName) {
        this.locatName = locatName;
    }

    public int getIsCityId() {
        return isCityId;
    }

    public void setIsCityId(int isCityId) {
        this.isCityId = isCityId;
    }

    public int getIsLocatInputFind() {
        return isLocatInputFind;
    }

    public void setIsLocatInputFind(int isLocatInputFind) {
        this.isLocatInputFind = isLocatInputFind;
    }
}
