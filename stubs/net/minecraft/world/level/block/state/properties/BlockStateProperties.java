// Stand-in for Minecraft's BlockStateProperties: the shared properties the mod uses.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final IntegerProperty HATCH = IntegerProperty.create("hatch", 0, 2);

    private BlockStateProperties() {}
}
