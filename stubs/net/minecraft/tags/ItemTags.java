// Stand-in for Minecraft's ItemTags: the item tags the mod reads; members are fixed in Items.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> MEAT = create("meat");
    public static final TagKey<Item> FISHES = create("fishes");
    public static final TagKey<Item> LEAVES = create("leaves");

    private ItemTags() {}

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
    }
}
