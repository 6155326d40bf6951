package com.veldatro.prehistoricwilds.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Pteranodon — a flying pterosaur. It walks on the ground and takes off when it has a target, is in
 * water, was recently hurt, or every so often on its own. While airborne it steers itself on the
 * server toward a target or random waypoints, and lands again after a while or once it gets dark.
 * The synced {@link #isFlying()} flag drives the flight state. Riders steer it where they look.
 * Scale 0.7, 30 HP.
 */
public class Pteranodon extends Dinosaur {

    /**
     * Synced so clients know the flight state for animation and gravity.
     */
    private static final EntityDataAccessor<Boolean> FLYING =
            SynchedEntityData.defineId(Pteranodon.class, EntityDataSerializers.BOOLEAN);

    private int stateTicks;
    private int flightLength = 600;
    private @Nullable Vec3 waypoint;
    private boolean landing;

    public Pteranodon(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level, 30.0F, 30.0F, MODEL_SCALE);
        this.xpReward = 10;
    }

    public static final float MODEL_SCALE = 0.70F;

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes()
                .add(Attributes.CAMERA_DISTANCE, 7.5D)
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.16D)
                .add(Attributes.FLYING_SPEED, 0.6D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(FLYING, false);
    }

    public boolean isFlying() {
        return this.entityData.get(FLYING);
    }

    @Override
    public boolean isFlyingAnim() {
        // A ridden mount in the air looks as if flying even though the synced flag was cleared
        // when the rider mounted.
        return isFlying() || (isVehicle() && !onGround() && !isInWater());
    }

    /**
     * Every state switch resets the tick counter, the landing flag and the waypoint, so flight and
     * ground timers always start at zero; take-off also stops ground navigation so the pathfinder
     * does not fight the steered velocity.
     */
    private void setFlying(boolean flying) {
        this.entityData.set(FLYING, flying);
        this.setNoGravity(flying);
        this.stateTicks = 0;
        this.landing = false;
        this.waypoint = null;
        if (flying) {
            // Flights last 400 to 1199 ticks, about 20 to 60 seconds, before it starts to land.
            this.flightLength = 400 + this.random.nextInt(800);
            this.getNavigation().stop();
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        out.putBoolean("Flying", isFlying());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        // Restores the no-gravity flag with it, so a reload keeps flying or stands on the ground.
        setFlying(in.getBooleanOr("Flying", false));
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new DinoRoarGoal(this));
        this.goalSelector.addGoal(3, new DinoSleepGoal(this));
        addTameGoals(1.2D);
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8) {
            @Override
            public boolean canUse() {
                // Wandering only happens on the ground; in the air the server flight code does the
                // steering.
                return !isFlying() && super.canUse();
            }
        });
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(3, new HurtByTargetGoal(this));
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        this.stateTicks++;

        // Ridden: the rider steers, so drop the autonomous flight state.
        if (isVehicle()) {
            if (isFlying()) setFlying(false);
            return;
        }
        // Sitting or baby: stay on the ground, landing first if airborne.
        if (isOrderedToSit() || isBaby()) {
            // Airborne sitters and babies keep flying only to descend; once on the ground the
            // method returns before any take-off check.
            if (isFlying()) landing = true;
            else return;
        }

        if (!isFlying()) {
            // Take off when it has a target, is in water or was hurt recently, or every so often
            // on its own.
            boolean cue = getTarget() != null || isInWater()
                    || (getLastHurtByMob() != null && this.tickCount - getLastHurtByMobTimestamp() < 40);
            // The random take-off needs over 200 ticks on the ground, then a 1-in-500 roll each
            // tick, so on average about 25 seconds pass after that before it lifts off unprompted.
            if (!isSleeping() && (cue || (this.stateTicks > 200 && this.random.nextInt(500) == 0))) {
                setFlying(true);
                // Immediate upward push so the take-off lifts at once.
                setDeltaMovement(getDeltaMovement().add(0, 0.55, 0));
                playSound(SoundEvents.PHANTOM_FLAP, 1.2F, 0.7F);
            }
            return;
        }

        flyTick(level);
    }

    /** Deliberate controlled flight — steer toward a goal and turn smoothly toward the flight path.*/
    private void flyTick(ServerLevel level) {
        LivingEntity target = getTarget();
        int ground = level.getHeight(Heightmap.Types.MOTION_BLOCKING,
                Mth.floor(getX()), Mth.floor(getZ()));
        Vec3 aim;
        double speed;
        if (target != null && target.isAlive()) {
            aim = target.position().add(0, target.getBbHeight() * 0.6, 0);
            speed = 0.55D;
            // Bites when within about 2.1 blocks, at most once every 12 ticks.
            if (distanceToSqr(target) < 4.5D && this.stateTicks % 12 == 0) {
                startBite(target);
            }
        } else {
            if (!landing && this.stateTicks > flightLength && !level.isDarkOutside()) {
                // Head back down to the ground.
                landing = true;
            }
            // At night it heads down after 100 ticks of flight even mid-flight, and the earlier
            // length check is skipped so the two rules do not overlap.
            if (level.isDarkOutside() && this.stateTicks > 100) landing = true;
            if (landing) {
                // Landing aims 4 blocks ahead along the look direction at ground height, so it
                // glides down instead of dropping straight.
                aim = new Vec3(getX() + getLookAngle().x * 4, ground, getZ() + getLookAngle().z * 4);
                speed = 0.28D;
                // Touch-down counts within 0.4 blocks of the heightmap top, because a no-gravity
                // flyer may never report onGround.
                if (onGround() || getY() - ground < 0.4D) {
                    setFlying(false); // touch down
                    setDeltaMovement(Vec3.ZERO);
                    return;
                }
            } else {
                // A new waypoint is picked when there is none, when within 3 blocks of it, or
                // every 160 ticks so it cannot circle an unreachable point forever.
                if (this.waypoint == null || position().distanceToSqr(waypoint) < 9.0D
                        || this.stateTicks % 160 == 0) {
                    double ang = this.random.nextDouble() * Math.PI * 2;
                    double r = 10 + this.random.nextDouble() * 22;
                    double wx = getX() + Math.cos(ang) * r;
                    double wz = getZ() + Math.sin(ang) * r;
                    int gy = level.getHeight(Heightmap.Types.MOTION_BLOCKING,
                            Mth.floor(wx), Mth.floor(wz));
                    // Waypoints sit 10 to 32 blocks away horizontally and 9 to 22 blocks above the
                    // ground there.
                    this.waypoint = new Vec3(wx, gy + 9 + this.random.nextInt(14), wz);
                }
                aim = this.waypoint;
                speed = 0.42D;
            }
        }
        // Don't dive into the ground unless deliberately about to land.
        if (!landing && target == null && getY() - ground < 5) {
            aim = new Vec3(aim.x, Math.max(aim.y, ground + 8), aim.z);
        }

        // If the aim equals the position, normalize gives a zero vector, so the wanted velocity is
        // zero rather than NaN.
        Vec3 to = aim.subtract(position());
        Vec3 want = to.normalize().scale(speed);
        Vec3 v = getDeltaMovement();
        // Eased steering toward the wanted velocity.
        Vec3 nv = v.add(want.subtract(v).scale(0.08D));
        setDeltaMovement(nv);
        // Turn the body toward the flight path.
        double hs = Math.sqrt(nv.x * nv.x + nv.z * nv.z);
        if (hs > 0.02D) {
            // radians to degrees
            float yaw = (float) (Mth.atan2(nv.z, nv.x) * 57.295776F) - 90.0F;
            // Turns at most 8 degrees per tick, so a half turn takes about 23 ticks.
            setYRot(Mth.approachDegrees(getYRot(), yaw, 8.0F));
            this.yBodyRot = getYRot();
            this.yHeadRot = getYRot();
        }
        if (this.stateTicks % 18 == 0 && nv.y > -0.05D) {
            playSound(SoundEvents.PHANTOM_FLAP, 0.6F, 0.6F + this.random.nextFloat() * 0.1F);
        }
    }

    // ---- riding: jump gives a fixed upward boost, then it flies wherever the rider looks. ----

    @Override
    protected void rideJump() {
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x, 0.75D, v.z);
        playSound(SoundEvents.PHANTOM_FLAP, 1.0F, 0.7F);
    }

    @Override
    public void travel(Vec3 input) {
        // A rider controls it only while airborne and out of water; on ground or in water the
        // normal walking travel applies.
        if (getControllingPassenger() instanceof Player rider && (!onGround() && !isInWater())) {
            rideFly(rider, input);
            return;
        }
        // Only the server moves autonomous flight; the client gets the position through sync.
        if (isFlying() && !level().isClientSide()) {
            // Autonomous flight: velocity is steered in flyTick, so just apply it with some drag.
            move(MoverType.SELF, getDeltaMovement());
            // The 2% drag each tick keeps the steered velocity from building up between steering
            // steps.
            setDeltaMovement(getDeltaMovement().scale(0.98D));
            return;
        }
        super.travel(input);
    }

    /** Steers exactly where the rider looks (vertical component included — they pick the climb or
     *  the dive by aiming up or down), with a gentle default sink so it settles when the rider
     *  stops. Sprint speeds it up; jump climbs. */
    private void rideFly(Player rider, Vec3 input) {
        Vec3 look = Vec3.directionFromRotation(rider.getXRot(), rider.getYRot());
        Vec3 v = getDeltaMovement();
        // Sprinting raises the ride speed from 0.62 to about 0.90.
        double speed = 0.62D * (rider.isSprinting() ? 1.45D : 1.0D);
        Vec3 want;
        if (input.z > 0) {
            // Backward input counts as no forward input, so it never flies in reverse.
            want = look.scale(speed * input.z);
        } else {
            // No forward input: drift gently forward and down.
            Vec3 flat = new Vec3(look.x, 0, look.z).normalize().scale(0.18D);
            want = new Vec3(flat.x, -0.09D, flat.z);
        }
        if (rider.isJumping()) want = want.add(0, 0.32D, 0);
        // Riding eases 12% per tick, faster than the 8% of autonomous flight, so rider input feels
        // quicker.
        v = v.add(want.subtract(v).scale(0.12D)); // eased steering
        setDeltaMovement(v);
        move(MoverType.SELF, v);
        // Fall distance is cleared every ridden tick so a long dive does not build up for landing.
        resetFallDistance();
        // The flap only plays on the client, locally, to avoid sending a sound for every ridden
        // tick.
        if (this.tickCount % 16 == 0 && v.y > -0.05D && level().isClientSide()) {
            level().playLocalSound(getX(), getY(), getZ(), SoundEvents.PHANTOM_FLAP,
                    getSoundSource(), 0.6F, 0.65F, false);
        }
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) {
        // No-op — flyers don't take fall damage.
    }

    // ---- species hooks ----

    @Override protected int roarLength() { return 32; } // 1.6 s
    @Override protected int roarSoundTick() { return 6; }

    @Override
    protected void playRoarSound() {
        playSound(SoundEvents.PARROT_AMBIENT, 1.5F, 0.5F);
        playSound(SoundEvents.PHANTOM_AMBIENT, 1.0F, 0.9F);
    }

    @Override protected int biteHitDelay() { return 4; } // 0.2 s — a quick peck
    @Override protected int tameChance() { return 4; }
    @Override protected float rideSpeed() { return 1.6F; }
    @Override protected float babyScale() { return 0.40F; }
    @Override public boolean isFood(ItemStack stack) { return stack.is(ItemTags.FISHES); }

    @Override protected void playBiteSound() { playSound(SoundEvents.PHANTOM_BITE, 1.0F, 1.1F); }
    @Override protected double extraReach() { return 1.0D; }

    // ---- sound ----

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        return isSleeping() ? null : SoundEvents.PARROT_AMBIENT;
    }

    @Override public float getVoicePitch() { return 0.5F + (this.random.nextFloat() - 0.5F) * 0.10F; }
    @Override protected SoundEvent getHurtSound(DamageSource source) { return SoundEvents.PARROT_HURT; }
    @Override protected SoundEvent getDeathSound() { return SoundEvents.PARROT_DEATH; }

    @Override public int getMaxHeadYRot() { return 60; }
}
