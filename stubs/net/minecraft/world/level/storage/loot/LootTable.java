// Stand-in for Minecraft's LootTable: a marker type for loot table keys; tables are data.
package net.minecraft.world.level.storage.loot;

public final class LootTable {
    private LootTable() {}
}
