/*
 * Checks fossil blocks in a server level. A placed fossil sandstone gets a brushable block entity
 * with the fossil loot table and a seed drawn from its position. That block resets a stalled brush
 * and stays in place over air. Mined deepslate fossil stone is placed and broken 400 times at one
 * spot, and its drops are tallied into bands per outcome.
 */
package com.veldatro.prehistoricwilds.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldatro.prehistoricwilds.TestGame;
import com.veldatro.prehistoricwilds.registry.ModContent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Fossil blocks placed, ticked and mined in a level. */
class FossilBlockTest {

    @Test
    void placedFossilIsBrushableResetsStalledBrushingAndDoesNotFall() {
        ServerLevel level = TestGame.level(1);
        BlockPos pos = new BlockPos(3, 5, -2);   // air below
        // The brushable type refuses the block unless allowBrushing added it.
        level.setBlock(pos, ModContent.FOSSIL_SANDSTONE.defaultBlockState(), 3);
        BrushableBlockEntity be = (BrushableBlockEntity) level.getBlockEntity(pos);
        assertEquals(ModContent.FOSSIL_LOOT, be.getLootTable());
        // The seed comes from the packed position, so each spot rolls its own loot, and the same
        // spot rolls the same.
        assertEquals(pos.asLong() * 31 + 7, be.getLootTableSeed());
        be.brush(-40);   // a stroke that has stalled by the block's first tick
        TestGame.tick(level, 3);
        // Within three ticks the stalled stroke is dropped and the brush count is back to zero.
        assertEquals(0, be.getBrushCount());
        assertTrue(level.getBlockState(pos).is(ModContent.FOSSIL_SANDSTONE));
        // The block stays put over air instead of falling.
        assertTrue(level.getBlockState(pos.below()).isAir());
    }

    @Test
    void miningDropsRubblePlusAFossilOrOneOrTwoBonesOrNothing() {
        ServerLevel level = TestGame.level(7);
        BlockPos pos = new BlockPos(0, 1, 0);
        int[] extras = new int[3];   // none, fossil, bones
        Set<Item> fossils = new HashSet<>();
        Set<Integer> boneCounts = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            level.setBlock(pos, ModContent.DEEPSLATE_FOSSIL_STONE.defaultBlockState(), 3);
            level.destroyBlock(pos, true);
            // The drops are discarded at once, so the next round's scan sees only its own items;
            // the list still holds them for the checks below.
            List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(-2, -2, -2, 3, 3, 3));
            drops.forEach(ItemEntity::discard);
            // The rubble is always the first drop.
            assertTrue(drops.get(0).getItem().is(Items.COBBLED_DEEPSLATE));
            if (drops.size() == 1) { extras[0]++; continue; }
            // A second stack is the only extra allowed, never more.
            assertEquals(2, drops.size());
            ItemStack extra = drops.get(1).getItem();
            if (extra.is(Items.BONE)) {
                extras[2]++;
                boneCounts.add(extra.getCount());
            } else {
                // A non-null species marks the extra as a fossil item.
                assertNotNull(ModContent.fossilSpecies(extra));
                assertEquals(1, extra.getCount());
                extras[1]++;
                fossils.add(extra.getItem());
            }
        }
        // 35% / 30% / 35%, give or take the spread of 400 rolls
        assertTrue(extras[0] > 110 && extras[0] < 170, "none " + extras[0]);
        assertTrue(extras[1] > 90 && extras[1] < 150, "fossil " + extras[1]);
        assertTrue(extras[2] > 110 && extras[2] < 170, "bones " + extras[2]);
        // All four species' fossils turn up in 400 rolls.
        assertEquals(4, fossils.size());
        // Bone extras come as stacks of 1 and of 2, and no other size.
        assertEquals(Set.of(1, 2), boneCounts);
    }
}
