// Stand-in for Fabric's intermediary name of the chunk section layer: two constants mapped to ChunkSectionLayer.
package net.minecraft;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

public enum class_11515 {
    field_60925(ChunkSectionLayer.CUTOUT),
    field_60926(ChunkSectionLayer.TRANSLUCENT);

    public final ChunkSectionLayer layer;

    class_11515(ChunkSectionLayer layer) {
        this.layer = layer;
    }
}
