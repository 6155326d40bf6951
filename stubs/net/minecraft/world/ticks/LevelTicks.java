// Stand-in for Minecraft's LevelTicks: scheduled block ticks, at most one per position and block.
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;

public class LevelTicks<T> {
    public record Scheduled<T>(BlockPos pos, T type) {}

    private final Map<Scheduled<T>, Long> pending = new LinkedHashMap<>();

    public boolean hasScheduledTick(BlockPos pos, T type) {
        return pending.containsKey(new Scheduled<>(pos, type));
    }

    /** Keeps the earlier tick when one is already pending. */
    public void schedule(BlockPos pos, T type, long dueTime) {
        pending.putIfAbsent(new Scheduled<>(pos, type), dueTime);
    }

    /** Takes the ticks due at the given time off the schedule. */
    public List<Scheduled<T>> takeDue(long time) {
        List<Scheduled<T>> due = new ArrayList<>();
        pending.entrySet().removeIf(e -> e.getValue() <= time && due.add(e.getKey()));
        return due;
    }
}
