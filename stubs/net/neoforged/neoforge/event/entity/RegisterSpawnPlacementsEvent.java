// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: mods register the spawn placement of their entity types.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Registers placements straight into SpawnPlacements, ignoring the operation argument NeoForge
 * honours.
 */
public final class RegisterSpawnPlacementsEvent {
    public <T extends Mob> void register(EntityType<T> type, SpawnPlacementType placement,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.register(type, placement, heightmap, predicate);
    }

    public enum Operation {
        REPLACE
    }
}
