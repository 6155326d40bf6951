package com.veldatro.prehistoricwilds.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Lie down when it is dark and the animal is at peace (no target, not roaring, not recently hurt), on the
 * ground and not in water; a random chance decides when it starts. Wakes when it gets a target or enters
 * water, and at a random moment once it is no longer dark.
 */
public class DinoSleepGoal extends Goal {

    private final Dinosaur dino;

    public DinoSleepGoal(Dinosaur dino) {
        this.dino = dino;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // All of the listed conditions must hold, and then there is still only a 1 in 300 chance
        // per check.
        return !this.dino.isSleeping()
                && !this.dino.isRoaring()
                && this.dino.getTarget() == null
                && this.dino.level().isDarkOutside()
                && this.dino.onGround()
                && !this.dino.isInWater()
                && this.dino.getLastHurtByMob() == null
                && this.dino.getRandom().nextInt(300) == 0;
    }

    @Override
    public void start() {
        this.dino.getNavigation().stop();
        this.dino.setSleeping(true);
    }

    @Override
    public boolean canContinueToUse() {
        return this.dino.isSleeping()
                && this.dino.getTarget() == null
                && (this.dino.level().isDarkOutside() || this.dino.getRandom().nextInt(400) != 0)
                && !this.dino.isInWater();
    }

    @Override
    public void stop() {
        // Runs whenever the goal ends, including on interruption, so the sleeping flag never stays
        // stuck on.
        this.dino.setSleeping(false);
    }

    @Override
    public void tick() {
        // Keeps the dinosaur from walking off if its path is started again while asleep.
        this.dino.getNavigation().stop();
    }
}
