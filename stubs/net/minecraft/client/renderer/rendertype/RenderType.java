// Stand-in for Minecraft's RenderType: a render kind name and its texture; draws nothing.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture) {}
