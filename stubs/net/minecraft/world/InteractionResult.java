// Stand-in for Minecraft's InteractionResult: the answers of a use.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS, FAIL, TRY_WITH_EMPTY_HAND
}
