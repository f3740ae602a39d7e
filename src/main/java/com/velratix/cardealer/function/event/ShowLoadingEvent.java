/*
 * Single flag event: true shows the loading indicator, false hides it.
 */
package com.velratix.cardealer.function.event;

/**
 * Description：loading显示隐藏
 */
public class ShowLoadingEvent {
    public boolean isShow;

    public ShowLoadingEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
