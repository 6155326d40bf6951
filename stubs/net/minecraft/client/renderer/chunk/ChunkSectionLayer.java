// Stand-in for Minecraft's ChunkSectionLayer: the block render layers a block can be put on.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayer {
    SOLID, CUTOUT, TRANSLUCENT
}
