// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests name, and their tags.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block COBBLESTONE = register("cobblestone");
    public static final Block DEEPSLATE = register("deepslate");
    public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate");
    public static final Block SANDSTONE = register("sandstone");
    public static final Block GRASS_BLOCK = register("grass_block");
    public static final Block WATER = register("water");
    public static final Block LAVA = register("lava");
    public static final Block MAGMA_BLOCK = register("magma_block");
    public static final Block LAVA_CAULDRON = register("lava_cauldron");
    public static final Block FIRE = register("fire");
    public static final Block CAMPFIRE = register("campfire");
    /** Fixed tag membership. */
    public static final Map<TagKey<Block>, List<Block>> TAGS = Map.of(
            BlockTags.FIRE, List.of(FIRE), BlockTags.CAMPFIRES, List.of(CAMPFIRE));

    private Blocks() {}

    private static Block register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // Every block here is a plain Block with default properties, so fire, campfire, water and
        // lava lack the behaviour of their Minecraft classes.
        return Registry.register(BuiltInRegistries.BLOCK, id,
                new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }
}
