package com.veldatro.prehistoricwilds.forge;

import com.veldatro.prehistoricwilds.client.DinoClient;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

/** Kept in its own class so a missing or changed render-layer setter surfaces as a LinkageError
 *  that the client setup catches. */
final class ForgeRenderLayers {

    private ForgeRenderLayers() {}

    /**
     * Called from client setup inside a LinkageError catch, so a missing setter aborts both
     * assignments and leaves the remaining blocks on their default layer.
     */
    static void apply() {
        DinoClient.cutoutBlocks(b -> ItemBlockRenderTypes.setRenderLayer(b, ChunkSectionLayer.CUTOUT));
        DinoClient.translucentBlocks(b -> ItemBlockRenderTypes.setRenderLayer(b, ChunkSectionLayer.TRANSLUCENT));
    }
}
