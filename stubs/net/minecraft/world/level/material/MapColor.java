// Stand-in for Minecraft's MapColor: map colours by name.
package net.minecraft.world.level.material;

public enum MapColor {
    STONE, DEEPSLATE, SAND, METAL, TERRACOTTA_WHITE
}
