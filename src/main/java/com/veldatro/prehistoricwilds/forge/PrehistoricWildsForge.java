/*
 * Wires the mod into Forge: the constructor subscribes handlers, and each one forwards a loader
 * event to ModContent with a callback that hands entries back to the event. Entity types, blocks,
 * items and creative tabs go through one RegisterEvent handler. Attributes and spawn placements
 * have their own events, and client-only wiring is delegated when running on a client.
 */
package com.veldatro.prehistoricwilds.forge;

import com.veldatro.prehistoricwilds.registry.ModContent;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Forge entry point. Mod classes are constructed by the loader, so all registration is
 * event-driven. The shared cores do the work: ModContent supplies the content, DinoClient the
 * client renderers.
 */
@Mod("prehistoricwilds")
public final class PrehistoricWildsForge {

    public PrehistoricWildsForge(FMLJavaModLoadingContext context) {
        BusGroup modBus = context.getModBusGroup();
        RegisterEvent.getBus(modBus).addListener(PrehistoricWildsForge::register);
        EntityAttributeCreationEvent.BUS.addListener(PrehistoricWildsForge::attributes);
        SpawnPlacementRegisterEvent.BUS.addListener(PrehistoricWildsForge::placements);
        // The check keeps PrehistoricWildsForgeClient, and the client-only types it references,
        // from being loaded on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Client-only listeners live in their own class
            PrehistoricWildsForgeClient.init(modBus);
        }
    }

    private static void register(RegisterEvent event) {
        // Each register call runs its lambda only for the matching registry, giving ModContent the
        // helper's register method as its per-entry callback.
        event.register(Registries.ENTITY_TYPE, helper -> ModContent.registerEntities(helper::register));
        event.register(Registries.BLOCK, helper -> ModContent.registerBlocks(helper::register));
        event.register(Registries.ITEM, helper -> ModContent.registerItems(helper::register));
        event.register(Registries.CREATIVE_MODE_TAB, helper -> ModContent.registerTabs(helper::register));
    }

    private static void attributes(EntityAttributeCreationEvent event) {
        // event.put takes a finished attribute set, so each builder ModContent supplies is built
        // here.
        ModContent.registerAttributes((type, builder) -> event.put(type, builder.build()));
    }

    private static void placements(SpawnPlacementRegisterEvent event) {
        // An anonymous class is needed because PlacementSink's method is generic, which a lambda
        // cannot implement.
        ModContent.registerSpawnPlacements(new ModContent.PlacementSink() {
            @Override
            public <T extends Mob> void register(EntityType<T> type, SpawnPlacementType placement,
                    Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
                // REPLACE overrides any placement already registered for the type.
                event.register(type, placement, heightmap, predicate, SpawnPlacementRegisterEvent.Operation.REPLACE);
            }
        });
    }
}
