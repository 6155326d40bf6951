// Stand-in for Minecraft's HurtByTargetGoal: targets the last attacker and can alert nearby mobs of its own class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp = -1;
    private boolean alertSameType;
    private List<Class<?>> toIgnoreAlert = List.of();

    /**
     * The classes are ignored; Minecraft skips attackers of them.
     */
    public HurtByTargetGoal(Mob mob, Class<?>... ignoreDamageFrom) {
        super(mob);
    }

    /** Nearby mobs of this one's class, without a target and not of these classes, join in. */
    public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = List.of(toIgnoreAlert);
        return this;
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        // No attackability check, unlike Minecraft's target conditions.
        return attacker != null && attacker.isAlive() && mob.getLastHurtByMobTimestamp() != timestamp;
    }

    @Override
    public void start() {
        LivingEntity attacker = mob.getLastHurtByMob();
        mob.setTarget(attacker);
        timestamp = mob.getLastHurtByMobTimestamp();
        if (!alertSameType) return;
        double r = getFollowDistance();
        for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), mob.getBoundingBox().inflate(r, 10, r))) {
            boolean sameOwner = !(mob instanceof TamableAnimal t)
                    || Objects.equals(t.getOwnerReference(), ((TamableAnimal) other).getOwnerReference());
            if (other != mob && other.getTarget() == null && sameOwner
                    && toIgnoreAlert.stream().noneMatch(c -> c.isInstance(other))) {
                other.setTarget(attacker);
            }
        }
    }
}
