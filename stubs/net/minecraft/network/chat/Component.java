// Stand-in for Minecraft's Component: a translatable text with its arguments; no formatting.
package net.minecraft.network.chat;

import java.util.List;

public record Component(String key, List<Object> args) {

    public static Component translatable(String key, Object... args) {
        return new Component(key, List.of(args));
    }
}
