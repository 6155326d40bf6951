// Stand-in for Minecraft's MobEffectInstance: an effect with duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public record MobEffectInstance(Identifier effect, int duration, int amplifier) {
}
