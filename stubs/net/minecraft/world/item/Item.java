// Stand-in for Minecraft's Item: an item kind with its id and spawn egg type.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    /** The item made for each block, filled by BlockItem. */
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public static Item byBlock(Block block) {
        // Items.AIR is read first, so the vanilla block items exist before the lookup.
        Item air = Items.AIR;
        return BY_BLOCK.getOrDefault(block, air);
    }

    public Properties properties() {
        return properties;
    }

    @Override
    public Item asItem() {
        return this;
    }

    @Override
    public String toString() {
        return "Item{" + (properties.id == null ? "?" : properties.id.location()) + "}";
    }

    public static class Properties {
        public ResourceKey<Item> id;
        public boolean blockDescriptionPrefix;
        public EntityType<?> spawnEggType;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /**
         * Ignored here; Minecraft stores the rarity.
         */
        public Properties rarity(Rarity rarity) {
            return this;
        }

        /**
         * Ignored here, so stacks have no size limit.
         */
        public Properties stacksTo(int max) {
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockDescriptionPrefix = true;
            return this;
        }

        public Properties spawnEgg(EntityType<?> type) {
            this.spawnEggType = type;
            return this;
        }
    }
}
