// Stand-in for Blaze3D's PoseStack: only keeps the accumulated scale so a run can read it; no matrices.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public float xScale = 1F, yScale = 1F, zScale = 1F;

    public void scale(float x, float y, float z) {
        // Scales keep adding up, because this stub has no pushPose or popPose to undo them.
        xScale *= x;
        yScale *= y;
        zScale *= z;
    }
}
