/*
 * Connects the shared DinoClient setup to Fabric's client registries at client start: DinoClient
 * supplies model layers, entity renderers and blocks, and each lambda here forwards them to the
 * matching Fabric registry.
 */
package com.veldatro.prehistoricwilds.fabric;

import com.veldatro.prehistoricwilds.client.DinoClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

public class PrehistoricWildsFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Passing def::get defers building each layer definition until the registry invokes the
        // provider.
        DinoClient.registerLayers((layer, def) -> EntityModelLayerRegistry.registerModelLayer(layer, def::get));
        // The method reference must fit the callback type DinoClient expects.
        DinoClient.registerRenderers(EntityRendererRegistry::register);
        // Each block collected by DinoClient is put on its chunk section layer, cutout or
        // translucent.
        DinoClient.cutoutBlocks(b -> BlockRenderLayerMap.putBlock(b, ChunkSectionLayer.CUTOUT));
        DinoClient.translucentBlocks(b -> BlockRenderLayerMap.putBlock(b, ChunkSectionLayer.TRANSLUCENT));
    }
}
