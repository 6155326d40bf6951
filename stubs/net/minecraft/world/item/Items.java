// Stand-in for Minecraft's Items: the vanilla items the mod and its tests name, and their tags.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", null);
    public static final Item BONE = register("bone", null);
    public static final Item SADDLE = register("saddle", null);
    public static final Item SHEARS = register("shears", null);
    public static final Item WHEAT = register("wheat", null);
    public static final Item SWEET_BERRIES = register("sweet_berries", null);
    public static final Item MELON_SLICE = register("melon_slice", null);
    public static final Item APPLE = register("apple", null);
    public static final Item BEEF = register("beef", null);
    public static final Item PORKCHOP = register("porkchop", null);
    public static final Item COD = register("cod", null);
    public static final Item SALMON = register("salmon", null);
    public static final Item OAK_LEAVES = register("oak_leaves", null);
    public static final Item COBBLESTONE = register("cobblestone", Blocks.COBBLESTONE);
    public static final Item COBBLED_DEEPSLATE = register("cobbled_deepslate", Blocks.COBBLED_DEEPSLATE);
    public static final Item SANDSTONE = register("sandstone", Blocks.SANDSTONE);
    /** Fixed tag membership. */
    public static final Map<TagKey<Item>, List<Item>> TAGS = Map.of(
            ItemTags.MEAT, List.of(BEEF, PORKCHOP),
            ItemTags.FISHES, List.of(COD, SALMON),
            ItemTags.LEAVES, List.of(OAK_LEAVES));

    private Items() {}

    private static Item register(String name, Block block) {
        Identifier id = Identifier.withDefaultNamespace(name);
        Item.Properties p = new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id));
        // Block items get no block description prefix here, unlike Minecraft's block item
        // registration.
        return Registry.register(BuiltInRegistries.ITEM, id, block == null ? new Item(p) : new BlockItem(block, p));
    }
}
