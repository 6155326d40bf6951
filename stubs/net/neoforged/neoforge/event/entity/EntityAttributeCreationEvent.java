// Stand-in for NeoForge's EntityAttributeCreationEvent: mods put the default attributes of their entity types.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public final class EntityAttributeCreationEvent {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) {
        // Duplicate types overwrite here; NeoForge throws.
        DefaultAttributes.SUPPLIERS.put(type, attributes);
    }
}
