/*
 * Builds a heavy, herd-living herbivore on the shared Dinosaur base. The constructor passes stride
 * and scale values up to that base, and createAttributes supplies its stats. registerGoals wires
 * roar, sleep, charge, tame, wander and look goals, plus retaliation that alerts nearby
 * triceratops. The charge reuses the tyrannosaurus attack goal, and startBite adds a horizontal
 * shove on top of the base attack. The remaining overrides feed roar timing, bite delay, taming,
 * riding, diet and sound values back to the base class.
 */
package com.veldatro.prehistoricwilds.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Triceratops — a herd-living herbivore that charges with its horns. Hurting one alerts the other
 * triceratops nearby. Scale 0.8, 120 HP, 10 armor. Eats wheat, sweet berries, melon slices, apples
 * and leaves.
 */
public class Triceratops extends Dinosaur {

    /**
     * Passed to the Dinosaur constructor as the model scale.
     */
    public static final float MODEL_SCALE = 0.80F;

    public Triceratops(EntityType<? extends TamableAnimal> type, Level level) {
        // 40 and 78 are the walk and run strides in model pixels; health itself comes from the
        // attribute below.
        super(type, level, 40.0F, 78.0F, MODEL_SCALE);
        this.xpReward = 20;
    }

    /**
     * Knockback resistance of 1.0 leaves it unmoved by hits. Attack knockback 3.0 throws its own
     * targets far.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes()
                .add(Attributes.CAMERA_DISTANCE, 7.0D)
                .add(Attributes.MAX_HEALTH, 120.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.22D)
                .add(Attributes.ATTACK_DAMAGE, 10.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 3.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                // Steps up full blocks.
                .add(Attributes.STEP_HEIGHT, 1.1D)
                .add(Attributes.ARMOR, 10.0D);
    }

    @Override
    protected void registerGoals() {
        // Goal priorities run lowest number first. FloatGoal at 0 keeps it swimming even while
        // roaring or sleeping goals want to run.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new DinoRoarGoal(this));
        this.goalSelector.addGoal(3, new DinoSleepGoal(this));
        // Horns, not jaws: reuses the tyrannosaurus bite attack goal for its charge.
        this.goalSelector.addGoal(4, new Tyrannosaurus.BiteAttackGoal(this, 2.0D, 24));
        addTameGoals(1.2D);
        // Wander speed 0.5 is slower than the 1.2 used for tame goals and the 2.0 charge, so idle
        // walking stays slow.
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.5D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        // Retaliation + herd alarm: hurting a triceratops makes nearby triceratops join in.
        this.targetSelector.addGoal(3, new HurtByTargetGoal(this).setAlertOthers());
    }

    /** Starting an attack also lunges it horizontally toward the target. */
    @Override
    public void startBite(LivingEntity target) {
        super.startBite(target);
        // Only the horizontal offset is used, so the lunge never adds lift. For a target 3 blocks
        // on x and 4 on z, the unit direction (0.6, 0, 0.8) scaled by 0.35 gives a push of (0.21,
        // 0, 0.28).
        Vec3 d = target.position().subtract(position());
        Vec3 flat = new Vec3(d.x, 0, d.z).normalize().scale(0.35);
        push(flat.x, 0.0, flat.z);
    }

    // ---- species hooks ----

    @Override protected int roarLength() { return 48; } // 2.4 s
    @Override protected int roarSoundTick() { return 10; }

    @Override
    protected void playRoarSound() {
        playSound(SoundEvents.HOGLIN_ANGRY, 2.5F, 0.45F);
        playSound(SoundEvents.SNIFFER_IDLE, 2.0F, 0.5F);
    }

    @Override protected int biteHitDelay() { return 8; } // 0.4 s
    @Override protected int tameChance() { return 6; }
    @Override protected float rideSpeed() { return 1.3F; }
    @Override
    public boolean isFood(ItemStack stack) {
        Item item = stack.getItem();
        // Single items are matched by identity, and leaves by the block tag, so any leaf variety
        // counts.
        return item == Items.WHEAT || item == Items.SWEET_BERRIES || item == Items.MELON_SLICE
                || item == Items.APPLE || stack.is(ItemTags.LEAVES);
    }

    @Override protected void playBiteSound() { playSound(SoundEvents.HOGLIN_ATTACK, 1.6F, 0.6F); }
    @Override protected double extraReach() { return 1.4D; }

    // ---- sound ----

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // Returning null while asleep keeps it silent.
        return isSleeping() ? null : SoundEvents.SNIFFER_IDLE;
    }

    /**
     * The pitch spread is ±0.04 around 0.45, so each call falls between 0.41 and 0.49.
     */
    @Override public float getVoicePitch() { return 0.45F + (this.random.nextFloat() - 0.5F) * 0.08F; }
    @Override protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.HOGLIN_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.HOGLIN_DEATH; }
    @Override protected float getSoundVolume() { return 1.6F; }

    /**
     * The block state is ignored, so every surface gives the same hoglin step.
     */
    @Override protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.HOGLIN_STEP, 0.8F, 0.6F);
    }

    /**
     * Head yaw is limited to 35 degrees, a stiffer neck than the pteranodon's 60.
     */
    @Override public int getMaxHeadYRot() { return 35; }
}
