package com.veldatro.prehistoricwilds;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Minecraft API members that differ between game versions. Each lookup tries the
 * direct reference first and falls back to reflection when it cannot be linked.
 */
public final class Compat {
    private Compat() {}

    /* ---- LivingEntity swinging state -------------------------------------
     * field `swinging`, or method `isSwinging()` where the field is missing */
    private static volatile Method isSwinging;
    /**
     * Cleared once the direct field access fails to link, so later calls go straight to
     * reflection.
     */
    private static volatile boolean swingDirect = true;

    public static boolean isSwinging(LivingEntity e) {
        if (swingDirect) {
            try {
                // If this field does not exist in the running game, the JVM throws a LinkageError
                // when the access is first resolved.
                return e.swinging;
            } catch (LinkageError err) {
                swingDirect = false;                   // field not found; use the method from now on
            }
        }
        try {
            if (isSwinging == null) {
                isSwinging = LivingEntity.class.getMethod("isSwinging");
            }
            // The method returns a boolean, which reflection boxes, hence the cast to Boolean.
            return (Boolean) isSwinging.invoke(e);
        } catch (ReflectiveOperationException ignored) {
            // When neither the field nor the method is available, the entity is treated as not
            // swinging.
            return false;
        }
    }

    /* ---- action-bar message ---------------------------------------------- */
    public static void overlayMessage(Player p, Component msg) {
        p.sendOverlayMessage(msg);
    }

    /* ---- BRUSHABLE_BLOCK block entity type --------------------------------
     * field on BlockEntityType, or on
     * net.minecraft.world.level.block.entity.BlockEntityTypes where it is missing */
    public static BlockEntityType<?> brushableType() {
        try {
            // A missing static field surfaces as a LinkageError here, which moves the lookup to
            // the reflective path below.
            return BlockEntityType.BRUSHABLE_BLOCK;
        } catch (LinkageError err) {
            try {
                Field f = Class.forName("net.minecraft.world.level.block.entity.BlockEntityTypes")
                        .getField("BRUSHABLE_BLOCK");
                return (BlockEntityType<?>) f.get(null);
            } catch (ReflectiveOperationException ex) {
                // Fails loudly, because callers cannot proceed without the block entity type.
                throw new IllegalStateException("No brushable block entity type found", ex);
            }
        }
    }
}
