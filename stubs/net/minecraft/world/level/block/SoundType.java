// Stand-in for Minecraft's SoundType: block sound sets by name.
package net.minecraft.world.level.block;

public enum SoundType {
    STONE, DEEPSLATE, COPPER, METAL
}
