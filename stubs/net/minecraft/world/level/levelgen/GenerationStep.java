// Stand-in for Minecraft's GenerationStep: the feature decoration steps.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    private GenerationStep() {}

    public enum Decoration {
        UNDERGROUND_ORES, VEGETAL_DECORATION
    }
}
