// Stand-in for Minecraft's DamageSource: a damage kind and the entity that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity entity) {

    public Entity getEntity() {
        return entity;
    }
}
