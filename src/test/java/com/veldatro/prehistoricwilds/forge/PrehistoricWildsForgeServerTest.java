package com.veldatro.prehistoricwilds.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.veldatro.prehistoricwilds.Loaded;

import net.minecraft.client.main.Main;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

/** On a dedicated server Forge loads the content but adds no client listeners. */
class PrehistoricWildsForgeServerTest {

    @Test
    void serverDistGetsNoClientRegistrations() throws Exception {
        // This must be set before launch, because Forge reads the dist while loading.
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        // The launcher still fires the client events, but the mod must not listen.
        Main.main(new String[] {"forge"});
        // Content still loads, but no layers, renderers or block layers are added.
        assertEquals(Loaded.CONTENT + " 0 layers 0 renderers []", Loaded.summary());
    }
}
