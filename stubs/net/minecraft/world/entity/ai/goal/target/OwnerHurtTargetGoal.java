// Stand-in for Minecraft's OwnerHurtTargetGoal: a tame animal targets whatever its owner attacked.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends OwnerHurtByTargetGoal {

    public OwnerHurtTargetGoal(TamableAnimal tamable) {
        super(tamable);
    }

    @Override
    protected LivingEntity pick(LivingEntity owner) {
        return owner.getLastHurtMob();
    }

    @Override
    protected int pickTime(LivingEntity owner) {
        return owner.getLastHurtMobTimestamp();
    }
}
