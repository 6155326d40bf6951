// Stand-in for Forge's EntityAttributeCreationEvent: mods put the default attributes of their entity types.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class EntityAttributeCreationEvent {
    public static final EventBus<EntityAttributeCreationEvent> BUS = new EventBus<>();

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier attributes) {
        // Overwrites an earlier entry for the type silently, where Forge throws on a duplicate.
        DefaultAttributes.SUPPLIERS.put(type, attributes);
    }
}
