package com.veldatro.prehistoricwilds.entity;

import com.veldatro.prehistoricwilds.registry.ModContent;

import net.minecraft.world.entity.EntityType;

/**
 * The prehistoric species. {@link #type()} pairs each with its {@link ModContent} entity type.
 */
public enum Species {

    TYRANNOSAURUS("tyrannosaurus"),
    VELOCIRAPTOR("velociraptor"),
    TRICERATOPS("triceratops"),
    PTERANODON("pteranodon");

    /** Stable lowercase id. */
    public final String id;

    Species(String id) {
        this.id = id;
    }

    public EntityType<? extends Dinosaur> type() {
        // Exhaustive switch, so adding a constant without a type mapping fails to compile.
        return switch (this) {
            case TYRANNOSAURUS -> ModContent.TYRANNOSAURUS;
            case VELOCIRAPTOR -> ModContent.VELOCIRAPTOR;
            case TRICERATOPS -> ModContent.TRICERATOPS;
            case PTERANODON -> ModContent.PTERANODON;
        };
    }

    /** Species at the given index in declaration order, wrapping around. */
    public static Species byIndex(int i) {
        // floorMod keeps negative indexes in range: with four species, -1 gives PTERANODON and 5
        // gives VELOCIRAPTOR.
        return values()[Math.floorMod(i, values().length)];
    }
}
