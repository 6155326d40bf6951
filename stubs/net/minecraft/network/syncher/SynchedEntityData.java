// Stand-in for Minecraft's SynchedEntityData: an entity's synced values, held in a map; no network.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> values;

    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) {
        this.values = values;
    }

    /**
     * The owner is ignored and ids come from one global counter, unlike the game, which numbers
     * ids per entity class hierarchy.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<?> owner, Class<T> type) {
        return new EntityDataAccessor<>(nextId++, type);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Undefined entity data " + key);
        return (T) values.get(key);
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        get(key);
        values.put(key, value);
    }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (values.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate entity data " + key);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
