/*
 * Drives an incubator through useItemOn with a player standing two blocks east. Its progress is
 * read from the block state's light emission and its output from item entities in a box around it.
 * A fossil goes in one at a time and passes four 400-tick stages, raising the light by 3 each
 * time. It then drops as that species' egg item. Other items pass through, a second fossil is
 * refused and breaking the block returns the fossil inside.
 */
package com.veldatro.prehistoricwilds.block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.veldatro.prehistoricwilds.TestGame;
import com.veldatro.prehistoricwilds.entity.Species;
import com.veldatro.prehistoricwilds.registry.ModContent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

/** The incubator loaded with fossils, ticked and broken in a level. */
class IncubatorBlockTest {
    private final ServerLevel level = TestGame.level(2);
    private final BlockPos pos = new BlockPos(4, 1, 4);
    private final Player player = TestGame.player(level, 6, 1, 4);

    private InteractionResult use(ItemStack stack) {
        // The hit result aims at the block's position, as a click on the incubator would.
        return level.getBlockState(pos).useItemOn(stack, level, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    private int light() {
        // The light emission doubles as a progress read-out: 3 when empty, then 6, 9, 12 and 15.
        return level.getBlockState(pos).getLightEmission();
    }

    private List<Item> drops() {
        // Lists the item types only, so stack counts are not compared.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(3, 0, 3, 6, 4, 6)).stream()
                .map(e -> e.getItem().getItem()).toList();
    }

    @Test
    void fossilBecomesItsSpeciesEggAfterFourStages() {
        level.setBlock(pos, ModContent.INCUBATOR.defaultBlockState(), 3);
        assertEquals(3, light());
        // A stack of two leaves one fossil for the reload at the end.
        ItemStack fossil = new ItemStack(ModContent.FOSSILS.get(Species.TRICERATOPS), 2);
        assertEquals(InteractionResult.SUCCESS, use(fossil));
        assertEquals(1, fossil.getCount());
        // Each round checks the light one tick before a stage ends and then crosses it. The light
        // is 6, 9, 12 and 15 at ticks 399, 799, 1199 and 1599, and tick 1600 drops the egg.
        for (int light = 6; light <= 15; light += 3) {
            TestGame.tick(level, 399);
            assertEquals(light, light());
            TestGame.tick(level, 1);
        }
        assertEquals(List.of(ModContent.EGG_BLOCKS.get(Species.TRICERATOPS).asItem()), drops());
        assertEquals(3, light());   // emptied
        // Once emptied, the incubator takes the remaining fossil again.
        assertEquals(InteractionResult.SUCCESS, use(fossil));
    }

    @Test
    void otherItemPassesSecondFossilFailsAndBreakingGivesTheFossilBack() {
        level.setBlock(pos, ModContent.INCUBATOR.defaultBlockState(), 3);
        ItemStack bone = new ItemStack(Items.BONE);
        // A non-fossil returns TRY_WITH_EMPTY_HAND, so the usual item use goes ahead and the bone
        // is not taken.
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, use(bone));
        assertEquals(1, bone.getCount());
        assertEquals(3, light());
        Item rex = ModContent.FOSSILS.get(Species.TYRANNOSAURUS);
        assertEquals(InteractionResult.SUCCESS, use(new ItemStack(rex)));
        ItemStack raptor = new ItemStack(ModContent.FOSSILS.get(Species.VELOCIRAPTOR));
        // While a fossil is inside, another one is refused with FAIL and its stack is left whole.
        assertEquals(InteractionResult.FAIL, use(raptor));
        assertEquals(1, raptor.getCount());
        level.destroyBlock(pos, true);
        // The order is checked: the incubator's own item first, then the fossil it held.
        assertEquals(List.of(ModContent.INCUBATOR.asItem(), rex), drops());
    }
}
