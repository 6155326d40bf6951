/*
 * Reads a bundled JSON object from the classpath under the mod's asset folder; the animation
 * loader uses it to fetch per-species files.
 */
package com.veldatro.prehistoricwilds.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** Loads bundled JSON from the mod's own classpath. */
public final class DinoResources {

    private DinoResources() {}

    /**
     * The path is relative to the asset folder: "animations/velociraptor.json" resolves to
     * "/assets/prehistoricwilds/animations/velociraptor.json".
     */
    public static JsonObject readJson(String path) {
        String full = "/assets/prehistoricwilds/" + path;
        try (InputStream in = DinoResources.class.getResourceAsStream(full)) {
            // A missing resource fails at once instead of returning null.
            if (in == null) throw new IllegalStateException("Missing resource " + full);
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                // Throws if the root element is not a JSON object.
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + full, e);
        }
    }
}
