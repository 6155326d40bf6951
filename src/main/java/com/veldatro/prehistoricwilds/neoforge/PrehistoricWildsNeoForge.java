/*
 * Wires the mod's shared content registration into NeoForge's mod event bus. The constructor
 * subscribes three static handlers. Each handler gives ModContent a callback that forwards into
 * the matching NeoForge event: entity types, blocks, items and creative tabs go through
 * RegisterEvent, attributes through EntityAttributeCreationEvent, and spawn rules through
 * RegisterSpawnPlacementsEvent.
 */
package com.veldatro.prehistoricwilds.neoforge;

import com.veldatro.prehistoricwilds.registry.ModContent;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("prehistoricwilds")
public class PrehistoricWildsNeoForge {

    public PrehistoricWildsNeoForge(IEventBus modBus) {
        modBus.addListener(PrehistoricWildsNeoForge::register);
        modBus.addListener(PrehistoricWildsNeoForge::attributes);
        modBus.addListener(PrehistoricWildsNeoForge::placements);
    }

    private static void register(RegisterEvent event) {
        // Each lambda runs only when RegisterEvent fires for that registry key, so ModContent
        // fills one registry per call. It receives the helper's register method as its sink.
        event.register(Registries.ENTITY_TYPE, helper -> ModContent.registerEntities(helper::register));
        event.register(Registries.BLOCK, helper -> ModContent.registerBlocks(helper::register));
        event.register(Registries.ITEM, helper -> ModContent.registerItems(helper::register));
        event.register(Registries.CREATIVE_MODE_TAB, helper -> ModContent.registerTabs(helper::register));
    }

    private static void attributes(EntityAttributeCreationEvent event) {
        // builder.build() turns each attribute builder into the finished supplier that the event
        // stores for that entity type.
        ModContent.registerAttributes((type, builder) -> event.put(type, builder.build()));
    }

    private static void placements(RegisterSpawnPlacementsEvent event) {
        ModContent.registerSpawnPlacements(new ModContent.PlacementSink() {
            @Override
            public <T extends Mob> void register(EntityType<T> type, SpawnPlacementType placement,
                                                 Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
                // REPLACE overrides any placement already registered for the type instead of
                // combining its predicate with the existing one.
                event.register(type, placement, heightmap, predicate, RegisterSpawnPlacementsEvent.Operation.REPLACE);
            }
        });
    }
}
