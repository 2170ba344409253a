/*
 * Routes named events to listeners on the main thread. fireEvent, registerListener,
 * unregisterListener and clearEvents all do their work through runInUI, so the maps change only on
 * the main thread. fireEvent offers an event to the name's listeners until one returns true; when
 * none does, it is kept as pending and offered to the next listener registered for that name.
 */
package net.duohuo.core.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 事件总线: 监听按(事件名, tag)保存, 同tag后注册的替换前面的;
 * 没有被任何监听消费的事件会保留(每个事件名保留最后一个), 交给之后注册的监听
 */
public class EventBus {

    /**
     * Event name to tag to listener; LinkedHashMap keeps first-registration order, and a
     * re-registered tag keeps its original position.
     */
    private final Map<String, Map<String, OnEventListener>> listeners = new HashMap<String, Map<String, OnEventListener>>();

    /**
     * At most one unconsumed event per name; a later unconsumed event overwrites an earlier one.
     */
    private final Map<String, Event> pendings = new HashMap<String, Event>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void fireEvent(String name, Object... params) {
        final Event event = new Event(name, params);
        runInUI(new Runnable() {
            @Override
            public void run() {
                Map<String, OnEventListener> map = listeners.get(event.name);
                if (map != null) {
                    // Iterates a copy so listeners may register or unregister while handling.
                    for (OnEventListener listener : new ArrayList<OnEventListener>(map.values())) {
                        // The first listener that returns true consumes the event, and later
                        // listeners never see it.
                        if (listener.doInUI(event)) {
                            return;
                        }
                    }
                }
                pendings.put(event.name, event);
            }
        });
    }

    public void registerListener(final String name, final String tag, final OnEventListener listener) {
        runInUI(new Runnable() {
            @Override
            public void run() {
                Map<String, OnEventListener> map = listeners.get(name);
                if (map == null) {
                    map = new LinkedHashMap<String, OnEventListener>();
                    listeners.put(name, map);
                }
                map.put(tag, listener);
                Event pending = pendings.get(name);
                // Only the newly registered listener sees the pending event, which stays pending
                // unless that listener returns true.
                if (pending != null && listener.doInUI(pending)) {
                    pendings.remove(name);
                }
            }
        });
    }

    public void unregisterListener(final String name, final String tag) {
        runInUI(new Runnable() {
            @Override
            public void run() {
                Map<String, OnEventListener> map = listeners.get(name);
                if (map != null) {
                    map.remove(tag);
                }
            }
        });
    }

    public void clearEvents(final String name) {
        runInUI(new Runnable() {
            @Override
            public void run() {
                pendings.remove(name);
            }
        });
    }

    /**
     * 是否已有该事件的监听
     */
    public boolean checkEvent(String name) {
        // Reads the map directly rather than through runInUI, so it reflects only registrations
        // already applied on the main thread.
        Map<String, OnEventListener> map = listeners.get(name);
        return map != null && !map.isEmpty();
    }

    private void runInUI(Runnable runnable) {
        // Running inline on the main thread keeps calls made there synchronous; e.g. registering
        // there delivers a pending event before registerListener returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
