/*
 * Checks content registration and the mod's data files against each other. The first test puts a
 * single grass block at the origin, then checks each species' ground spawn rule and spawn egg, and
 * that the creative tab lists every mod item in registry order. The second loads the game and
 * scans every JSON file under /data for ids in the mod's namespace, checking that each one
 * resolves. It also checks the fossil loot weights, the placed-to-configured feature links, the
 * spawn biome tags and the English lang names.
 */
package com.veldatro.prehistoricwilds.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldatro.prehistoricwilds.PrehistoricWilds;
import com.veldatro.prehistoricwilds.TestGame;
import com.veldatro.prehistoricwilds.entity.Species;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** Spawn placements, spawn eggs and the creative tab, and the data files that the content and worldgen code name. */
class ModContentTest {
    private static final String NS = PrehistoricWilds.MOD_ID;

    @Test
    void spawnPlacementsTabAndSpawnEggs() {
        var level = TestGame.level(1);
        level.setBlock(new BlockPos(0, 0, 0), Blocks.GRASS_BLOCK.defaultBlockState(), 3);
        for (Species s : Species.values()) {
            // The animal rule: grass below, so at x 0 and not at x 1.
            assertEquals(SpawnPlacementTypes.ON_GROUND, SpawnPlacements.DATA.get(s.type()).placement());
            for (int x = 0; x < 2; x++) assertEquals(x == 0, SpawnPlacements.checkSpawnRules(s.type(), level,
                    EntitySpawnReason.NATURAL, new BlockPos(x, 1, 0), level.getRandom()));
            // Reading the type back from a stack of the egg checks that each egg spawns its own
            // species.
            var egg = ModContent.SPAWN_EGGS.get(s);
            assertSame(s.type(), ((SpawnEggItem) egg).getType(new ItemStack(egg)));
        }
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(PrehistoricWilds.id("main"));
        // Comparing lists means the tab must show exactly the mod's items, with none missing and
        // none extra, in the order the item registry's key set gives them.
        assertEquals(BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.namespace().equals(NS))
                .map(BuiltInRegistries.ITEM::getValue).toList(), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertSame(BuiltInRegistries.ITEM.getValue(PrehistoricWilds.id("tyrannosaurus_egg")), tab.getIconItem().getItem());
    }

    @Test
    void dataFilesNameExistingContent() throws Exception {
        // The game is loaded first so the registry lookups below can find the mod's entries.
        TestGame.load();
        // Every mod id in the data is an entry or a feature file, every #id a biome tag file.
        for (Path p : Files.walk(Path.of(getClass().getResource("/data").toURI())).filter(Files::isRegularFile).toList()) {
            // Group 1 captures an optional #, which marks a tag reference, and group 2 captures
            // the path of word characters that follows a quote and the namespace.
            var m = Pattern.compile("\"(#?)" + NS + ":(\\w+)").matcher(Files.readString(p));
            while (m.find()) {
                var id = PrehistoricWilds.id(m.group(2));
                // A plain id may be an item, block, entity type or configured feature file; a tag
                // id needs a biome tag file. The failure message names the file and the match.
                assertTrue(m.group(1).isEmpty() ? BuiltInRegistries.ITEM.getValue(id) != null
                        || BuiltInRegistries.BLOCK.getValue(id) != null || BuiltInRegistries.ENTITY_TYPE.getValue(id) != null
                        || url(id, "worldgen/configured_feature") != null : url(id, "tags/worldgen/biome") != null, p + m.group());
            }
        }
        // The files the code names; the fossils weighted 1/3/3/3 as randomFossil rolls them.
        var loot = json(ModContent.FOSSIL_LOOT.location(), "loot_table").toString();
        // The check runs on Gson's compact text, so each entry must have its name followed
        // directly by its weight: 1 for the tyrannosaurus fossil and 3 for every other species.
        for (Species s : Species.values()) assertTrue(loot.contains("\"" + BuiltInRegistries.ITEM.getKey(ModContent.FOSSILS.get(s))
                + "\",\"weight\":" + (s == Species.TYRANNOSAURUS ? 1 : 3) + "}"), s.id);
        // Follows each placed feature's feature field to its configured feature file; json fails
        // the test if either file is missing.
        for (var placed : List.of(ModWorldgen.FOSSIL_STONE_PLACED, ModWorldgen.FOSSIL_SANDSTONE_PLACED))
            json(Identifier.parse(json(placed.location(), "worldgen/placed_feature").get("feature").getAsString()),
                    "worldgen/configured_feature");
        for (var r : ModWorldgen.spawns()) json(r.biomes().location(), "tags/worldgen/biome");
        // Names of the tab, the messages, and each block, entity and item (by its prefix).
        var lang = new String(getClass().getResourceAsStream("/assets/" + NS + "/lang/en_us.json").readAllBytes());
        // Starts with the tab and the two command messages, then adds every registry key from all
        // namespaces; only keys containing the namespace are checked.
        var keys = new HashSet<String>(Set.of("itemGroup." + NS, "message." + NS + ".stay", "message." + NS + ".follow"));
        BuiltInRegistries.BLOCK.keySet().forEach(id -> keys.add("block." + id));
        BuiltInRegistries.ENTITY_TYPE.keySet().forEach(id -> keys.add("entity." + id));
        // Items whose properties set blockDescriptionPrefix take the block. prefix, as block items
        // do.
        BuiltInRegistries.ITEM.keySet().forEach(id -> keys.add((BuiltInRegistries.ITEM.getValue(id)
                .properties().blockDescriptionPrefix ? "block." : "item.") + id));
        // The colon in a key such as block.ns:name becomes a dot to match the lang key form, and
        // the key is looked for as a quoted substring.
        keys.stream().filter(k -> k.contains(NS)).forEach(k -> assertTrue(lang.contains('"' + k.replace(':', '.') + '"'), k));
    }

    /**
     * Class.getResource returns null when the file is absent, which the caller treats as a missing
     * reference.
     */
    private static URL url(Identifier id, String folder) {
        return ModContentTest.class.getResource("/data/" + id.namespace() + "/" + folder + "/" + id.path() + ".json");
    }

    /**
     * Asserts that the file exists before parsing it; a file whose top level is not a JSON object
     * throws.
     */
    private static JsonObject json(Identifier id, String folder) throws Exception {
        URL url = url(id, folder);
        assertNotNull(url, folder + " " + id);
        return JsonParser.parseString(Files.readString(Path.of(url.toURI()))).getAsJsonObject();
    }
}
