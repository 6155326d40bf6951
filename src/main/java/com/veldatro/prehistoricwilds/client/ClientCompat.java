package com.veldatro.prehistoricwilds.client;

import java.util.function.Function;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

/** Client render type lookups used by the dinosaur renderers. */
public final class ClientCompat {

    private ClientCompat() {}

    /** Entity cutout render type factory. */
    public static Function<Identifier, RenderType> cutoutNoCull() {
        // The method is named for no-cull, yet it returns the entity cutout factory; callers get
        // exactly RenderTypes.entityCutout.
        return RenderTypes::entityCutout;
    }
}
