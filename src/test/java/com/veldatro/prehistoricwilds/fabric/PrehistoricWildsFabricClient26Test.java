package com.veldatro.prehistoricwilds.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.veldatro.prehistoricwilds.Loaded;

import org.junit.jupiter.api.Test;

/** The 26.x client entry registers the layers and renderers but no block layers. */
class PrehistoricWildsFabricClient26Test {

    @Test
    void registersLayersAndRenderersOnly() {
        // The main entrypoint runs first so the content exists before the client registers against
        // it.
        new PrehistoricWildsFabric().onInitialize();
        new PrehistoricWildsFabricClient26().onInitializeClient();
        // On 26.x the block-layer list must stay empty.
        assertEquals(Loaded.CONTENT + " 4 layers 4 renderers []", Loaded.summary());
    }
}
