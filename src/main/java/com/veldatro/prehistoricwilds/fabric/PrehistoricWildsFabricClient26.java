/*
 * Client entry point that hands DinoClient's model layer definitions and entity renderers to
 * Fabric's client registries.
 */
package com.veldatro.prehistoricwilds.fabric;

import com.veldatro.prehistoricwilds.client.DinoClient;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

public class PrehistoricWildsFabricClient26 implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Each definition is passed as a method reference to def.get, so it is built when Fabric
        // asks for the layer rather than here.
        DinoClient.registerLayers((layer, def) ->
                ModelLayerRegistry.registerModelLayer(layer, def::get));
        DinoClient.registerRenderers(EntityRendererRegistry::register);
    }
}
