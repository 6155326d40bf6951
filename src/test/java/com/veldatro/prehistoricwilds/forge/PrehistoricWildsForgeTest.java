package com.veldatro.prehistoricwilds.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.veldatro.prehistoricwilds.Loaded;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** Loading on Forge's events, as the launcher fires them on a client. */
class PrehistoricWildsForgeTest {

    @Test
    void loadsContentAndClient() throws Exception {
        Main.main(new String[] {"forge"});
        // Forge adds five block layers here, four CUTOUT and one TRANSLUCENT.
        assertEquals(Loaded.CONTENT + " 4 layers 4 renderers [CUTOUT, CUTOUT, CUTOUT, CUTOUT, TRANSLUCENT]", Loaded.summary());
    }
}
