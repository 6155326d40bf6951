// Stand-in for Minecraft's EntityRenderState: the per-frame snapshot base a renderer fills; holds nothing itself.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {}
