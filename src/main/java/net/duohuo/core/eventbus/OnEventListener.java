/*
 * Base listener for events. doInUI reports the event as not consumed unless a subclass overrides
 * it.
 */
package net.duohuo.core.eventbus;

/**
 * 事件监听, doInUI在主线程执行, 返回true表示事件已被消费
 */
public abstract class OnEventListener {

    public boolean doInUI(Event event) {
        return false;
    }
}
