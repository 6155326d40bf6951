// Stand-in for Minecraft's AgeableMob: age below zero is a baby; feeding speeds growing up.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class AgeableMob extends Mob {
    public static final int BABY_START_AGE = -24000;
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other);

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public boolean isBaby() {
        return age < 0;
    }

    public void setBaby(boolean baby) {
        setAge(baby ? BABY_START_AGE : 0);
    }

    public static int getSpeedUpSecondsWhenFeeding(int ticksUntilAdult) {
        return (int) (ticksUntilAdult / 20 * 0.1F);
    }

    /**
     * The forced flag is ignored here, whereas the game uses it to record forced growth.
     */
    public void ageUp(int seconds, boolean forced) {
        if (age < 0) setAge(Math.min(0, age + seconds * 20));
    }

    @Override
    public void tick() {
        super.tick();
        // Only a negative age counts up in this stub, unlike the game, which also counts a
        // positive age down to zero each tick.
        if (!level().isClientSide() && age < 0) age++;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        out.putInt("Age", age);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        age = in.getIntOr("Age", 0);
    }
}
