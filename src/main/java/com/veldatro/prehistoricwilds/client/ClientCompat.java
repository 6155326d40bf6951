package com.veldatro.prehistoricwilds.client;

import java.util.function.Function;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

/** Client render type lookups used by the dinosaur renderers. */
public final class ClientCompat {

    private ClientCompat() {}

    /** Entity cutout render type factory without back-face culling. */
    public static Function<Identifier, RenderType> cutoutNoCull() {
        return RenderTypes::entityCutoutNoCull;
    }
}
