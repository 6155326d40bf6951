// Stand-in for Minecraft's Shapes: joins voxel shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private Shapes() {}

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        List<AABB> boxes = new ArrayList<>(first.boxes());
        for (VoxelShape s : others) boxes.addAll(s.boxes());
        // Lists the boxes one after another without merging them, unlike Minecraft's union.
        return new VoxelShape(List.copyOf(boxes));
    }
}
