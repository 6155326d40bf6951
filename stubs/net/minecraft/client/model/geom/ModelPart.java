// Stand-in for Minecraft's ModelPart: a baked bone with pose, scale, visibility, cubes and children; no drawing.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * Keeps raw cube boxes and has no render method, unlike Minecraft's ModelPart, which turns cubes
 * into polygons and draws them.
 */
public final class ModelPart {
    public record Cube(int u, int v, float x, float y, float z, float width, float height, float depth) {}

    public float x, y, z, xRot, yRot, zRot;
    public float xScale = 1F, yScale = 1F, zScale = 1F;
    public boolean visible = true;
    public final List<Cube> cubes;
    public final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = List.copyOf(cubes);
        this.children = children;
        this.initialPose = pose;
        resetPose();
    }

    /** This part and every descendant, parents before children. */
    public List<ModelPart> getAllParts() {
        List<ModelPart> all = new ArrayList<>();
        all.add(this);
        children.values().forEach(c -> all.addAll(c.getAllParts()));
        return all;
    }

    /** Looks up any part of the tree by name; null when absent. */
    public Function<String, ModelPart> createPartLookup() {
        Map<String, ModelPart> byName = new HashMap<>();
        collect(byName);
        return byName::get;
    }

    private void collect(Map<String, ModelPart> byName) {
        children.forEach((name, c) -> {
            byName.putIfAbsent(name, c);
            c.collect(byName);
        });
    }

    public PartPose getInitialPose() {
        return initialPose;
    }

    public void resetPose() {
        x = initialPose.x();
        y = initialPose.y();
        z = initialPose.z();
        xRot = initialPose.xRot();
        yRot = initialPose.yRot();
        zRot = initialPose.zRot();
        xScale = yScale = zScale = 1F;
    }
}
