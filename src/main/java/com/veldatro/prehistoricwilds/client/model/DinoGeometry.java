package com.veldatro.prehistoricwilds.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldatro.prehistoricwilds.client.DinoResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Builds a species' model layer from its bundled geometry JSON, so the shapes live in assets rather
 * than in code. Each bone has a name, an optional parent (absent means the root), a pivot, an
 * optional rotation in degrees, an optional hidden flag and cubes as [u, v, x, y, z, w, h, d].
 */
public final class DinoGeometry {

    /** Degrees-to-radians factor; the asset stores rotations in degrees, parts use radians. */
    private static final float DEG = 0.017453292F;

    private DinoGeometry() {}

    /** A bone's name and whether it starts hidden, as DinoModel needs them. */
    public record BoneInfo(String name, boolean hidden) {}

    /**
     * Bones are built in file order under a parent found by name. Every bone needs a "name" and a
     * "cubes" array, which may be empty. A repeated name replaces the earlier entry in the lookup.
     */
    public static LayerDefinition create(String species) {
        JsonObject json = read(species);
        MeshDefinition mesh = new MeshDefinition();
        Map<String, PartDefinition> parts = new HashMap<>();
        for (JsonElement e : json.getAsJsonArray("bones")) {
            JsonObject bone = e.getAsJsonObject();
            String name = bone.get("name").getAsString();
            // Parents come before children in the file, so a parent not yet built is a broken asset.
            PartDefinition parent = bone.has("parent") ? parts.get(bone.get("parent").getAsString()) : mesh.getRoot();
            if (parent == null) throw new IllegalStateException("Bone " + name + " of " + species + " has an unknown parent");
            CubeListBuilder cubes = CubeListBuilder.create();
            for (JsonElement c : bone.getAsJsonArray("cubes")) {
                JsonArray a = c.getAsJsonArray();
                // texOffs sets the UV corner for the boxes added after it, so each cube sets its
                // own before addBox.
                cubes.texOffs(a.get(0).getAsInt(), a.get(1).getAsInt()).addBox(a.get(2).getAsFloat(), a.get(3).getAsFloat(),
                        a.get(4).getAsFloat(), a.get(5).getAsFloat(), a.get(6).getAsFloat(), a.get(7).getAsFloat());
            }
            float[] p = vec(bone, "pivot");
            float[] r = vec(bone, "rotation");
            // Kept by name so that later bones can name this one as their parent.
            parts.put(name, parent.addOrReplaceChild(name, cubes,
                    PartPose.offsetAndRotation(p[0], p[1], p[2], r[0] * DEG, r[1] * DEG, r[2] * DEG)));
        }
        JsonArray texture = json.getAsJsonArray("texture");
        // The texture entry is [width, height] of the texture in pixels.
        return LayerDefinition.create(mesh, texture.get(0).getAsInt(), texture.get(1).getAsInt());
    }

    /**
     * Bones in file order; DinoModel indexes its parts and animation tracks by this order, so it
     * must match the order create() adds them.
     */
    public static List<BoneInfo> bones(String species) {
        List<BoneInfo> bones = new ArrayList<>();
        // Reads the file again rather than sharing the parse done by create().
        for (JsonElement e : read(species).getAsJsonArray("bones")) {
            JsonObject bone = e.getAsJsonObject();
            // A bone without "hidden" starts visible.
            bones.add(new BoneInfo(bone.get("name").getAsString(), bone.has("hidden") && bone.get("hidden").getAsBoolean()));
        }
        return bones;
    }

    private static JsonObject read(String species) {
        return DinoResources.readJson("geometry/" + species + ".json");
    }

    /** A missing vector (e.g. no rotation) reads as zero. */
    private static float[] vec(JsonObject bone, String key) {
        // Only the first three entries are read, and a shorter array throws.
        float[] v = new float[3];
        if (bone.has(key)) {
            JsonArray a = bone.getAsJsonArray(key);
            // For example, a rotation of [0, 90, 0] becomes a y rotation of 90 * DEG ≈ 1.5708
            // radians in create().
            for (int i = 0; i < 3; i++) v[i] = a.get(i).getAsFloat();
        }
        return v;
    }
}
