// Stand-in for NeoForge's IEventBus: the mod bus; listeners of any event type, posted in order.
package net.neoforged.bus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    <E> void addListener(Consumer<E> listener);

    void post(Object event);

    /**
     * A bus that cannot know a listener's event type (method references erase it), so it calls
     * each listener and skips one whose lambda bridge refuses the event with a ClassCastException.
     */
    static IEventBus create() {
        List<Consumer<Object>> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> void addListener(Consumer<E> listener) {
                listeners.add((Consumer<Object>) listener);
            }

            @Override
            public void post(Object event) {
                for (Consumer<Object> listener : List.copyOf(listeners)) {
                    try {
                        listener.accept(event);
                    } catch (ClassCastException e) {
                        if (!thrownByBridge(e)) throw e;
                    }
                }
            }

            // The bridge's checkcast: a "$$Lambda" top frame, or, as lambda classes are hidden
            // frames on Java 17, this post method itself on top.
            private boolean thrownByBridge(ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0) return false;
                StackTraceElement top = trace[0];
                return top.getClassName().contains("$$Lambda")
                        || top.getClassName().equals(getClass().getName()) && top.getMethodName().equals("post");
            }
        };
    }
}
