/*
 * Defines a large predator built on Dinosaur. createAttributes supplies its stats, registerGoals
 * wires its movement and targeting AI, and the small overrides give Dinosaur its roar, bite,
 * taming and sound values. When a roar fires, onRoar debuffs monsters near it. The nested
 * BiteAttackGoal replaces the plain melee hit with a call to startBite, gated by its own tick
 * cooldown, and Velociraptor reuses it.
 */
package com.veldatro.prehistoricwilds.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

/**
 * T. rex — large, slow, tanky predator that hunts nearby players and other animals.
 * Tamed with meat. Its roar weakens and slows nearby monsters.
 */
public class Tyrannosaurus extends Dinosaur {

    public static final float MODEL_SCALE = 0.75f;

    public Tyrannosaurus(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level, 46f, 110f, MODEL_SCALE);
        this.xpReward = 40;
    }

    /**
     * Starts from Animal's default attributes and overrides the listed ones; KNOCKBACK_RESISTANCE
     * 0.9 leaves a tenth of incoming knockback, and FOLLOW_RANGE 32 bounds how far the target
     * goals can search.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes()
                .add(Attributes.CAMERA_DISTANCE, 9.0)
                .add(Attributes.MAX_HEALTH, 180.0)
                .add(Attributes.MOVEMENT_SPEED, 0.27)
                .add(Attributes.ATTACK_DAMAGE, 16.0)
                .add(Attributes.ATTACK_KNOCKBACK, 1.4)
                .add(Attributes.FOLLOW_RANGE, 32.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.9)
                .add(Attributes.STEP_HEIGHT, 1.6)
                .add(Attributes.ARMOR, 6.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win in the goal selector: floating (0) and the roar (1) outrank sleep (3),
        // biting (4) and the idle goals (6 to 8).
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new DinoRoarGoal(this));
        this.goalSelector.addGoal(3, new DinoSleepGoal(this));
        this.goalSelector.addGoal(4, new BiteAttackGoal(this, 1.7, 30));
        addTameGoals(1.3);
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 16));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Retaliation at 3 takes precedence over both hunting goals. Below, interval 10 scans for
        // players far more often than interval 120 does for animals, true requires sight, and 14 *
        // 14 = 196 compares squared distance, so no square root is taken.
        this.targetSelector.addGoal(3, new HurtByTargetGoal(this));
        // attack players within 14 blocks (wild only)
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                (e, l) -> this.wildHunter() && e.distanceToSqr(this) < 14 * 14));
        // and any non-dino animal narrower than 2 blocks
        this.targetSelector.addGoal(5, new NearestAttackableTargetGoal<>(this, Animal.class, 120, true, false,
                (e, l) -> this.wildHunter() && !(e instanceof Dinosaur) && e.getBbWidth() < 2.0f));
    }

    // --- Dinosaur hooks ---
    @Override protected int roarLength() { return 64; }
    @Override protected int roarSoundTick() { return 17; }
    @Override
    protected void playRoarSound() {
        playSound(SoundEvents.RAVAGER_ROAR, 4.0f, 0.5f);
        playSound(SoundEvents.ENDER_DRAGON_GROWL, 1.2f, 0.55f);
    }
    @Override protected int biteHitDelay() { return 7; }
    @Override protected int tameChance() { return 12; }
    @Override protected float rideSpeed() { return 1.25f; }
    @Override public boolean isFood(ItemStack stack) { return stack.is(ItemTags.MEAT); }

    /**
     * Inflating the box by 12 covers monsters up to 12 blocks beyond its body; each gets Weakness
     * and Slowness for 100 ticks (5 seconds) at amplifier 1, which is level II.
     */
    @Override
    protected void onRoar(ServerLevel level) {
        // its roar weakens and slows nearby monsters
        for (Monster m
                : level.getEntitiesOfClass(Monster.class, getBoundingBox().inflate(12))) {
            m.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 1));
            m.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 1));
        }
    }

    /**
     * Pitch varies per bite between 0.65 and 0.75.
     */
    @Override protected void playBiteSound() { playSound(SoundEvents.RAVAGER_ATTACK, 1.6f, 0.65f + random.nextFloat() * 0.1f); }
    @Override protected double extraReach() { return 1.8; }

    // --- sounds ---
    @Override protected @Nullable SoundEvent getAmbientSound() { return isSleeping() ? null : SoundEvents.RAVAGER_AMBIENT; }
    @Override public int getAmbientSoundInterval() { return 400; }
    @Override protected SoundEvent getHurtSound(DamageSource s) { return SoundEvents.RAVAGER_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.RAVAGER_DEATH; }
    /**
     * A random offset of up to 0.05 either way keeps the voice between 0.50 and 0.60.
     */
    @Override public float getVoicePitch() { return 0.55f + (random.nextFloat() - 0.5f) * 0.1f; }
    @Override protected float getSoundVolume() { return 2.0f; }
    @Override protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.RAVAGER_STEP, 0.9f, 0.6f);
    }

    @Override public int getMaxHeadYRot() { return 50; }
    @Override public int getHeadRotSpeed() { return 6; }

    // --- bite attack goal (shared with other dinosaurs) ---
    public static class BiteAttackGoal extends MeleeAttackGoal {
        protected final Dinosaur dino;
        private final int cooldown;
        /**
         * Starts far in the past so the first bite is never held back: with tickCount 0 and
         * cooldown 30, 0 - (-1000) = 1000 is not below 30.
         */
        private int lastBite = -1000;
        public BiteAttackGoal(Dinosaur dino, double speed, int cooldown) {
            super(dino, speed, true);
            this.dino = dino;
            this.cooldown = cooldown;
        }
        @Override public boolean canUse() {
            // Won't start while sleeping, roaring, ridden or sitting; these cheap checks run
            // before the base goal's pathfinding.
            return !dino.isSleeping() && !dino.isRoaring() && !dino.isVehicle() && !dino.isOrderedToSit() && super.canUse();
        }
        /**
         * Once running, only sleep ends it early here.
         */
        @Override public boolean canContinueToUse() { return !dino.isSleeping() && super.canContinueToUse(); }
        @Override
        protected void checkAndPerformAttack(LivingEntity target) {
            // Extra cooldown on top of the base goal's: with cooldown 30, a bite at tick 100
            // blocks the next until tick 130.
            if (dino.tickCount - lastBite < cooldown) return;
            if (canPerformAttack(target)) {
                // Rather than hitting directly, it resets the base cooldown, records the tick and
                // hands the target to startBite.
                resetAttackCooldown();
                lastBite = dino.tickCount;
                dino.startBite(target);
            }
        }
    }
}
