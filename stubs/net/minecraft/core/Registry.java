// Stand-in for Minecraft's Registry: an ordered id-to-value map that refuses duplicate ids.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * This stub never freezes, so registration works at any time, unlike the game, whose
     * registries throw once frozen after startup.
     */
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.location());
        }
        return value;
    }

    public T getValue(Identifier id) {
        return entries.get(id);
    }

    public Set<Identifier> keySet() {
        return entries.keySet();
    }

    public Identifier getKey(T value) {
        for (Map.Entry<Identifier, T> e : entries.entrySet()) if (e.getValue() == value) return e.getKey();
        return null;
    }
}
