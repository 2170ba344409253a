/*
 * One fired event: its name, read by EventBus, and the parameters given to fireEvent.
 */
package net.duohuo.core.eventbus;

/**
 * 一次fireEvent: 事件名和参数
 */
public class Event {

    final String name;

    private final Object[] params;

    Event(String name, Object[] params) {
        this.name = name;
        this.params = params;
    }

    public Object[] getParams() {
        return params;
    }
}
