// Stand-in for Minecraft's GoalSelector: runs goals by priority and flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoalSelector {
    private record Wrapped(int priority, Goal goal) {}

    private final List<Wrapped> goals = new ArrayList<>();
    private final List<Wrapped> running = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Wrapped(priority, goal));
    }

    /**
     * Stops goals that cannot continue; starts each usable goal whose flags no running goal of the
     * same or better priority holds, stopping worse holders; then ticks the running goals.
     */
    public void tick() {
        for (Wrapped w : List.copyOf(running)) {
            if (!w.goal().canContinueToUse()) stop(w);
        }
        for (Wrapped w : goals) {
            if (running.contains(w)) continue;
            List<Wrapped> holders = new ArrayList<>();
            boolean blocked = false;
            for (Wrapped r : running) {
                if (!Collections.disjoint(r.goal().getFlags(), w.goal().getFlags())) {
                    if (r.priority() <= w.priority()) blocked = true;
                    holders.add(r);
                }
            }
            if (blocked || !w.goal().canUse()) continue;
            holders.forEach(this::stop);
            running.add(w);
            w.goal().start();
        }
        // Ticks every running goal each tick; Minecraft ticks goals not needing it every second
        // tick.
        for (Wrapped w : List.copyOf(running)) w.goal().tick();
    }

    private void stop(Wrapped w) {
        running.remove(w);
        w.goal().stop();
    }
}
