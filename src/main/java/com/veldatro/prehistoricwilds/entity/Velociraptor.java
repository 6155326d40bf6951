/*
 * Defines a small, fast pack hunter on Dinosaur with two goals of its own. PounceGoal checks
 * range, sight and state, then calls pounceAt, which launches the raptor and sets pounceTicks and
 * pounceCooldown; customServerAiStep counts both down each server tick and lands the hit on
 * contact, and isPouncing keeps the goal alive until a hit, timeout or landing. StayWithPackGoal
 * walks an idle wild raptor toward its nearest kin. Bites reuse Tyrannosaurus.BiteAttackGoal.
 */
package com.veldatro.prehistoricwilds.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Velociraptor — small, fast pack hunter that pounces at its prey. Tamed with meat.
 * Wild raptors stay near each other, and a hurt raptor alerts the others nearby.
 */
public class Velociraptor extends Dinosaur {

    public static final float MODEL_SCALE = 0.62f;

    public Velociraptor(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level, 30f, 72f, MODEL_SCALE);
        this.xpReward = 12;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes()
                .add(Attributes.CAMERA_DISTANCE, 5.0)
                .add(Attributes.MAX_HEALTH, 28.0)
                .add(Attributes.MOVEMENT_SPEED, 0.33)
                .add(Attributes.ATTACK_DAMAGE, 5.0)
                .add(Attributes.FOLLOW_RANGE, 28.0)
                .add(Attributes.STEP_HEIGHT, 1.1)
                .add(Attributes.ARMOR, 2.0);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new DinoRoarGoal(this));
        this.goalSelector.addGoal(3, new DinoSleepGoal(this));
        // Shares priority 3 with sleep and outranks the bite goal at 4, so a pounce can take
        // movement over from a running chase.
        this.goalSelector.addGoal(3, new PounceGoal(this));
        // A 12-tick bite cooldown, far shorter than the T. rex's 30.
        this.goalSelector.addGoal(4, new Tyrannosaurus.BiteAttackGoal(this, 1.9, 12));
        addTameGoals(1.4);
        this.goalSelector.addGoal(5, new StayWithPackGoal(this));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 12));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // when hurt, nearby raptors join in; wild raptors hunt nearby players and small animals
        this.targetSelector.addGoal(3, new HurtByTargetGoal(this).setAlertOthers());
        // 12 * 12 = 144 limits players to 12 blocks; animals narrower than 1.5 are scanned at
        // interval 60, more often than the T. rex's 120.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                (e, l) -> this.wildHunter() && e.distanceToSqr(this) < 12 * 12));
        this.targetSelector.addGoal(5, new NearestAttackableTargetGoal<>(this, Animal.class, 60, true, false,
                (e, l) -> this.wildHunter() && !(e instanceof Dinosaur) && e.getBbWidth() < 1.5f));
    }

    /**
     * Counts down the pounce timers and lands the hit when the raptor touches its target mid-leap.
     */
    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (pounceCooldown > 0) pounceCooldown--;
        if (pounceTicks > 0) {
            // Starting from 20, the window of 13 down to 3 after this decrement spans the 7th
            // through 17th tick of the leap; contact outside it deals nothing.
            pounceTicks--;
            LivingEntity target = getTarget();
            // the pounce deals its own hit on contact
            if (target != null && pounceTicks < 14 && pounceTicks > 2
                    && getBoundingBox().inflate(0.6).intersects(target.getBoundingBox())) {
                // Zeroing the timer allows one hit per leap and makes isPouncing false, which ends
                // PounceGoal.
                doHurtTarget(level, target);
                pounceTicks = 0;
            }
        }
    }

    /** True while a pounce is in progress. */
    public boolean isPouncing() {
        return pounceTicks > 0;
    }

    /** Leaps toward the target. */
    void pounceAt(LivingEntity target) {
        // Only the horizontal offset sets direction; height difference is ignored.
        Vec3 d = target.position().subtract(position());
        Vec3 flat = new Vec3(d.x, 0, d.z).normalize();
        double dist = Math.sqrt(d.x * d.x + d.z * d.z);
        // forward speed scales with horizontal distance to the target
        double h = 0.35 + dist * 0.09;
        // At 5 blocks h = 0.35 + 0.45 = 0.8; at the 3 and 7 block limits of PounceGoal, 0.62 and
        // 0.98. Upward speed is a fixed 0.48.
        setDeltaMovement(flat.x * h, 0.48, flat.z * h);
        pounceTicks = 20;
        // 70 to 109 ticks, since nextInt(40) gives 0 to 39; PounceGoal won't start until it
        // reaches 0.
        pounceCooldown = 70 + random.nextInt(40);
        // The event is sent so clients can play the pounce one-shot.
        level().broadcastEntityEvent(this, EV_POUNCE);
        playSound(SoundEvents.FOX_SCREECH, 1.0f, 1.35f);
    }

    // --- Dinosaur hooks ---
    @Override protected int roarLength() { return 36; }
    @Override protected int roarSoundTick() { return 6; }
    @Override
    protected void playRoarSound() {
        playSound(SoundEvents.FOX_SCREECH, 1.6f, 0.85f);
        playSound(SoundEvents.PARROT_AMBIENT, 1.0f, 0.6f);
    }
    @Override protected int biteHitDelay() { return 3; }
    @Override protected int tameChance() { return 5; }
    @Override protected float rideSpeed() { return 1.35f; }
    @Override protected float babyScale() { return 0.45f; }
    @Override public boolean isFood(ItemStack stack) { return stack.is(ItemTags.MEAT); }

    @Override protected void playBiteSound() { playSound(SoundEvents.FOX_BITE, 1.0f, 0.8f + random.nextFloat() * 0.2f); }
    @Override protected double extraReach() { return 0.6; }

    // --- sounds ---
    @Override protected @Nullable SoundEvent getAmbientSound() { return isSleeping() ? null : SoundEvents.PARROT_AMBIENT; }
    /**
     * Stays between 0.575 and 0.725.
     */
    @Override public float getVoicePitch() { return 0.65f + (random.nextFloat() - 0.5f) * 0.15f; }
    @Override protected SoundEvent getHurtSound(DamageSource s) { return SoundEvents.FOX_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.FOX_DEATH; }
    @Override protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.PARROT_STEP, 0.6f, 0.6f);
    }

    @Override public int getMaxHeadYRot() { return 70; }
    @Override public int getHeadRotSpeed() { return 25; }
    /** Remaining ticks of the current pounce. */
    private int pounceTicks;
    /** Ticks before it can leap again. */
    private int pounceCooldown;

    /** Raptors take no fall damage. */
    @Override
    public boolean causeFallDamage(double distance, float multiplier, DamageSource source) {
        return false;
    }

    // --- pounce: an aimed leap at a target 3 to 7 blocks away ---
    static final class PounceGoal extends Goal {
        private final Velociraptor raptor;
        PounceGoal(Velociraptor raptor) {
            this.raptor = raptor;
            // MOVE and JUMP let the selector keep other goals claiming those controls from running
            // during the leap.
            setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
        }
        @Override
        public boolean canUse() {
            LivingEntity t = raptor.getTarget();
            if (t == null || !t.isAlive()) return false;
            // Leaps only from the ground, and never while ridden, a baby, sitting, sleeping or
            // roaring.
            if (raptor.pounceCooldown > 0 || !raptor.onGround() || raptor.isVehicle()
                    || raptor.isBaby() || raptor.isOrderedToSit() || raptor.isSleeping() || raptor.isRoaring()) return false;
            // Squared, so 9.0 and 49.0 mean 3 and 7 blocks: a target 5 blocks off (25) qualifies,
            // one 2 blocks off (4) does not.
            double d = raptor.distanceToSqr(t);
            // in range and in sight, with a 1 in 4 chance per check
            return d > 9.0 && d < 49.0 && raptor.getSensing().hasLineOfSight(t) && (raptor.getRandom().nextInt(4) == 0);
        }
        /**
         * The target is read again; if it is gone, nothing launches and canContinueToUse fails at
         * once.
         */
        @Override public void start() {
            LivingEntity t = raptor.getTarget();
            if (t != null) {
                raptor.getLookControl().setLookAt(t, 60, 60); // face the target
                raptor.pounceAt(t);
            }
        }
        @Override public boolean canContinueToUse() { return raptor.isPouncing() && !raptor.onGround(); }
    }

    // --- pack: wild raptors hang near each other even when idle ---
    static final class StayWithPackGoal extends Goal {
        private final Velociraptor raptor;
        /**
         * Chosen in canUse, then used by start and canContinueToUse.
         */
        private @Nullable Velociraptor buddy;
        StayWithPackGoal(Velociraptor raptor) {
            this.raptor = raptor;
            setFlags(EnumSet.of(Goal.Flag.MOVE));
        }
        @Override
        public boolean canUse() {
            // Only untamed, awake raptors with no target try, on about 1 in 40 checks, keeping the
            // entity search below rare.
            if (raptor.getTarget() != null || raptor.isSleeping() || raptor.isTame() || raptor.getRandom().nextInt(40) != 0) return false;
            List<Velociraptor> pack = raptor.level().getEntitiesOfClass(Velociraptor.class,
                    raptor.getBoundingBox().inflate(20), r -> r != raptor);
            Velociraptor nearest = null;
            double best = Double.MAX_VALUE;
            for (Velociraptor r : pack) {
                double d = r.distanceToSqr(raptor);
                if (d < best) { best = d; nearest = r; }
            }
            buddy = nearest;
            // best is squared, so 36 means 6 blocks: a raptor 10 blocks off (100) starts a walk,
            // one 4 off (16) does not, and an empty search returns false.
            return nearest != null && best > 36;
        }
        @Override public void start() {
            if (buddy != null) raptor.getNavigation().moveTo(buddy, 0.8);
        }
        @Override public boolean canContinueToUse() {
            // Stops within 3 blocks (9), or when the buddy dies, the path ends or a target
            // appears.
            return buddy != null && buddy.isAlive() && raptor.distanceToSqr(buddy) > 9
                    && !raptor.getNavigation().isDone() && raptor.getTarget() == null;
        }
    }
}
