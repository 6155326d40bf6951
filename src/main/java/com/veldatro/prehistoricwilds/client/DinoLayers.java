/*
 * Four model layer locations, each built from the mod identifier for a species name with the layer
 * name "main". DinoClient uses them both when registering layers and when building renderers.
 */
package com.veldatro.prehistoricwilds.client;

import com.veldatro.prehistoricwilds.PrehistoricWilds;

import net.minecraft.client.model.geom.ModelLayerLocation;

/** Model layer locations for the four dinosaurs. */
public final class DinoLayers {

    public static final ModelLayerLocation TYRANNOSAURUS = new ModelLayerLocation(PrehistoricWilds.id("tyrannosaurus"), "main");
    public static final ModelLayerLocation VELOCIRAPTOR = new ModelLayerLocation(PrehistoricWilds.id("velociraptor"), "main");
    public static final ModelLayerLocation TRICERATOPS = new ModelLayerLocation(PrehistoricWilds.id("triceratops"), "main");
    public static final ModelLayerLocation PTERANODON = new ModelLayerLocation(PrehistoricWilds.id("pteranodon"), "main");

    private DinoLayers() {}
}
