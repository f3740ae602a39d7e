package com.velratix.cardealer.service.LoadService.item;

/**
 * Completion callback of a LoadFileItem; obj carries whatever the caller needs back.
 */
public abstract class LoadMessage {

    private Object obj;

    public abstract void run(boolean success, LoadFileItem item);

    public LoadMessage setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    public Object getObj() {
        return obj;
    }
}
