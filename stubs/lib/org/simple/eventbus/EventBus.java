/** Replacement (stubs/) for the unserved AndroidEventBus library: tag-based event dispatch to @Subscriber methods on the main thread. */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {
    private static final EventBus sDefault = new EventBus();
    private final List<Registration> mRegistrations = new ArrayList<>();

    private static class Registration {
        final Object target;
        final List<Method> methods;

        Registration(Object target, List<Method> methods) {
            this.target = target;
            this.methods = methods;
        }
    }

    public static EventBus getDefault() {
        return sDefault;
    }

    /** Finds the @Subscriber one-parameter methods of the object's class and its superclasses. */
    public void register(Object subscriber) {
        if (subscriber == null) return;
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getAnnotation(Subscriber.class) == null || m.getParameterTypes().length != 1) continue;
                if (!seen.add(m.getName() + "(" + m.getParameterTypes()[0].getName())) continue; // overridden
                m.setAccessible(true);
                methods.add(m);
            }
        }
        if (methods.isEmpty()) return;
        synchronized (mRegistrations) {
            if (indexOf(subscriber) < 0) mRegistrations.add(new Registration(subscriber, methods));
        }
    }

    public void unregister(Object subscriber) {
        synchronized (mRegistrations) {
            int i = indexOf(subscriber);
            if (i >= 0) mRegistrations.remove(i);
        }
    }

    private int indexOf(Object subscriber) {
        for (int i = 0; i < mRegistrations.size(); i++) {
            if (mRegistrations.get(i).target == subscriber) return i;
        }
        return -1;
    }

    /** Calls the subscribers with this tag whose parameter accepts the event, on the main thread. */
    public void post(final Object event, final String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, tag);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, tag);
                }
            });
        }
    }

    private void deliver(Object event, String tag) {
        List<Registration> copy;
        synchronized (mRegistrations) {
            copy = new ArrayList<>(mRegistrations);
        }
        for (Registration r : copy) {
            synchronized (mRegistrations) {
                if (indexOf(r.target) < 0) continue; // unregistered by an earlier handler
            }
            for (Method m : r.methods) {
                if (!m.getAnnotation(Subscriber.class).tag().equals(tag) || !accepts(m.getParameterTypes()[0], event)) {
                    continue;
                }
                try {
                    m.invoke(r.target, event);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof RuntimeException) throw (RuntimeException) t;
                    if (t instanceof Error) throw (Error) t;
                    throw new RuntimeException(t);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (event == null) return !type.isPrimitive();
        if (type == boolean.class) return event instanceof Boolean;
        if (type == int.class) return event instanceof Integer;
        if (type == long.class) return event instanceof Long;
        return type.isInstance(event);
    }
}
