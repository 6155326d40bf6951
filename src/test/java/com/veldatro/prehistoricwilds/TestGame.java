package com.veldatro.prehistoricwilds;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldatro.prehistoricwilds.fabric.PrehistoricWildsFabric;
import com.veldatro.prehistoricwilds.fabric.PrehistoricWildsFabricClient;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Test helper: loads the mod once through its Fabric entries and sets up levels and entities. */
public final class TestGame {
    /**
     * Static, so every test class in the same JVM shares one load and its registrations.
     */
    private static boolean loaded;

    private TestGame() {}

    /** Loads the mod as Fabric does on a client: the main entrypoint, then the client one. */
    public static void load() {
        if (loaded) return;
        // Set before the entrypoints run, so a load that throws is not retried by later callers.
        loaded = true;
        new PrehistoricWildsFabric().onInitialize();
        new PrehistoricWildsFabricClient().onInitializeClient();
    }

    /** A loaded game's server level. */
    public static ServerLevel level(long seed) {
        load();
        // Calls load() first, so a test can start from a level alone.
        return new ServerLevel(seed);
    }

    public static Player player(Level level, double x, double y, double z) {
        return add(level, new Player(level), x, y, z);
    }

    public static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double y, double z) {
        return add(level, type.create(level, EntitySpawnReason.COMMAND), x, y, z);
    }

    private static <T extends Entity> T add(Level level, T e, double x, double y, double z) {
        // Places it with yaw and pitch 0 before adding it, so a new entity faces yaw 0.
        e.snapTo(x, y, z, 0.0F, 0.0F);
        level.addFreshEntity(e);
        return e;
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /** Ticks the level until the condition holds (at most max ticks); returns the ticks taken. */
    public static int until(Level level, BooleanSupplier condition, int max) {
        int n = 0;
        // The condition is checked before each tick, so one that already holds returns 0 without
        // ticking.
        while (!condition.getAsBoolean()) {
            // n counts ticks, and the assert fails on the attempt after max, so at most max ticks
            // run.
            assertTrue(++n <= max, "condition not reached in " + max + " ticks");
            level.tick();
        }
        return n;
    }
}
