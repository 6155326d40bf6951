// Stand-in for Minecraft's OwnerHurtByTargetGoal: a tame animal targets whoever hurt its owner.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    protected final TamableAnimal tamable;
    private LivingEntity chosen;
    private int timestamp = -1;

    public OwnerHurtByTargetGoal(TamableAnimal tamable) {
        super(tamable);
        this.tamable = tamable;
    }

    /** The entity to target, and when the owner met it, from the owner's point of view. */
    protected LivingEntity pick(LivingEntity owner) {
        return owner.getLastHurtByMob();
    }

    protected int pickTime(LivingEntity owner) {
        return owner.getLastHurtByMobTimestamp();
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = tamable.getOwner();
        if (!tamable.isTame() || tamable.isOrderedToSit() || owner == null) return false;
        chosen = pick(owner);
        return chosen != null && chosen != tamable && chosen.isAlive() && pickTime(owner) != timestamp;
    }

    @Override
    public void start() {
        mob.setTarget(chosen);
        timestamp = pickTime(tamable.getOwner());
    }
}
