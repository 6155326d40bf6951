// Stand-in for Minecraft's PlacedFeature: a marker type for placed-feature keys; features are data.
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
    private PlacedFeature() {}
}
