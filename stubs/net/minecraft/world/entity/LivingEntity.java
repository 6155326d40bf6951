// Stand-in for Minecraft's LivingEntity: health, attributes, effects, damage, swinging and plain travel.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<Identifier, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private float speed;
    public float yBodyRot, yBodyRotO, yHeadRot;
    public float xxa, yya, zza;
    protected boolean jumping;
    /** Set by swing for a few ticks. */
    public boolean swinging;
    private int swingTime;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.getSupplier(type);
        this.health = getMaxHealth();
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    public boolean isBaby() {
        return false;
    }

    public float getAgeScale() {
        return 1.0F;
    }

    @Override
    public float getScale() {
        return getAgeScale();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isJumping() {
        return jumping;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public void swing(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any effect with the same id outright, unlike the game, which keeps the stronger
        // or longer one and can refuse an effect; nothing here ticks effects down or expires them.
        effects.put(effect.effect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(Identifier effect) {
        return effects.get(effect);
    }

    /** The last attacker, forgotten once it is gone or 100 ticks after its hit. */
    public LivingEntity getLastHurtByMob() {
        boolean remembered = lastHurtByMob != null && lastHurtByMob.isAlive() && tickCount - lastHurtByMobTimestamp <= 100;
        return remembered ? lastHurtByMob : null;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public LivingEntity getLastHurtMob() {
        return lastHurtMob;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }

    /**
     * Lowers health and records the attacker; at zero health the entity drops its equipment and
     * is removed.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Each call takes the full amount here, unlike the game, which applies armor, a hurt sound
        // and invulnerability ticks after a hit; at zero health this stub only drops equipment and
        // discards the entity.
        if (!isAlive()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
            attacker.lastHurtMob = this;
            attacker.lastHurtMobTimestamp = attacker.tickCount;
        }
        setHealth(health - amount);
        if (health <= 0) {
            dropEquipment(level);
            discard();
        }
        return true;
    }

    protected void dropEquipment(ServerLevel level) {
    }

    @Override
    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0) * multiplier);
        return damage > 0 && level() instanceof ServerLevel server && hurtServer(server, source, damage);
    }

    protected boolean isImmobile() {
        return health <= 0;
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public float getVoicePitch() {
        return 1.0F;
    }

    @Override
    public void tick() {
        yBodyRotO = yBodyRot;
        super.tick();
        if (swinging && ++swingTime >= 6) swinging = false;
        aiStep();
    }

    /**
     * The server runs the AI unless the entity is immobile, then moves the entity: by its rider
     * when a player controls it, else by its own input. A client copy only carries on with its
     * last known motion, its body taking its yaw while it moves.
     */
    protected void aiStep() {
        if (isImmobile()) {
            xxa = 0;
            zza = 0;
            jumping = false;
        }
        if (getVehicle() != null) return;
        if (level().isClientSide()) {
            move(MoverType.SELF, getDeltaMovement());
            if (getX() != xo || getZ() != zo) yBodyRot = getYRot();
            return;
        }
        if (!isImmobile()) serverAiStep();
        Vec3 input = new Vec3(xxa, yya, zza);
        if (getControllingPassenger() instanceof Player rider && isAlive()) {
            Vec3 ridden = getRiddenInput(rider, input);
            tickRidden(rider, ridden);
            setSpeed(getRiddenSpeed(rider));
            travel(ridden);
        } else {
            travel(input);
        }
    }

    protected void serverAiStep() {
    }

    protected void tickRidden(Player player, Vec3 input) {
    }

    protected Vec3 getRiddenInput(Player player, Vec3 input) {
        return input;
    }

    protected float getRiddenSpeed(Player player) {
        return getSpeed();
    }

    /** Input along the entity's yaw at its speed, then gravity and a flat friction. */
    public void travel(Vec3 input) {
        double yaw = Math.toRadians(getYRot());
        // Input is not normalized, so input of 1 on both axes moves about 1.41 times as far as 1
        // on one axis; the game first scales any input longer than 1 down to length 1 and has
        // separate water and lava movement.
        double sx = input.x * speed, sz = input.z * speed;
        Vec3 v = getDeltaMovement().add(sx * Math.cos(yaw) - sz * Math.sin(yaw), 0, sz * Math.cos(yaw) + sx * Math.sin(yaw));
        setDeltaMovement(v);
        move(MoverType.SELF, v);
        Vec3 a = getDeltaMovement();
        double f = onGround() ? 0.546 : 0.91;
        setDeltaMovement(a.x * f, isNoGravity() ? a.y * 0.98 : (a.y - 0.08) * 0.98, a.z * f);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        // Only health is saved, so effects are lost across a save, unlike the game, which stores
        // active effects too.
        out.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        health = in.getFloatOr("Health", health);
    }
}
