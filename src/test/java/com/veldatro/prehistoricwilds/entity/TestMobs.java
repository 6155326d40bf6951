/*
 * Builds two extra mob types for dinosaur tests, a small animal and a plain anonymous monster.
 * Each is registered under a vanilla id, with an attribute supplier that gives 10 max health. Both
 * types are created when the class first loads, so touching either field sets up both.
 */
package com.veldatro.prehistoricwilds.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Test helper: a small animal and a monster for the dinosaurs to meet. */
final class TestMobs {
    static final EntityType<Critter> CRITTER = type(Critter::new, "rabbit");
    static final EntityType<Monster> MONSTER = type((t, l) -> new Monster(t, l) {}, "zombie");

    private TestMobs() {}

    /**
     * It accepts no food and returns no offspring, so feeding or breeding never finds anything in
     * it.
     */
    static final class Critter extends Animal {
        Critter(EntityType<Critter> type, Level level) {
            super(type, level);
        }

        @Override
        public boolean isFood(ItemStack stack) {
            return false;
        }

        @Override
        public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob other) {
            return null;
        }
    }

    /**
     * Builds a creature-category type 0.6 wide and 0.8 tall. It then stores a supplier for it in
     * DefaultAttributes.SUPPLIERS, which is where mobs of that type get their 10 max health.
     */
    private static <T extends Mob> EntityType<T> type(EntityType.EntityFactory<T> factory, String name) {
        EntityType<T> type = EntityType.Builder.of(factory, MobCategory.CREATURE).sized(0.6F, 0.8F)
                .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name)));
        DefaultAttributes.SUPPLIERS.put(type, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 10).build());
        return type;
    }
}
