/*
 * Event without fields; its class alone carries the refresh signal.
 */
package com.velratix.cardealer.function.event;

public class SameCarSourceRefreshEvent {
    public SameCarSourceRefreshEvent() {
    }
}
