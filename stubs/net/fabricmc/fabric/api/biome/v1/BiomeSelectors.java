// Stand-in for Fabric API's BiomeSelectors: biome predicates built from biome tags.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeSelectors {
    private static final TagKey<Biome> IS_OVERWORLD =
            TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_overworld"));

    private BiomeSelectors() {}

    /**
     * Uses the is_overworld tag, unlike Fabric API, which checks overworld generation.
     */
    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return tag(IS_OVERWORLD);
    }

    public static Predicate<BiomeSelectionContext> tag(TagKey<Biome> tag) {
        return context -> context.hasTag(tag);
    }
}
