package com.velratix.cardealer.service.LoadService.item;

/**
 * End of one file transfer, as reported by an async loader.
 */
public interface LoadCallback {
    void complete(LoadFileItem item);

    void fail(LoadFileItem item, String errorMessage);

    void cancel(LoadFileItem item);
}
