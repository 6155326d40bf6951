// Stand-in for Forge's BusGroup: a mod's group of event buses, one per event class.
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

public final class BusGroup {
    private final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> EventBus<E> bus(Class<E> eventClass) {
        return (EventBus<E>) buses.computeIfAbsent(eventClass, c -> new EventBus<E>());
    }
}
