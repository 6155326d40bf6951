// Stand-in for Fabric API's BiomeModifications: records added features and spawns so a run can read them.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    public record Feature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step,
            ResourceKey<PlacedFeature> feature) {}

    public record Spawn(Predicate<BiomeSelectionContext> selector, MobCategory category,
            EntityType<?> type, int weight, int min, int max) {}

    /**
     * Public lists that addFeature and addSpawn append to in call order; Fabric API applies each
     * change to matching biomes, while this stub only records it.
     */
    public static final List<Feature> FEATURES = new ArrayList<>();
    public static final List<Spawn> SPAWNS = new ArrayList<>();

    private BiomeModifications() {}

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step,
            ResourceKey<PlacedFeature> feature) {
        FEATURES.add(new Feature(selector, step, feature));
    }

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category,
            EntityType<?> type, int weight, int min, int max) {
        SPAWNS.add(new Spawn(selector, category, type, weight, min, max));
    }
}
