/*
 * Event carrying an int type whose meaning is left to its receivers.
 */
package com.velratix.cardealer.function.event;

/**
 * Description：切换到车源界面事件
 */
public class Switch2CarSourceEvent {

    public Switch2CarSourceEvent(int type) {
        this.type = type;
    }

    //一个type的不同状态
    public int type;
}
