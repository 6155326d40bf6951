// Stand-in for Forge's EventBus: keeps one event type's listeners in order and posts events to them.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class EventBus<E> {
    private final List<Consumer<E>> listeners = new ArrayList<>();

    public void addListener(Consumer<E> listener) {
        listeners.add(listener);
    }

    public void post(E event) {
        for (Consumer<E> listener : List.copyOf(listeners)) {
            listener.accept(event);
        }
    }
}
