// Stand-in for Minecraft's Entity: position, motion on a flat ground check, riding, synced data, saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    private final UUID uuid;
    public int tickCount;
    public double xo, yo, zo;
    public float yRotO;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, noGravity, removed, sprinting;
    protected double fallDistance;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random, so the level seed fixes each entity's random and UUID,
        // unlike the game, which seeds every entity independently.
        this.random = RandomSource.create(level.getRandom().nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder b = new SynchedEntityData.Builder();
        defineSynchedData(b);
        this.entityData = b.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // Sets onGround from the heightmap column under the new x and z, unlike the game, where
        // setPos leaves onGround alone and only move's collision sets it.
        this.onGround = y <= groundAt(x, z);
    }

    private int groundAt(double px, double pz) {
        return level.getHeight(Heightmap.Types.MOTION_BLOCKING, Mth.floor(px), Mth.floor(pz));
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        xo = x;
        yo = y;
        zo = z;
        setRot(yRot, xRot);
        yRotO = yRot;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    protected void setRot(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    public Vec3 getLookAngle() {
        return Vec3.directionFromRotation(xRot, yRot);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 v) {
        this.deltaMovement = v;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double dx, double dy, double dz) {
        setDeltaMovement(deltaMovement.add(dx, dy, dz));
    }

    /** Moves by the given amount; landing on the column's top stops the fall. */
    public void move(MoverType type, Vec3 v) {
        // Only height is checked here, unlike the game's box collision: no wall or ceiling stops
        // sideways or upward motion, and the mover type is ignored.
        double ground = groundAt(x + v.x, z + v.z);
        x += v.x;
        z += v.z;
        y += v.y;
        onGround = y <= ground;
        if (onGround) {
            y = ground;
            if (deltaMovement.y < 0) deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
        }
        checkFallDamage(v.y, onGround, level.getBlockState(blockPosition().below()), blockPosition().below());
    }

    protected void checkFallDamage(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, new DamageSource("fall", null));
            resetFallDistance();
        } else if (dy < 0) {
            fallDistance -= dy;
        }
    }

    public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void resetFallDistance() {
        fallDistance = 0;
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isInWater() {
        return level.getBlockState(blockPosition()).is(Blocks.WATER);
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public float getScale() {
        return 1.0F;
    }

    public float getBbWidth() {
        return type.getWidth() * getScale();
    }

    public float getBbHeight() {
        return type.getHeight() * getScale();
    }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public double distanceToSqr(double px, double py, double pz) {
        return position().distanceToSqr(new Vec3(px, py, pz));
    }

    public double distanceToSqr(Vec3 v) {
        return position().distanceToSqr(v);
    }

    public double distanceToSqr(Entity e) {
        return distanceToSqr(e.position());
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        removed = true;
    }

    /**
     * Always succeeds and never leaves a previous vehicle first, unlike the game, which dismounts
     * an existing ride and checks whether riding is allowed, so it can return false.
     */
    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        setPos(vehicle.x, vehicle.y + vehicle.getBbHeight(), vehicle.z);
        return true;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public LivingEntity getControllingPassenger() {
        return null;
    }

    /** True where this copy of the entity decides its own motion: on the server. */
    public boolean isLocalInstanceAuthoritative() {
        return !level.isClientSide();
    }

    public void handleEntityEvent(byte id) {
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        // Spawns an entity even for an empty stack, unlike the game, which returns null then.
        ItemEntity e = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(e);
        return e;
    }

    public Component getDisplayName() {
        return Component.translatable("entity." + type.key().location().namespace() + "." + type.key().location().path());
    }

    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        tickCount++;
        if (vehicle != null) setPos(vehicle.x, vehicle.y + vehicle.getBbHeight(), vehicle.z);
    }

    public void saveWithoutId(ValueOutput out) {
        // Only NoGravity and subclass data are written, unlike the game, which also saves
        // position, motion, rotation and UUID.
        if (noGravity) out.putBoolean("NoGravity", true);
        addAdditionalSaveData(out);
    }

    public void load(ValueInput in) {
        setNoGravity(in.getBooleanOr("NoGravity", false));
        readAdditionalSaveData(in);
    }

    protected void addAdditionalSaveData(ValueOutput out) {
    }

    protected void readAdditionalSaveData(ValueInput in) {
    }
}
