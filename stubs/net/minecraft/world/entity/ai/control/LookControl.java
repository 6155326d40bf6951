// Stand-in for Minecraft's LookControl: keeps the point the mob wants to look at and turns its head there.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private boolean lookAtCooldown;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(double x, double y, double z) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        lookAtCooldown = true;
    }

    public void setLookAt(Entity e) {
        setLookAt(e.getX(), e.getY() + e.getBbHeight() * 0.85, e.getZ());
    }

    public void setLookAt(Entity e, float yMax, float xMax) {
        // Both turn limits are ignored.
        setLookAt(e);
    }

    public double getWantedX() {
        return wantedX;
    }

    public double getWantedZ() {
        return wantedZ;
    }

    public void tick() {
        if (lookAtCooldown) {
            // Sets head yaw at once, with no gradual turn or reset.
            mob.yHeadRot = (float) Math.toDegrees(Math.atan2(-(wantedX - mob.getX()), wantedZ - mob.getZ()));
        }
    }
}
