package com.velratix.cardealer.service.LoadService.item;

import java.util.ArrayList;
import java.util.List;

/**
 * A batch of transfers that belong to one car order (gid).
 */
public class LoadTask<T extends LoadFileItem> {

    private String gid;
    private final List<T> fileItems = new ArrayList<>();

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public List<T> getFileItems() {
        return fileItems;
    }
}
