/*
 * Pushes the mod's client content into sinks supplied by the caller, so the same registration
 * tables can feed whatever loader calls them. Layer registration pairs each of four layer
 * locations with a deferred geometry builder keyed by species name, and renderer registration maps
 * each entity type to a renderer factory built from the same layer and species name. Egg blocks go
 * to the cutout sink and the incubator to the translucent sink; the class keeps no state of its
 * own.
 */
package com.veldatro.prehistoricwilds.client;

import com.veldatro.prehistoricwilds.client.model.DinoGeometry;
import com.veldatro.prehistoricwilds.client.render.DinoRenderer;
import com.veldatro.prehistoricwilds.registry.ModContent;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;

/**
 * All client registrations (model layers, entity renderers, block render layers), handed to
 * loader-supplied sinks.
 */
public final class DinoClient {

    private DinoClient() {}

    /**
     * The generic method ties each entity type to a provider of a matching type, which a single
     * BiConsumer could not express without casts.
     */
    public interface RendererSink {
        <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider);
    }

    /**
     * Geometry is built inside suppliers, so nothing is constructed until the sink invokes them.
     */
    public static void registerLayers(BiConsumer<ModelLayerLocation, Supplier<LayerDefinition>> sink) {
        sink.accept(DinoLayers.TYRANNOSAURUS, () -> DinoGeometry.create("tyrannosaurus"));
        sink.accept(DinoLayers.VELOCIRAPTOR, () -> DinoGeometry.create("velociraptor"));
        sink.accept(DinoLayers.TRICERATOPS, () -> DinoGeometry.create("triceratops"));
        sink.accept(DinoLayers.PTERANODON, () -> DinoGeometry.create("pteranodon"));
    }

    /**
     * Each factory reuses the layer location and species string from registerLayers, so a species'
     * entries in both methods must stay in step.
     */
    public static void registerRenderers(RendererSink sink) {
        sink.register(ModContent.TYRANNOSAURUS,
            ctx -> new DinoRenderer<>(ctx, DinoLayers.TYRANNOSAURUS, "tyrannosaurus", 0.75F, 1.9F));
        sink.register(ModContent.VELOCIRAPTOR,
            ctx -> new DinoRenderer<>(ctx, DinoLayers.VELOCIRAPTOR, "velociraptor", 0.62F, 0.6F));
        sink.register(ModContent.TRICERATOPS,
            ctx -> new DinoRenderer<>(ctx, DinoLayers.TRICERATOPS, "triceratops", 0.8F, 1.5F));
        sink.register(ModContent.PTERANODON,
            ctx -> new DinoRenderer<>(ctx, DinoLayers.PTERANODON, "pteranodon", 0.7F, 0.7F));
    }

    public static void cutoutBlocks(Consumer<Block> sink) {
        // Every egg block in the map is passed, in the map's iteration order.
        ModContent.EGG_BLOCKS.values().forEach(sink);
    }

    public static void translucentBlocks(Consumer<Block> sink) {
        sink.accept(ModContent.INCUBATOR);
    }
}
