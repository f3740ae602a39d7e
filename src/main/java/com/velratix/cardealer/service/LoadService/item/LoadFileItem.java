package com.velratix.cardealer.service.LoadService.item;

/**
 * One file transfer: url is the server side (an OSS object key or a web address), path the local
 * file. progress runs 0..100, -1 means failed. loadObject is the running task, which cancel()
 * stops.
 */
public abstract class LoadFileItem {

    protected Object loadObject;
    private String url;
    private String path;
    private volatile int progress;
    private LoadMessage message;

    public LoadFileItem setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public LoadFileItem setPath(String path) {
        this.path = path;
        return this;
    }

    public String getPath() {
        return path;
    }

    public LoadFileItem setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public LoadFileItem sendMessage(LoadMessage message) {
        this.message = message;
        return this;
    }

    public void setLoadObject(Object loadObject) {
        this.loadObject = loadObject;
    }

    /**
     * Marks the transfer done (100) or failed (-1) and runs the message.
     */
    public void handMessage(boolean success) {
        progress = success ? 100 : -1;
        if (message != null) {
            message.run(success, this);
        }
    }

    public abstract void cancel();
}
