// Stand-in for Minecraft's BlockTags: the block tags the mod reads; members are fixed in Blocks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> FIRE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("fire"));
    public static final TagKey<Block> CAMPFIRES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("campfires"));

    private BlockTags() {}
}
