// Stand-in for Minecraft's Biome: a marker type for biome tags; biomes are data.
package net.minecraft.world.level.biome;

public final class Biome {
    private Biome() {}
}
