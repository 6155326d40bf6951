/*
 * Turns a fossil into an egg item over timed stages, keeping all state in two block properties:
 * SPECIES holds the loaded species' ordinal plus one, with 0 meaning empty, and PROGRESS counts
 * stages 0 to 3. useItemOn loads a fossil and schedules the first tick; each tick advances
 * PROGRESS and reschedules until the tick after stage 3 ejects the egg and resets both properties.
 */
package com.veldatro.prehistoricwilds.block;

import com.veldatro.prehistoricwilds.entity.Species;
import com.veldatro.prehistoricwilds.registry.ModContent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The Incubator: load a fossil, wait while it advances through its progress
 * stages, and it releases an egg of that species.
 */
public class IncubatorBlock extends Block {
    public static final IntegerProperty PROGRESS = IntegerProperty.create("progress", 0, 3);
    /**
     * Species are stored as ordinal plus one, so this range fits ordinals 0 to 3; setValue rejects
     * anything above 4.
     */
    public static final IntegerProperty SPECIES = IntegerProperty.create("species", 0, 4);
    /** Stage duration in ticks. */
    public static int stageTicks = 400;   // ~20s per stage

    private static final VoxelShape SHAPE = Shapes.or(
            Block.box(1, 0, 1, 15, 4, 15),
            Block.box(2, 4, 2, 14, 15, 14));

    public IncubatorBlock(BlockBehaviour.Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(PROGRESS, 0).setValue(SPECIES, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> b) {
        b.add(PROGRESS, SPECIES);
    }

    @Override
    protected VoxelShape getShape(BlockState s, BlockGetter w, BlockPos p, CollisionContext c) {
        return SHAPE;
    }

    /**
     * Light level: 3 when empty, else 6 + 3 × progress, so 6, 9, 12 and 15 across stages 0 to 3.
     */
    public static int light(BlockState state) {
        return state.getValue(SPECIES) == 0 ? 3 : 6 + 3 * state.getValue(PROGRESS);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        Species species = ModContent.fossilSpecies(stack);
        // Items that are not fossils pass on to empty-hand handling; a loaded incubator refuses
        // another fossil.
        if (species == null) return InteractionResult.TRY_WITH_EMPTY_HAND;
        if (state.getValue(SPECIES) != 0) return InteractionResult.FAIL;   // already incubating
        // Only the server consumes the fossil and changes state; the client still returns SUCCESS
        // so the hand swings.
        if (!level.isClientSide()) {
            stack.consume(1, player);
            // Loading restarts PROGRESS at 0, and flag 3 both updates neighbours and sends the
            // change to clients.
            level.setBlock(pos, state.setValue(SPECIES, species.ordinal() + 1).setValue(PROGRESS, 0), 3);
            level.scheduleTick(pos, this, stageTicks);
            level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 1.0f, 0.8f);
            level.playSound(null, pos, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, 0.4f, 1.6f);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moved) {
        // Restarts the stage chain for a loaded incubator that arrives with no pending tick; the
        // check avoids adding a second one.
        if (!level.isClientSide() && state.getValue(SPECIES) != 0 && !level.getBlockTicks().hasScheduledTick(pos, this)) {
            level.scheduleTick(pos, this, stageTicks);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int species = state.getValue(SPECIES);
        // A tick reaching an empty incubator does nothing and schedules nothing.
        if (species == 0) return;
        int stage = state.getValue(PROGRESS);
        // Four ticks run per fossil: three move PROGRESS from 0 to 3 and the fourth releases the
        // egg, so 4 × 400 = 1600 ticks with the default.
        if (stage < 3) {
            level.setBlock(pos, state.setValue(PROGRESS, stage + 1), 3);
            level.scheduleTick(pos, this, stageTicks);
            level.playSound(null, pos, SoundEvents.BUBBLE_COLUMN_UPWARDS_AMBIENT, SoundSource.BLOCKS, 0.6f, 0.9f);
            return;
        }
        // Done: the egg pops out on top and the incubator empties.
        Species s = Species.byIndex(species - 1);
        // The egg item spawns just above the top face and is nudged upward; the species index is
        // SPECIES minus one.
        ItemEntity egg = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 1.05, pos.getZ() + 0.5,
                new ItemStack(ModContent.EGG_BLOCKS.get(s)));
        egg.setDeltaMovement(0, 0.2, 0);
        level.addFreshEntity(egg);
        // Emptying both properties schedules nothing further, so the incubator waits for the next
        // fossil.
        level.setBlock(pos, state.setValue(SPECIES, 0).setValue(PROGRESS, 0), 3);
        level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 1.4f, 0.7f);
        level.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, 14, 0.25, 0.25, 0.25, 0.02);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (state.getValue(SPECIES) == 0 || random.nextInt(3) != 0) return;
        level.addParticle(ParticleTypes.BUBBLE_POP,
                pos.getX() + 0.3 + random.nextFloat() * 0.4, pos.getY() + 0.5,
                pos.getZ() + 0.3 + random.nextFloat() * 0.4, 0.0, 0.03, 0.0);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // A loaded incubator also returns its fossil, but the stage reached is lost.
        int species = state.getValue(SPECIES);
        if (species == 0) return List.of(new ItemStack(this));
        return List.of(new ItemStack(this), new ItemStack(ModContent.FOSSILS.get(Species.byIndex(species - 1))));
    }
}
