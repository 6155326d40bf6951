package com.veldatro.prehistoricwilds.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Occasionally roars at random while the dinosaur has no target, and keeps it standing still (looking at
 * its target, if any) for as long as the roar lasts.
 */
public class DinoRoarGoal extends Goal {

    private final Dinosaur dino;

    public DinoRoarGoal(Dinosaur dino) {
        this.dino = dino;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // A roar started elsewhere still claims the goal, so movement stops while it plays.
        if (this.dino.isRoaring()) return true;
        return this.dino.getTarget() == null
                && this.dino.canRoar()
                && this.dino.getRandom().nextInt(2400) == 0;
    }

    @Override
    public void start() {
        if (!this.dino.isRoaring()) {
            this.dino.startRoar();
        }
    }

    @Override
    public boolean canContinueToUse() {
        return this.dino.isRoaring();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        // Navigation is stopped every tick because other goals may try to restart it while the
        // roar plays.
        this.dino.getNavigation().stop();
        LivingEntity target = this.dino.getTarget();
        if (target != null) {
            this.dino.getLookControl().setLookAt(target, 10.0F, 10.0F);
        }
    }
}
