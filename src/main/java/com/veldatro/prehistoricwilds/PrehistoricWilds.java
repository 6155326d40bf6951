/*
 * Keeps the mod's namespace and shared logger, and id turns a bare path into an Identifier in that
 * namespace, so registered names share one prefix.
 */
package com.veldatro.prehistoricwilds;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared constants. */
public final class PrehistoricWilds {
    public static final String MOD_ID = "prehistoricwilds";
    public static final Logger LOG = LoggerFactory.getLogger("Prehistoric Wilds");

    private PrehistoricWilds() {}

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
