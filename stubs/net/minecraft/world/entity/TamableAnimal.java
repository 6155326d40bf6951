// Stand-in for Minecraft's TamableAnimal: owner, sit orders and the taming particles.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class TamableAnimal extends Animal {
    private UUID owner;
    private boolean orderedToSit, inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Tame means having an owner here; Minecraft keeps a separate tame flag.
     */
    public boolean isTame() {
        return owner != null;
    }

    public void tame(Player player) {
        owner = player.getUUID();
    }

    public UUID getOwnerReference() {
        return owner;
    }

    public LivingEntity getOwner() {
        if (owner == null) return null;
        // Scans a box 10000 blocks out instead of looking the UUID up in the level.
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(1.0E4))) {
            if (owner.equals(e.getUUID())) return e;
        }
        return null;
    }

    public boolean isOwnedBy(LivingEntity e) {
        return owner != null && owner.equals(e.getUUID());
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean sit) {
        this.orderedToSit = sit;
    }

    public boolean isInSittingPose() {
        return inSittingPose;
    }

    public void setInSittingPose(boolean sitting) {
        this.inSittingPose = sitting;
    }

    /** 7: taming worked (hearts); 6: it did not (smoke). */
    @Override
    public void handleEntityEvent(byte id) {
        if (id == 7 || id == 6) {
            for (int i = 0; i < 7; i++) {
                // All seven particles appear at one point with no motion; Minecraft scatters them
                // randomly.
                level().addParticle(id == 7 ? ParticleTypes.HEART : ParticleTypes.SMOKE, getX(), getY() + 1, getZ(), 0, 0, 0);
            }
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        if (owner != null) out.putString("Owner", owner.toString());
        out.putBoolean("Sitting", orderedToSit);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        String o = in.getStringOr("Owner", "");
        owner = o.isEmpty() ? null : UUID.fromString(o);
        orderedToSit = in.getBooleanOr("Sitting", false);
        inSittingPose = orderedToSit;
    }
}
