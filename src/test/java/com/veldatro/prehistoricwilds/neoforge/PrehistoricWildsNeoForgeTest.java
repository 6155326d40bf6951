package com.veldatro.prehistoricwilds.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.veldatro.prehistoricwilds.Loaded;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

/** Loading on NeoForge's mod bus, as the launcher fires its events on a client. */
class PrehistoricWildsNeoForgeTest {

    @Test
    void loadsContentAndClient() throws Exception {
        Main.main(new String[] {"neoforge"});
        // Like the 26.x Fabric client, NeoForge registers no block layers.
        assertEquals(Loaded.CONTENT + " 4 layers 4 renderers []", Loaded.summary());
    }
}
