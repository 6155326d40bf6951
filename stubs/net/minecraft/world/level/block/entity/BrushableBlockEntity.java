// Stand-in for Minecraft's BrushableBlockEntity: loot table, seed and brushing progress that resets when stalled.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

public class BrushableBlockEntity extends BlockEntity {
    /** Ticks without a brush stroke after which the progress is dropped. */
    private static final int RESET_DELAY = 40;
    private ResourceKey<LootTable> lootTable;
    private long lootTableSeed;
    private int brushCount;
    private long brushCountResetsAtTick;

    public BrushableBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BRUSHABLE_BLOCK, pos, state);
    }

    public void setLootTable(ResourceKey<LootTable> table, long seed) {
        this.lootTable = table;
        this.lootTableSeed = seed;
    }

    public ResourceKey<LootTable> getLootTable() {
        return lootTable;
    }

    public long getLootTableSeed() {
        return lootTableSeed;
    }

    public int getBrushCount() {
        return brushCount;
    }

    /** One brush stroke at the given game time. */
    public void brush(long gameTime) {
        brushCount++;
        brushCountResetsAtTick = gameTime + RESET_DELAY;
    }

    public void checkReset(ServerLevel level) {
        // Drops all progress at once; Minecraft's takes off two every four ticks.
        if (brushCount > 0 && level.getGameTime() >= brushCountResetsAtTick) brushCount = 0;
    }
}
