// Stand-in for Minecraft's EntityDataSerializers: the value types of synced entity data.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Class<Boolean> BOOLEAN = Boolean.class;

    private EntityDataSerializers() {}
}
