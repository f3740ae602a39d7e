package com.velratix.cardealer.listener;

/**
 * Result of a picture download or copy. result is the local path of the file.
 */
public abstract class DownListener {

    public abstract void downComplete(boolean success, Object result);

    public void downError(String path) {
    }
}
