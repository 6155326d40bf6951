/*
 * Supplies the keys that loader code uses to place fossil features, and the natural spawn rules
 * for the four entity types. Each spawn rule names a biome tag in the mod's namespace, the
 * creature category, a spawn weight and the group size range.
 */
package com.veldatro.prehistoricwilds.registry;

import com.veldatro.prehistoricwilds.PrehistoricWilds;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Loader-neutral resource keys and natural spawn rules.
 */
public final class ModWorldgen {

    /**
     * These are only keys; the placed features themselves must exist in data under these ids.
     */
    public static final ResourceKey<PlacedFeature> FOSSIL_STONE_PLACED =
            ResourceKey.create(Registries.PLACED_FEATURE, PrehistoricWilds.id("fossil_stone"));
    public static final ResourceKey<PlacedFeature> FOSSIL_SANDSTONE_PLACED =
            ResourceKey.create(Registries.PLACED_FEATURE, PrehistoricWilds.id("fossil_sandstone"));

    private ModWorldgen() {}

    public static TagKey<Biome> biomeTag(String name) {
        return TagKey.create(Registries.BIOME, PrehistoricWilds.id(name));
    }

    /** Natural spawn: biome tag, category, entity type, weight and group size. */
    public record SpawnRule(TagKey<Biome> biomes, MobCategory category,
                            EntityType<?> type, int weight, int min, int max) {}

    /**
     * Builds a new list on each call and reads the ModContent entity fields at that moment, so
     * calling it before createEntities puts null types in the rules. For example, tyrannosaurus
     * has weight 2 and always spawns alone, while velociraptor has weight 5 and spawns in groups
     * of 2 to 4.
     */
    public static List<SpawnRule> spawns() {
        return List.of(
                new SpawnRule(biomeTag("spawns_tyrannosaurus"), MobCategory.CREATURE,
                        ModContent.TYRANNOSAURUS, 2, 1, 1),
                new SpawnRule(biomeTag("spawns_velociraptor"), MobCategory.CREATURE,
                        ModContent.VELOCIRAPTOR, 5, 2, 4),
                new SpawnRule(biomeTag("spawns_triceratops"), MobCategory.CREATURE,
                        ModContent.TRICERATOPS, 7, 1, 3),
                new SpawnRule(biomeTag("spawns_pteranodon"), MobCategory.CREATURE,
                        ModContent.PTERANODON, 6, 1, 2));
    }
}
