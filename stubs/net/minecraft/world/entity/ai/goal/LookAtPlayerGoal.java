// Stand-in for Minecraft's LookAtPlayerGoal: now and then looks at the nearest entity of a class in range.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float range;
    private LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float range) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.range = range;
        setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.getRandom().nextFloat() >= 0.02F) return false;
        List<? extends LivingEntity> near = mob.level().getEntitiesOfClass(lookAtType, mob.getBoundingBox().inflate(range),
                e -> e != mob && e.distanceToSqr(mob) < range * range);
        // Takes the first match, not the nearest one as in Minecraft.
        lookAt = near.isEmpty() ? null : near.get(0);
        return lookAt != null;
    }

    @Override
    public boolean canContinueToUse() {
        // No range check, so looking continues at any distance.
        return lookAt.isAlive() && lookTime > 0;
    }

    @Override
    public void start() {
        lookTime = 40 + mob.getRandom().nextInt(40);
    }

    @Override
    public void tick() {
        mob.getLookControl().setLookAt(lookAt);
        lookTime--;
    }
}
