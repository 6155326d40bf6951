/*
 * Runs a placed egg through three hatch states on scheduled block ticks, then replaces it with a
 * baby of the species given at construction. onPlace schedules the wait, halved when isWarm finds
 * heat nearby. tick either cracks the egg one stage further or, at the last stage, removes the
 * block and spawns the baby, tamed to a close player if there is one. animateTick shows
 * client-side cues from the same state and heat check.
 */
package com.veldatro.prehistoricwilds.block;

import com.veldatro.prehistoricwilds.entity.Dinosaur;
import com.veldatro.prehistoricwilds.entity.Species;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A dinosaur egg. It cracks through its hatch stages, then hatches into a baby of
 * its species, tamed to the nearest player within 12 blocks. A nearby heat source
 * (fire, campfire, lava, magma) halves the stage delay.
 */
public class DinoEggBlock extends Block {
    /**
     * Hatch stage: 0 is fresh, 1 cracked, 2 ready; tick hatches the egg only when it runs at 2.
     */
    public static final IntegerProperty HATCH = BlockStateProperties.HATCH;   // 0..2
    /**
     * Public and mutable; it is read when onPlace schedules a tick, so a change affects only later
     * schedules.
     */
    public static int stageTicks = 1800;    // ~1.5 min per stage; ~4.5 min to hatch

    private final Species species;
    private final VoxelShape shape;

    public DinoEggBlock(Species species, int size16ths, int height16ths, BlockBehaviour.Properties props) {
        super(props);
        this.species = species;
        // Example: size16ths 10 gives inset 3, so the box spans 3 to 13 on x and z; height is used
        // as given, from the floor up.
        double inset = (16 - size16ths) / 2.0;   // centre the shape horizontally
        this.shape = Block.box(inset, 0, inset, 16 - inset, height16ths, 16 - inset);
        registerDefaultState(stateDefinition.any().setValue(HATCH, 0));
    }

    public Species species() { return species; }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
        b.add(HATCH);
    }

    @Override
    protected VoxelShape getShape(BlockState s, BlockGetter w, BlockPos p, CollisionContext c) {
        return shape;
    }

    /** Mobs never path through an egg. */
    @Override
    protected boolean isPathfindable(BlockState s, PathComputationType t) { return false; }

    /** True if fire, a campfire, lava, magma or a lava cauldron is within 2 blocks horizontally and 1 vertically. */
    public static boolean isWarm(BlockGetter level, BlockPos center) {
        // Scans a 5 by 3 by 5 box, 75 positions including the egg's own, and stops at the first
        // heat block found.
        for (BlockPos p : BlockPos.betweenClosed(center.offset(-2, -1, -2), center.offset(2, 1, 2))) {
            BlockState s = level.getBlockState(p);
            Block b = s.getBlock();
            if (s.is(BlockTags.FIRE) || s.is(BlockTags.CAMPFIRES)
                    || b == Blocks.LAVA || b == Blocks.MAGMA_BLOCK || b == Blocks.LAVA_CAULDRON) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {
        if (level.isClientSide()) return;
        // Example: with the default 1800, a warm egg waits 900 plus 0 to 199 random ticks, a cold
        // one 1800 to 1999.
        int delay = isWarm(level, pos) ? stageTicks / 2 : stageTicks;   // heat halves incubation
        level.scheduleTick(pos, this, delay + level.getRandom().nextInt(200));
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        int hatch = state.getValue(HATCH);
        // Stages 0 and 1 only crack: the egg moves up one stage and returns, with flag 2 sending
        // the new state to clients without a neighbour update.
        if (hatch < 2) {
            level.playSound(null, pos, SoundEvents.SNIFFER_EGG_CRACK, SoundSource.BLOCKS, 0.8f, 0.85f + rand.nextFloat() * 0.2f);
            level.setBlock(pos, state.setValue(HATCH, hatch + 1), 2);
            return;
        }
        // Hatch!
        level.playSound(null, pos, SoundEvents.SNIFFER_EGG_HATCH, SoundSource.BLOCKS, 1.0f, 0.8f + rand.nextFloat() * 0.2f);
        // The egg is removed without drops before the baby is created, so hatching never yields an
        // egg item; if create returns null, the egg is simply gone.
        level.destroyBlock(pos, false);
        Dinosaur baby = species.type().create(level, EntitySpawnReason.BREEDING);
        if (baby == null) return;
        Vec3 c = Vec3.atBottomCenterOf(pos);
        baby.setBaby(true);
        baby.snapTo(c.x, c.y, c.z, Mth.wrapDegrees(rand.nextFloat() * 360f), 0f);
        // Only a player within 12 blocks tames the baby and draws its gaze; with none in range it
        // spawns untamed.
        Player near = level.getNearestPlayer(c.x, c.y, c.z, 12.0, false);  // hatchlings imprint on the nearest player
        if (near != null) {
            baby.tame(near);
            baby.getLookControl().setLookAt(near);
        }
        level.addFreshEntity(baby);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, c.x, c.y + 0.4, c.z, 12, 0.3, 0.3, 0.3, 0.0);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource rand) {
        // At stage 2, about one frame in six shows a crit particle near the egg's centre.
        if (state.getValue(HATCH) == 2 && rand.nextInt(6) == 0) {
            level.addParticle(ParticleTypes.CRIT,
                    pos.getX() + 0.5 + rand.nextGaussian() * 0.15, pos.getY() + 0.5,
                    pos.getZ() + 0.5 + rand.nextGaussian() * 0.15, 0.0, 0.05, 0.0);
        }
        // The 1-in-10 roll comes first, so the 75-block isWarm scan runs on only about a tenth of
        // frames.
        if (rand.nextInt(10) == 0 && isWarm(level, pos)) {
            level.addParticle(ParticleTypes.SMALL_FLAME,
                    pos.getX() + 0.5 + rand.nextGaussian() * 0.2, pos.getY() + 0.2,
                    pos.getZ() + 0.5 + rand.nextGaussian() * 0.2, 0.0, 0.02, 0.0);
        }
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The hatch stage is not carried by the item, and loot parameters are ignored.
        return List.of(new ItemStack(this));   // always drops itself
    }
}
