// Stand-in for Minecraft's MeleeAttackGoal: chases the target and attacks it in reach after a cooldown.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    protected final Mob mob;
    private final double speedModifier;
    private int ticksUntilNextAttack;

    /**
     * The last argument is ignored.
     */
    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity t = mob.getTarget();
        // No path check, unlike Minecraft's goal.
        return t != null && t.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        return canUse();
    }

    @Override
    public void start() {
        ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity t = mob.getTarget();
        if (t == null) return;
        mob.getLookControl().setLookAt(t, 30.0F, 30.0F);
        // Re-paths each tick; Minecraft's goal waits several ticks between path updates.
        mob.getNavigation().moveTo(t, speedModifier);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        checkAndPerformAttack(t);
    }

    protected void checkAndPerformAttack(LivingEntity target) {
        if (canPerformAttack(target)) {
            resetAttackCooldown();
            mob.swing(InteractionHand.MAIN_HAND);
            mob.doHurtTarget((ServerLevel) mob.level(), target);
        }
    }

    protected void resetAttackCooldown() {
        ticksUntilNextAttack = 20;
    }

    protected boolean canPerformAttack(LivingEntity target) {
        return ticksUntilNextAttack <= 0 && mob.isWithinMeleeAttackRange(target) && mob.getSensing().hasLineOfSight(target);
    }
}
