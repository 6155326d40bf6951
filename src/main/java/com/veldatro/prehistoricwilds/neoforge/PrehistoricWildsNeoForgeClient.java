/*
 * Client-only entry point, loaded only on the client distribution, that routes DinoClient's model
 * layer and renderer registration into NeoForge's EntityRenderersEvent sub-events via method
 * references.
 */
package com.veldatro.prehistoricwilds.neoforge;

import com.veldatro.prehistoricwilds.client.DinoClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@Mod(value = "prehistoricwilds", dist = Dist.CLIENT)
public class PrehistoricWildsNeoForgeClient {

    public PrehistoricWildsNeoForgeClient(IEventBus modBus) {
        modBus.addListener(PrehistoricWildsNeoForgeClient::layers);
        modBus.addListener(PrehistoricWildsNeoForgeClient::renderers);
    }

    private static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        DinoClient.registerLayers(event::registerLayerDefinition);
    }

    private static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // DinoClient pairs each entity type with its renderer provider through this reference, so
        // it never touches the event class directly.
        DinoClient.registerRenderers(event::registerEntityRenderer);
    }
}
