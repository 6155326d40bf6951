// Stand-in for Minecraft's NearestAttackableTargetGoal: at random intervals targets the nearest matching entity.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.BiPredicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private final int randomInterval;
    private final BiPredicate<LivingEntity, ServerLevel> selector;
    private LivingEntity found;

    /**
     * mustSee and mustReach are ignored in this stub, unlike Minecraft, which uses them to require
     * sight of the target and a reachable path.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
                                       boolean mustReach, BiPredicate<LivingEntity, ServerLevel> selector) {
        super(mob);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
    }

    @Override
    public boolean canUse() {
        if (randomInterval > 0 && mob.getRandom().nextInt(randomInterval) != 0) return false;
        double r = getFollowDistance();
        found = null;
        double best = r * r;
        for (T e : mob.level().getEntitiesOfClass(targetType, mob.getBoundingBox().inflate(r, 4, r))) {
            double d = e.distanceToSqr(mob);
            if (e != mob && e.isAlive() && d <= best && (selector == null || selector.test(e, (ServerLevel) mob.level()))) {
                found = e;
                best = d;
            }
        }
        return found != null;
    }

    @Override
    public void start() {
        mob.setTarget(found);
    }
}
