/*
 * Abstract tamable base for the mod's dinosaurs, combining server-side timers, rider control and
 * client animation. Each server AI step counts down the roar and bite timers, lands delayed bite
 * damage, and turns a rider's swing into a bite or roar. Roar, bite and pounce starts are
 * broadcast as entity events, which the client feeds into the shared animation state ticked in
 * tick(). Sleeping and saddled are synced flags, and only the saddle is saved. mobInteract handles
 * feeding and taming, then owner-only saddling, unsaddling, sit toggling and mounting, while the
 * ridden hooks steer from the rider's input.
 */
package com.veldatro.prehistoricwilds.entity;

import com.veldatro.prehistoricwilds.Compat;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Shared base for every dinosaur. Owns the server‑side roar/bite state machines,
 * the synced sleeping and saddled flags, taming, saddle riding and client‑side
 * animation upkeep. Subclasses describe themselves through the abstract hooks
 * and {@link #addTameGoals}.
 */
public abstract class Dinosaur extends TamableAnimal implements DinoAnimated {
    /**
     * Event ids passed to broadcastEntityEvent; handleEntityEvent maps each one to its one-shot
     * animation slot on the client.
     */
    public static final byte EV_ROAR = 60;
    public static final byte EV_BITE = 61;
    /**
     * Entity event that plays the pounce one-shot animation.
     */
    public static final byte EV_POUNCE = 62;

    /**
     * Sleeping is synced but not written to save data, so a reloaded dinosaur always starts awake.
     */
    private static final EntityDataAccessor<Boolean> SLEEPING =
            SynchedEntityData.defineId(Dinosaur.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> SADDLED =
            SynchedEntityData.defineId(Dinosaur.class, EntityDataSerializers.BOOLEAN);

    /**
     * Remaining roar ticks; visible to subclass AI.
     */
    protected int roarTicks;
    /**
     * Starts at 100, so canRoar stays false for the first 100 server AI steps after creation;
     * customServerAiStep lowers it once per step.
     */
    protected int roarCooldown = 100;

    /**
     * -1 means no bite is pending. The post-decrement check in customServerAiStep lands the hit on
     * the step that reads 0, leaving -1. For example, a biteHitDelay of 3 reads 3, 2, 1 and then
     * 0, so the hit lands on the fourth step.
     */
    private int biteDelay = -1;
    private @Nullable LivingEntity biteTarget;
    /**
     * Last step's swing state, so that only the step where a swing begins triggers a rider action.
     */
    private boolean riderWasSwinging;
    /**
     * Server AI steps left before another rider-triggered bite or roar is allowed.
     */
    private int riderActionCooldown;

    /**
     * Client animation state; it is only advanced on the client, by tick and handleEntityEvent.
     */
    private final DinoAnimState anim;

    protected Dinosaur(EntityType<? extends TamableAnimal> type, Level level,
                       float walkStride, float runStride, float modelScale) {
        super(type, level);
        this.anim = new DinoAnimState(walkStride, runStride, modelScale);
    }

    // ---- subclass contract ----

    protected abstract int roarLength();

    protected abstract int roarSoundTick();

    protected abstract void playRoarSound();

    protected abstract int biteHitDelay();

    protected abstract void playBiteSound();

    /**
     * Extra attack reach in blocks beyond the bounding box.
     */
    protected abstract double extraReach();

    /**
     * A feeding has a 1/tameChance shot at taming; 0 = untameable.
     */
    protected abstract int tameChance();

    /**
     * Multiplier on the scaled ground speed while ridden; 0 = not rideable.
     */
    protected abstract float rideSpeed();

    /**
     * Render scale for babies, returned by getAgeScale.
     */
    protected float babyScale() {
        return 0.32F;
    }

    /**
     * Per‑species hook fired with the roar sound.
     */
    protected void onRoar(ServerLevel level) {
    }

    // ---- synced data & persistence ----

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Both flags are synced because the client needs them for rendering and animation.
        builder.define(SLEEPING, false);
        builder.define(SADDLED, false);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        // Only the saddle flag is persisted; sleeping and the roar and bite timers are not.
        out.putBoolean("Saddled", isSaddled());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        setSaddled(in.getBooleanOr("Saddled", false));
    }

    // ---- goals ----

    protected void addTameGoals(double followSpeed) {
        // Lower priority numbers win, so an order to sit overrides following. The owner is
        // followed once 10 blocks away, stopping at 3.
        goalSelector.addGoal(2, new SitWhenOrderedToGoal(this));
        goalSelector.addGoal(5, new FollowOwnerGoal(this, followSpeed, 10.0F, 3.0F));
        targetSelector.addGoal(1, new OwnerHurtByTargetGoal(this));
        targetSelector.addGoal(2, new OwnerHurtTargetGoal(this));
    }

    // ---- flags & state ----

    public boolean isSleeping() {
        return entityData.get(SLEEPING);
    }

    public void setSleeping(boolean sleeping) {
        entityData.set(SLEEPING, sleeping);
    }

    public boolean isSaddled() {
        return entityData.get(SADDLED);
    }

    public void setSaddled(boolean saddled) {
        entityData.set(SADDLED, saddled);
    }

    /**
     * Overridden by species that have a flying mode.
     */
    public boolean isFlyingAnim() {
        return false;
    }

    public boolean isRoaring() {
        return roarTicks > 0;
    }

    /**
     * Off the ground, roaring is only allowed for species whose flying animation is active.
     */
    public boolean canRoar() {
        return roarCooldown <= 0 && !isRoaring() && !isSleeping()
                && (onGround() || isFlyingAnim());
    }

    public void startRoar() {
        roarTicks = roarLength();
        // Ridden mounts recover in 60 ticks; otherwise the cooldown is 400 to 799 ticks, since
        // nextInt(400) gives 0 to 399.
        roarCooldown = isVehicle() ? 60 : 400 + random.nextInt(400);
        // Pathing is halted only when unridden, so a rider keeps moving during the roar.
        if (!isVehicle()) getNavigation().stop();
        level().broadcastEntityEvent(this, EV_ROAR);
    }

    public void startBite(LivingEntity target) {
        biteTarget = target;
        biteDelay = biteHitDelay();
        level().broadcastEntityEvent(this, EV_BITE);
        playBiteSound();
    }

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // The old target is read before super.setTarget, so only a change from no target triggers
        // a roar; switching between targets does not.
        LivingEntity old = getTarget();
        super.setTarget(target);
        // Roar when a target is first acquired.
        if (target != null && old == null && canRoar()
                && !level().isClientSide() && !isBaby()) {
            startRoar();
        }
    }

    /**
     * True for untamed, awake adults that hunt on their own.
     */
    protected boolean wildHunter() {
        // Tameness, sleep and age are checked; the target itself is not.
        return !isTame() && !isSleeping() && !isBaby();
    }

    // ---- tick ----

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            // The sitting pose is passed in the same flag as sleeping, so both drive the same
            // resting animation.
            anim.clientTick(this, isSleeping() || isInSittingPose(), isFlyingAnim());
            spawnSleepParticles();
        }
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);

        // Both cooldowns tick down on the server only, once per AI step.
        if (roarCooldown > 0) roarCooldown--;
        if (riderActionCooldown > 0) riderActionCooldown--;

        if (roarTicks > 0) {
            roarTicks--;
            if (!isVehicle()) getNavigation().stop();
            // Elapsed time is counted after the decrement. With roarLength 40 and roarSoundTick
            // 12, the sound fires when roarTicks reaches 28, the 12th step. Only values from 1 to
            // roarLength ever match.
            if (roarLength() - roarTicks == roarSoundTick()) {
                playRoarSound();
                onRoar(level);
            }
        }

        // Bite damage lands after the hit delay, not on animation end.
        if (biteDelay >= 0 && biteDelay-- == 0) {
            // Life and range are re-checked when the hit lands, so a target that moved away or
            // died in the meantime takes nothing. super.doHurtTarget skips any subclass override
            // of doHurtTarget.
            if (biteTarget != null && biteTarget.isAlive() && isWithinMeleeAttackRange(biteTarget)) {
                super.doHurtTarget(level, biteTarget);
            }
            // Cleared whether or not the hit landed, so the target reference is not held past the
            // bite.
            biteTarget = null;
        }

        // Rider swings trigger a bite or a roar.
        riderActions(level);

        // Sleeping and mounting don't mix.
        if (isVehicle() && isSleeping()) setSleeping(false);
    }

    private void riderActions(ServerLevel level) {
        // Without a player in control, the edge state resets, so a new rider who is already
        // swinging triggers an action on their first step.
        if (!(getControllingPassenger() instanceof Player rider)) {
            riderWasSwinging = false;
            return;
        }
        boolean swinging = Compat.isSwinging(rider);
        // Only a swing start acts, and only once the cooldown has expired. A bite is preferred
        // over a roar. If there is no victim and no roar is possible, the cooldown stays unset.
        if (swinging && !riderWasSwinging && riderActionCooldown <= 0) {
            LivingEntity victim = findRiderTarget(rider);
            if (victim != null) {
                startBite(victim);
                riderActionCooldown = 14;
            } else if (canRoar()) {
                startRoar();
                riderActionCooldown = 20;
            }
        }
        riderWasSwinging = swinging;
    }

    private @Nullable LivingEntity findRiderTarget(Player rider) {
        // Pitch is fixed at 0, so the search point follows only the rider's horizontal facing.
        Vec3 look = Vec3.directionFromRotation(0.0F, rider.getYRot());
        // With width 2 and height 3, the point sits 2.5 blocks ahead and 1.2 up. reach is then 3.5
        // plus extraReach, and the box extends 1.8 blocks vertically each way.
        Vec3 front = position().add(look.scale(getBbWidth() * 0.5 + 1.5)).add(0, getBbHeight() * 0.4, 0);
        double reach = getBbWidth() * 0.5 + 2.5 + extraReach();
        AABB box = new AABB(front, front).inflate(reach, getBbHeight() * 0.6, reach);

        // Excluded are this mount, the rider, dead entities, the owner, and tame animals whose
        // owner reference equals this mount's. When this mount has no owner reference, that last
        // check never excludes anything.
        List<LivingEntity> list = level().getEntitiesOfClass(LivingEntity.class, box,
                candidate -> candidate != this && candidate != rider && candidate.isAlive()
                        && !isOwnedBy(candidate) && !(candidate instanceof TamableAnimal t
                        && t.isTame() && t.getOwnerReference() != null
                        && getOwnerReference() != null
                        && t.getOwnerReference().equals(getOwnerReference())));
        // Picks the candidate nearest the front point by squared distance; null when the box holds
        // none.
        LivingEntity best = null;
        double bestD = Double.MAX_VALUE;
        for (LivingEntity e : list) {
            double d = e.distanceToSqr(front);
            if (d < bestD) {
                bestD = d;
                best = e;
            }
        }
        return best;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        Entity attacker = source.getEntity();
        // The rider can't hurt their own mount.
        if (attacker != null && attacker == getControllingPassenger()) return false;
        // Any other damage wakes the dinosaur and cancels a sit order before normal damage
        // handling.
        if (isSleeping()) setSleeping(false);
        if (isTame()) setOrderedToSit(false);
        return super.hurtServer(level, source, amount);
    }

    @Override
    protected AABB getAttackBoundingBox(double reach) {
        // Widens the vanilla melee box by the species' extra reach, which also affects
        // isWithinMeleeAttackRange at bite landing.
        return super.getAttackBoundingBox(reach + extraReach());
    }

    // ---- client ----

    @Override
    public void handleEntityEvent(byte id) {
        switch (id) {
            // Each event starts its one-shot slot of the animation state. Any other id goes to the
            // superclass.
            case EV_ROAR -> anim.startOneShot(DinoAnimState.ROAR, tickCount);
            case EV_BITE -> anim.startOneShot(DinoAnimState.BITE, tickCount);
            case EV_POUNCE -> anim.startOneShot(DinoAnimState.POUNCE, tickCount);
            default -> super.handleEntityEvent(id);
        }
    }

    @Override
    public DinoAnimState animState() {
        return anim;
    }

    // ---- interaction: feeding, saddling, mounting ----

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Clients return the same results without changing state; all effects run on the server.
        boolean client = level().isClientSide();

        // Feeding heals, grows babies and may tame.
        if (isFood(stack)) {
            if (!client) {
                usePlayerItem(player, hand, stack);
                if (isSleeping()) setSleeping(false);
                heal(getMaxHealth() * 0.15F);
                // Baby age is negative, so -getAge() is the remaining time the feeding bonus is
                // computed from.
                if (isBaby()) ageUp(getSpeedUpSecondsWhenFeeding(-getAge()), true);
                // A tameChance of 1 tames on every feeding, and 3 on about one in three. 0 skips
                // the roll and the hearts or smoke.
                if (!isTame() && tameChance() > 0) {
                    if (random.nextInt(tameChance()) == 0) {
                        tame(player);
                        setTarget(null);
                        getNavigation().stop();
                        setOrderedToSit(false);
                        level().broadcastEntityEvent(this, (byte) 7);  // hearts
                    } else {
                        level().broadcastEntityEvent(this, (byte) 6);  // smoke
                    }
                }
                playSound(SoundEvents.GENERIC_EAT.value(), 1.0F, 0.7F);
            }
            return InteractionResult.SUCCESS;
        }

        // Owner-only actions: saddle, unsaddle, ride, stay/follow.
        if (isTame() && isOwnedBy(player)) {
            // Saddling needs an adult of a rideable species (rideSpeed above 0) that is not
            // already saddled; one saddle is consumed.
            if (stack.getItem() == Items.SADDLE && !isSaddled() && !isBaby() && rideSpeed() > 0) {
                if (!client) {
                    setSaddled(true);
                    stack.consume(1, player);
                    level().playSound(null, getX(), getY(), getZ(), SoundEvents.HORSE_SADDLE.value(),
                            SoundSource.NEUTRAL, 1.0F, 0.8F);
                }
                return InteractionResult.SUCCESS;
            }
            // Shears remove the saddle only while nobody rides, dropping it as an item.
            if (stack.getItem() == Items.SHEARS && isSaddled() && !isVehicle()) {
                if (!client) {
                    setSaddled(false);
                    spawnAtLocation((ServerLevel) level(), new ItemStack(Items.SADDLE));
                    playSound(SoundEvents.SHEEP_SHEAR, 1.0F, 1.0F);
                }
                return InteractionResult.SUCCESS;
            }
            if (stack.isEmpty()) {
                // With an empty hand, sneaking, lacking a saddle or being a baby toggles
                // stay/follow; otherwise the owner mounts.
                if (player.isSecondaryUseActive() || !isSaddled() || isBaby()) {
                    if (!client) {
                        boolean sit = !isOrderedToSit();
                        setOrderedToSit(sit);
                        setInSittingPose(sit);
                        jumping = false;
                        navigation.stop();
                        setTarget(null);
                        Compat.overlayMessage(player, Component.translatable(
                                sit ? "message.prehistoricwilds.stay"
                                        : "message.prehistoricwilds.follow",
                                getDisplayName()));
                    }
                    return InteractionResult.SUCCESS;
                }
                if (!client) {
                    setOrderedToSit(false);
                    setInSittingPose(false);
                    setSleeping(false);
                    // The rider takes the mount's facing before mounting, so tickRidden does not
                    // snap the mount around on the first step.
                    player.setYRot(getYRot());
                    player.setXRot(getXRot());
                    player.startRiding(this);
                }
                return InteractionResult.SUCCESS;
            }
        }

        return super.mobInteract(player, hand);
    }

    /**
     * Whether this species eats the held item. The default accepts nothing.
     */
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    protected void dropEquipment(ServerLevel level) {
        super.dropEquipment(level);
        // Returns the saddle along with the normal equipment drop.
        if (isSaddled()) spawnAtLocation(level, new ItemStack(Items.SADDLE));
    }

    // ---- saddle riding ----

    @Override
    public @Nullable LivingEntity getControllingPassenger() {
        // Only a player as first passenger of a saddled mount steers; otherwise control falls back
        // to the superclass.
        return isSaddled() && getFirstPassenger() instanceof Player p ? p : super.getControllingPassenger();
    }

    @Override
    protected void tickRidden(Player player, Vec3 input) {
        super.tickRidden(player, input);
        // Rider yaw is copied as is, and pitch at half strength.
        setRot(player.getYRot(), player.getXRot() * 0.5F);
        // Head, body and previous yaw are aligned so the model turns as one and does not lag
        // behind the rider.
        yHeadRot = yBodyRot = yRotO = getYRot();

        // Leap when the rider jumps on the ground.
        if (isLocalInstanceAuthoritative() && onGround() && player.isJumping() && !isFlyingAnim()) {
            rideJump();
        }
    }

    /**
     * The saddled leap; subclasses may override.
     */
    protected void rideJump() {
        Vec3 v = getDeltaMovement();
        // Horizontal momentum is kept; only the upward speed is replaced with 0.62.
        setDeltaMovement(v.x, 0.62, v.z);
    }

    @Override
    protected Vec3 getRiddenInput(Player player, Vec3 input) {
        // A roar freezes rider steering until roarTicks reaches 0.
        if (isRoaring()) return Vec3.ZERO;
        // Strafing at half speed, backing up at 35%.
        float strafe = player.xxa * 0.5F;
        float forward = player.zza;
        // Backward input is scaled to 35% and zero stays zero, while forward input is unchanged.
        if (forward <= 0.0F) forward *= 0.35F;
        return new Vec3(strafe, 0, forward);
    }

    @Override
    protected float getRiddenSpeed(Player player) {
        // With movement speed 0.25 and rideSpeed 1.2, base is 0.3; sprinting gives 0.435.
        float base = (float) getAttributeValue(Attributes.MOVEMENT_SPEED) * rideSpeed();
        return player.isSprinting() ? base * 1.45F : base;
    }

    @Override
    public boolean canBeLeashed() {
        // Leashing is refused only while ridden.
        return !isVehicle();
    }

    // ---- misc ----

    @Override
    public float getAgeScale() {
        return isBaby() ? babyScale() : 1.0F;
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        return null;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        super.playStepSound(pos, state);
    }

    // Vanilla breeding is disabled.
    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
        // With no offspring and canMate always false, vanilla breeding can never pair two
        // dinosaurs.
        return null;
    }

    @Override
    public boolean canMate(Animal other) {
        return false;
    }

    /**
     * Occasional client-side particle above a sleeping dinosaur.
     */
    protected void spawnSleepParticles() {
        // About once every 40 client ticks, a particle appears at 60% of the height, drifting up
        // 0.02 per tick.
        if (level().isClientSide() && isSleeping() && random.nextInt(40) == 0) {
            level().addParticle(ParticleTypes.SNEEZE, getX(), getY() + getBbHeight() * 0.6, getZ(),
                    0, 0.02, 0);
        }
    }

    protected static float wrapYaw(float deg) {
        // Maps any angle into the range -180 to 180 degrees.
        return Mth.wrapDegrees(deg);
    }
}
