package com.veldatro.prehistoricwilds.block;

import com.veldatro.prehistoricwilds.registry.ModContent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BrushableBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;

import org.jspecify.annotations.Nullable;

/**
 * A brushable fossil block: brushing reveals an item from the fossil loot table;
 * mining it drops its rubble block and sometimes a fossil or bones.
 */
public class FossilBlock extends BrushableBlock {
    private final Block rubble;

    public FossilBlock(Block turnsInto, Block rubble, SoundEvent brush, SoundEvent complete, BlockBehaviour.Properties props) {
        super(turnsInto, brush, complete, props);
        this.rubble = rubble;
    }

    /** Lets the block entity reset brushing progress that has stalled. */
    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        // The block entity may be missing, for example right after replacement, so the type check
        // guards the call.
        if (level.getBlockEntity(pos) instanceof BrushableBlockEntity be) {
            be.checkReset(level);
        }
    }

    /** Suppresses the inherited ambient particles. */
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource rand) { }

    /** The vanilla brushable block entity, given the fossil loot table so brushing
     *  yields fossil loot instead of vanilla archaeology items. */
    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        BrushableBlockEntity be = new BrushableBlockEntity(pos, state);
        // The seed is derived from the position, so a given spot always rolls the same brush loot.
        // For example, position long 1 gives seed 38.
        be.setLootTable(ModContent.FOSSIL_LOOT, pos.asLong() * 31L + 7L);
        return be;
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        // The rubble block always drops. The extras below are exclusive.
        drops.add(new ItemStack(rubble));
        RandomSource rand = params.getLevel().getRandom();
        // A fossil drops 30% of the time. Otherwise bones drop with chance 0.7 × 0.5 = 35%, so
        // nothing extra drops 35% of the time.
        if (rand.nextFloat() < 0.3f) {
            drops.add(new ItemStack(ModContent.randomFossil(rand)));   // a random whole fossil
        } else if (rand.nextFloat() < 0.5f) {
            // One or two bones.
            drops.add(new ItemStack(Items.BONE, 1 + rand.nextInt(2)));
        }
        return drops;
    }
}
