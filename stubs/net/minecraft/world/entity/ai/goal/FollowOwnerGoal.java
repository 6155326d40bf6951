// Stand-in for Minecraft's FollowOwnerGoal: walks to the owner when it is far, stops when close.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final double speed;
    private final float startDistance, stopDistance;
    private LivingEntity owner;

    public FollowOwnerGoal(TamableAnimal tamable, double speed, float startDistance, float stopDistance) {
        this.tamable = tamable;
        this.speed = speed;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        owner = tamable.getOwner();
        return owner != null && !tamable.isOrderedToSit() && !tamable.isVehicle()
                && tamable.distanceToSqr(owner) > startDistance * startDistance;
    }

    @Override
    public boolean canContinueToUse() {
        return !tamable.isOrderedToSit() && tamable.distanceToSqr(owner) > stopDistance * stopDistance;
    }

    @Override
    public void stop() {
        tamable.getNavigation().stop();
    }

    @Override
    public void tick() {
        tamable.getLookControl().setLookAt(owner, 10.0F, tamable.getMaxHeadYRot());
        // Never teleports to the owner, unlike Minecraft's goal when the owner is twelve or more
        // blocks away.
        tamable.getNavigation().moveTo(owner, speed);
    }
}
