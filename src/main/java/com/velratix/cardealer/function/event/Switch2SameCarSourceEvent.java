/*
 * Event without fields; only its class tells it apart from other events.
 */
package com.velratix.cardealer.function.event;

/**
 * Description：切换到车源界面事件
 */
public class Switch2SameCarSourceEvent {
    public Switch2SameCarSourceEvent() {
    }
}
