// Stand-in for Minecraft's Level: block and entity storage, scheduled ticks; no chunks or physics.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.ticks.LevelTicks;

public class Level implements BlockGetter {
    private final boolean clientSide;
    private final RandomSource random;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final LevelTicks<Block> blockTicks = new LevelTicks<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime;
    /** What the level played and showed, so a run can see it. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();

    public Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.random = RandomSource.create(seed);
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    /**
     * Fixed time-of-day bounds decide this here, unlike Minecraft, which goes by how dark the sky
     * has become.
     */
    public boolean isDarkOutside() {
        long t = dayTime % 24000;
        return t >= 13000 && t < 23000;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Flags are ignored here: neighbours are never notified and nothing is synced, where Minecraft
     * uses the flags to choose both.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!clientSide) {
            if (old.getBlock() != state.getBlock()) {
                blockEntities.remove(pos);
                if (state.getBlock() instanceof EntityBlock eb) {
                    BlockEntity be = eb.newBlockEntity(pos, state);
                    if (be != null) blockEntities.put(pos, be);
                }
            }
            state.onPlace(this, pos, old, false);
        }
        return true;
    }

    /**
     * Drops land at the block's centre with no break particles or sound here, unlike Minecraft,
     * which scatters them and plays the break effect.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        if (drop && this instanceof ServerLevel server) {
            for (var stack : state.getDrops(new LootParams.Builder(server))) {
                addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
            }
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        blockTicks.schedule(pos, block, gameTime + delay);
    }

    public LevelTicks<Block> getBlockTicks() {
        return blockTicks;
    }

    /** One above the highest non-air block in the column, or 0 over an empty column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int top = 0;
        for (BlockPos p : blocks.keySet()) if (p.getX() == x && p.getZ() == z) top = Math.max(top, p.getY() + 1);
        return top;
    }

    /**
     * Always true here; Minecraft may refuse, for example an entity whose UUID is already present.
     */
    public boolean addFreshEntity(Entity e) {
        entities.add(e);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    /**
     * Spectators are kept and the flag is ignored here; Minecraft always skips spectators and,
     * with the flag set, creative players too.
     */
    public Player getNearestPlayer(double x, double y, double z, double maxDistance, boolean creativeOnlyExcluded) {
        Player best = null;
        double bestD = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (Entity e : entities) {
            double d = e.distanceToSqr(x, y, z);
            if (e instanceof Player p && !p.isRemoved() && d < bestD) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }

    /** Hands the event to the entity as its client copy would receive it. */
    public void broadcastEntityEvent(Entity e, byte id) {
        e.handleEntityEvent(id);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        sounds.add(sound);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                               float pitch, boolean distanceDelay) {
        sounds.add(sound);
    }

    /**
     * Recorded on either side here; in Minecraft this call shows nothing on a server level.
     */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }

    /**
     * One game tick: time moves on, due block ticks run (if that block is still there), then every
     * entity ticks and removed ones are dropped.
     */
    public void tick() {
        gameTime++;
        dayTime++;
        if (this instanceof ServerLevel server) {
            for (LevelTicks.Scheduled<Block> t : blockTicks.takeDue(gameTime)) {
                BlockState s = getBlockState(t.pos());
                if (s.is(t.type())) s.tick(server, t.pos(), random);
            }
        }
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(Entity::isRemoved);
    }
}
