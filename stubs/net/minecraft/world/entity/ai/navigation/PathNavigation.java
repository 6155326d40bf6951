// Stand-in for Minecraft's PathNavigation: walks straight at a target point; no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speedModifier = speed;
        // Always true in this stub, unlike Minecraft, which returns false when it finds no path to
        // the point.
        return true;
    }

    public boolean moveTo(Entity e, double speed) {
        return moveTo(e.getX(), e.getY(), e.getZ(), speed);
    }

    public void stop() {
        if (target != null) mob.zza = 0;
        target = null;
    }

    public boolean isDone() {
        return target == null;
    }

    /** Turns the mob towards the target and walks it forward; done within one block. */
    public void tick() {
        if (target == null) return;
        double dx = target.x - mob.getX(), dz = target.z - mob.getZ();
        if (dx * dx + dz * dz < 1.0) {
            stop();
            return;
        }
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        mob.setYRot(yaw);
        mob.yBodyRot = yaw;
        mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
        mob.zza = 1.0F;
    }
}
