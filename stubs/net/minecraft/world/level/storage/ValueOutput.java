// Stand-in for Minecraft's ValueOutput: saved entity values, kept in a map.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
    public final Map<String, Object> values = new HashMap<>();

    public void putBoolean(String key, boolean v) {
        values.put(key, v);
    }

    public void putInt(String key, int v) {
        values.put(key, v);
    }

    public void putFloat(String key, float v) {
        values.put(key, v);
    }

    public void putString(String key, String v) {
        values.put(key, v);
    }
}
