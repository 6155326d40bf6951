// Stand-in for Minecraft's MobEffects: the effects the mod applies, by id.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Identifier WEAKNESS = Identifier.withDefaultNamespace("weakness");
    public static final Identifier SLOWNESS = Identifier.withDefaultNamespace("slowness");

    private MobEffects() {}
}
