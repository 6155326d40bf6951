// Stand-in for Minecraft's HurtByTargetGoal: targets the last attacker and can alert nearby mobs of given classes.
package net.minecraft.world.entity.ai.goal.target;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp = -1;
    private List<Class<?>> alertClasses = List.of();

    public HurtByTargetGoal(Mob mob, Class<?>... ignoreDamageFrom) {
        super(mob);
    }

    /** Mobs of these classes near this one, without a target, take on its attacker too. */
    public HurtByTargetGoal setAlertOthers(Class<?>... classes) {
        this.alertClasses = List.of(classes);
        return this;
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        return attacker != null && attacker.isAlive() && mob.getLastHurtByMobTimestamp() != timestamp;
    }

    @Override
    public void start() {
        LivingEntity attacker = mob.getLastHurtByMob();
        mob.setTarget(attacker);
        timestamp = mob.getLastHurtByMobTimestamp();
        double r = getFollowDistance();
        for (Mob other : mob.level().getEntitiesOfClass(Mob.class, mob.getBoundingBox().inflate(r, 10, r))) {
            if (other != mob && other.getTarget() == null && other != attacker
                    && alertClasses.stream().anyMatch(c -> c.isInstance(other))) {
                other.setTarget(attacker);
            }
        }
    }
}
