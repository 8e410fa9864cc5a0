/*
 * Subscribers live in one list guarded by the instance lock. post copies that list and queues
 * delivery on the main looper. There, each public onEventMainThread method is matched to the event
 * by reflection.
 */
package com.jh.eventControler;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Event bus: post hands an event to every registered subscriber's onEventMainThread method that
 * takes the event's type, on the main thread.
 */
public class EventControler {
    private static final EventControler DEFAULT = new EventControler();
    private final List<Object> subscribers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventControler getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        // Duplicate registrations, judged by equals, are ignored, so one post reaches a subscriber
        // once per matching method.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        final List<Object> targets;
        synchronized (this) {
            // The copy fixes the recipients at post time and lets registrations change during
            // delivery without disturbing the loop.
            targets = new ArrayList<>(subscribers);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Object target : targets) {
                    for (Method m : target.getClass().getMethods()) {
                        // isInstance lets a method taking a supertype receive subclass events; a
                        // null event matches nothing.
                        if (m.getName().equals("onEventMainThread") && m.getParameterTypes().length == 1
                                && m.getParameterTypes()[0].isInstance(event)) {
                            try {
                                m.invoke(target, event);
                            } catch (Exception e) {
                                // A subscriber's exception is rethrown on the main thread and
                                // stops delivery to the remaining subscribers.
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
    }
}
