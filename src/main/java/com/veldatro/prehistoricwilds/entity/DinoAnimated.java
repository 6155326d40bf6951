package com.veldatro.prehistoricwilds.entity;

/**
 * Gives renderers access to an entity's animation bookkeeping.
 */
public interface DinoAnimated {
    /**
     * Read every frame by DinoRenderer; the same instance is expected each time.
     */
    DinoAnimState animState();
}
