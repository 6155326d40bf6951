// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return Items.TAGS.getOrDefault(tag, java.util.List.of()).contains(getItem());
    }

    public void shrink(int n) {
        count -= n;
    }

    public void consume(int n, LivingEntity user) {
        // Shrinks even for a creative-mode user here, unlike Minecraft, which leaves the stack
        // untouched then.
        shrink(n);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
