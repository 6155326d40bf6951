/*
 * Subscribes the client-side listeners, each passing an event's registration method to DinoClient
 * as its callback. Setup also applies block render layers and tolerates a missing setter.
 */
package com.veldatro.prehistoricwilds.forge;

import com.veldatro.prehistoricwilds.PrehistoricWilds;
import com.veldatro.prehistoricwilds.client.DinoClient;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Client-side listeners: entity layer definitions, entity renderers and block render layers. */
final class PrehistoricWildsForgeClient {

    private PrehistoricWildsForgeClient() {}

    static void init(BusGroup modBus) {
        EntityRenderersEvent.RegisterLayerDefinitions.BUS.addListener(PrehistoricWildsForgeClient::layers);
        EntityRenderersEvent.RegisterRenderers.BUS.addListener(PrehistoricWildsForgeClient::renderers);
        FMLClientSetupEvent.getBus(modBus).addListener(PrehistoricWildsForgeClient::setup);
    }

    private static void setup(FMLClientSetupEvent event) {
        // The render-layer setter that ForgeRenderLayers.apply calls is resolved when that code
        // links, so a missing setter surfaces here as a LinkageError. It is logged at debug level
        // and setup continues.
        try {
            ForgeRenderLayers.apply();
        } catch (LinkageError e) {
            // The render-layer setter is not available on every version
            PrehistoricWilds.LOG.debug("Block render layers come from textures on this version");
        }
    }

    /**
     * DinoClient receives event::registerLayerDefinition as the callback for its model layers.
     */
    private static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        DinoClient.registerLayers(event::registerLayerDefinition);
    }

    private static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        DinoClient.registerRenderers(event::registerEntityRenderer);
    }
}
