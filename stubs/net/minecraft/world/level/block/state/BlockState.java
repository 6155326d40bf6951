// Stand-in for Minecraft's BlockState: an immutable block with property values; calls the block's hooks.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final Map<IntegerProperty, Integer> values;

    public BlockState(Block block, Map<IntegerProperty, Integer> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    public Integer getValue(IntegerProperty p) {
        Integer v = values.get(p);
        if (v == null) throw new IllegalArgumentException("No property " + p.name() + " on " + block);
        return v;
    }

    public BlockState setValue(IntegerProperty p, int value) {
        getValue(p);
        if (value < p.min() || value > p.max()) throw new IllegalArgumentException(p.name() + " cannot be " + value);
        Map<IntegerProperty, Integer> next = new HashMap<>(values);
        next.put(p, value);
        // Builds a new state on each call, whereas Minecraft returns its one shared instance for
        // each value set; equals and hashCode below therefore compare by block and values, not by
        // identity as Minecraft does.
        return new BlockState(block, Map.copyOf(next));
    }

    public boolean is(Block b) {
        return block == b;
    }

    public boolean is(TagKey<Block> tag) {
        return Blocks.TAGS.getOrDefault(tag, List.of()).contains(block);
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public int getLightEmission() {
        return block.properties().lightEmission.applyAsInt(this);
    }

    public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) {
        block.onPlace(this, level, pos, old, moved);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
        block.tick(this, level, pos, random);
    }

    public List<ItemStack> getDrops(LootParams.Builder params) {
        return block.getDrops(this, params);
    }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return block.getShape(this, level, pos, CollisionContext.empty());
    }

    public boolean isPathfindable(PathComputationType type) {
        return block.isPathfindable(this, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return block + "" + values;
    }
}
