/*
 * Starts the game through Main with the fabric argument, the way the launcher does, and checks
 * what the Fabric entrypoints registered. The checks cover the loaded summary with four layers,
 * four renderers and five block render layers, and the two fossil ore features added to overworld
 * biomes. They also cover one spawn entry per ModWorldgen spawn rule and brushable-block support
 * for the three fossil blocks.
 */
package com.veldatro.prehistoricwilds.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.veldatro.prehistoricwilds.Loaded;
import com.veldatro.prehistoricwilds.registry.ModContent;
import com.veldatro.prehistoricwilds.registry.ModWorldgen;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.client.main.Main;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.junit.jupiter.api.Test;

/** Loading on Fabric through the entrypoints fabric.mod.json names, as the launcher does. */
class PrehistoricWildsFabricTest {

    @Test
    void loadsContentWorldgenClientAndBrushableFossils() throws Exception {
        Main.main(new String[] {"fabric"});
        assertEquals(Loaded.CONTENT + " 4 layers 4 renderers [CUTOUT, CUTOUT, CUTOUT, CUTOUT, TRANSLUCENT]", Loaded.summary());
        // Each feature is rendered as its step, its key and whether its selector accepts a tag
        // whose path is is_overworld.
        assertEquals(List.of("UNDERGROUND_ORES " + ModWorldgen.FOSSIL_STONE_PLACED + " true",
                "UNDERGROUND_ORES " + ModWorldgen.FOSSIL_SANDSTONE_PLACED + " true"),
                BiomeModifications.FEATURES.stream().map(f -> f.step() + " " + f.feature() + " "
                        + f.selector().test(t -> t.location().path().equals("is_overworld"))).toList());
        // Each species spawns only in its own tag's biomes, with its rule's weight and group size.
        var rules = ModWorldgen.spawns();
        // Entries are matched by index, so Fabric's SPAWNS list must be in the same order as
        // ModWorldgen.spawns().
        for (int i = 0; i < rules.size(); i++) {
            var r = rules.get(i);
            var s = BiomeModifications.SPAWNS.get(i);
            // Each selector must accept the rule's own biome tag and reject a test that matches
            // nothing.
            assertEquals(List.of(r.type(), r.category(), r.weight(), r.min(), r.max(), true, false), List.of(s.type(),
                    s.category(), s.weight(), s.min(), s.max(), s.selector().test(r.biomes()::equals), s.selector().test(t -> false)));
        }
        // The brushable block entity type must accept the default state of each fossil block.
        for (var b : List.of(ModContent.FOSSIL_STONE, ModContent.DEEPSLATE_FOSSIL_STONE, ModContent.FOSSIL_SANDSTONE))
            assertTrue(BlockEntityType.BRUSHABLE_BLOCK.isValid(b.defaultBlockState()));
    }
}
