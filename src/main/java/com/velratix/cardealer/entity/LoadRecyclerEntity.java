package com.velratix.cardealer.entity;

/**
 * One upload row: obj is the UploadFileItem being sent, title its file name.
 */
public class LoadRecyclerEntity {
    public Object obj;
    private String title;

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
