/*
 * Places species eggs in a ticking server level and times each hatch stage by polling the block
 * state until it changes. hatch() drives all three stages and then checks the single baby that
 * appears. warmedBy() times only the first stage beside one heat block, in a fresh level each
 * call. An unheated stage must land in [1800, 2000) ticks and a heated one in [900, 1100).
 */
package com.veldatro.prehistoricwilds.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldatro.prehistoricwilds.TestGame;
import com.veldatro.prehistoricwilds.entity.Dinosaur;
import com.veldatro.prehistoricwilds.entity.Species;
import com.veldatro.prehistoricwilds.registry.ModContent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** Dinosaur eggs cracking and hatching in a ticking level. */
class DinoEggBlockTest {
    /**
     * Spans a few blocks around the egg at the origin, enough to catch the newborn or a mined
     * drop.
     */
    private static final AABB NEAR = new AABB(-3, -3, -3, 4, 4, 4);
    private final ServerLevel level = TestGame.level(5);
    private final BlockPos pos = new BlockPos(0, 0, 0);

    /** Ticks the level until the block at pos changes; returns how many ticks that took. */
    private int ticksToChange() {
        // The state is captured before ticking and compared with equals, so any change counts,
        // whether a new hatch stage or the block turning to air.
        BlockState s = level.getBlockState(pos);
        // The 3000-tick cap is above the longest expected stage (under 2000), so it only trips if
        // the egg stalls.
        return TestGame.until(level, () -> !level.getBlockState(pos).equals(s), 3000);
    }

    /** Hatches an egg of the species, checking each stage lasts within [min, min + 200). */
    private Dinosaur hatch(Species species, int min) {
        level.setBlock(pos, ModContent.EGG_BLOCKS.get(species).defaultBlockState(), 3);
        // Three changes are expected: stage 0 to 1, 1 to 2, then 2 to air when it hatches.
        for (int hatch = 0; hatch < 3; hatch++) {
            assertEquals(hatch, level.getBlockState(pos).getValue(DinoEggBlock.HATCH));
            int t = ticksToChange();
            // With min 1800, for example, 1800 to 1999 ticks pass and 2000 fails.
            assertTrue(t >= min && t < min + 200, "stage " + hatch + " took " + t);
        }
        assertTrue(level.getBlockState(pos).isAir());
        // Exactly one dinosaur in the box means the hatch spawned one baby and nothing else was
        // there.
        List<Dinosaur> born = level.getEntitiesOfClass(Dinosaur.class, NEAR);
        assertEquals(1, born.size());
        assertEquals(species.type(), born.get(0).getType());
        assertTrue(born.get(0).isBaby());
        return born.get(0);
    }

    @Test
    void eggCracksTwiceThenHatchesABabyTamedToTheNearPlayer() {
        // Nearer than the follow-owner start, so only the hatch turns its look to the player.
        Player player = TestGame.player(level, 6.5, 0, 0.5);
        // No heat is placed here, so the full 1800-tick stages apply.
        Dinosaur baby = hatch(Species.VELOCIRAPTOR, 1800);
        assertTrue(baby.isOwnedBy(player));
        assertEquals(player.getX(), baby.getLookControl().getWantedX());
        assertEquals(player.getZ(), baby.getLookControl().getWantedZ());
        // A mined egg drops itself.
        Block egg = ModContent.EGG_BLOCKS.get(Species.PTERANODON);
        level.setBlock(pos, egg.defaultBlockState(), 3);
        level.destroyBlock(pos, true);
        // Only item entities are listed, so the baby raptor still standing nearby does not count.
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, NEAR);
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(egg.asItem()));
    }

    @Test
    void heatedEggsHatchTamedOnlyWithAPlayerWithinTwelveBlocks() {
        // At z 13.1 the player is just outside twelve blocks of the egg.
        Player player = TestGame.player(level, 0.5, 0, 13.1);
        // This campfire sits at the (2, 1, -2) corner of the heat range, which is enough to halve
        // each stage to 900.
        level.setBlock(new BlockPos(2, 1, -2), Blocks.CAMPFIRE.defaultBlockState(), 3);
        Dinosaur wild = hatch(Species.TYRANNOSAURUS, 900);
        assertFalse(wild.isTame());
        // Removed so the second hatch again finds exactly one dinosaur in the box.
        wild.discard();
        // Moved to just inside twelve blocks before the second egg; the campfire stays.
        player.snapTo(0.5, 0, 12.4, 0, 0);
        assertTrue(hatch(Species.TYRANNOSAURUS, 900).isOwnedBy(player));
    }

    /** Places lone heat at the offset, then an egg; true when the first stage was halved. */
    private boolean warmedBy(Block heat, int dx, int dy, int dz) {
        // A new level per call keeps heat blocks from earlier calls away, so each egg has exactly
        // one heat source.
        ServerLevel l = TestGame.level(9);
        l.setBlock(pos.offset(dx, dy, dz), heat.defaultBlockState(), 3);
        l.setBlock(pos, ModContent.EGG_BLOCKS.get(Species.TRICERATOPS).defaultBlockState(), 3);
        // The cap of 2000 allows a full stage; 1100 splits a halved stage of 900 to 1099 ticks
        // from an unheated one of 1800 or more.
        return TestGame.until(l, () -> l.getBlockState(pos).getValue(DinoEggBlock.HATCH) == 1, 2000) <= 1100;
    }

    @Test
    void heatCountsWithinTwoBlocksAcrossAndOneUpOrDown() {
        // These four offsets are the corners of the range, two blocks out on both horizontal axes
        // and one up or down, each with a different heat block.
        assertTrue(warmedBy(Blocks.FIRE, 2, 1, 2));
        assertTrue(warmedBy(Blocks.LAVA, -2, -1, -2));
        assertTrue(warmedBy(Blocks.MAGMA_BLOCK, -2, 1, 2));
        assertTrue(warmedBy(Blocks.LAVA_CAULDRON, 2, -1, -2));
        // One step past the range on any axis, three across or two up or down, leaves the stage
        // unhalved.
        assertFalse(warmedBy(Blocks.LAVA, 3, 0, 0));
        assertFalse(warmedBy(Blocks.LAVA, 0, 2, 0));
        assertFalse(warmedBy(Blocks.LAVA, 0, -2, 0));
        assertFalse(warmedBy(Blocks.FIRE, 0, 0, -3));
        // A non-heat block right beside the egg does not halve the stage either.
        assertFalse(warmedBy(Blocks.STONE, 1, 0, 0));
    }
}
