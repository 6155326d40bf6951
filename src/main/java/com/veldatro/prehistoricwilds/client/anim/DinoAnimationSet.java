/*
 * Parses animations/<species>.json into named DinoClip objects, each with one track per bone per
 * channel, plus optional look weights and tail bone names. bind must then receive a
 * bone-name-to-index map before any clip adds output, because unbound tracks keep index -1 and
 * DinoClip.addTo skips them. get returns a clip by name, or null when the name is absent.
 */
package com.veldatro.prehistoricwilds.client.anim;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldatro.prehistoricwilds.client.DinoResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A species' keyframed clips plus the look-at parameters, loaded from JSON. */
public final class DinoAnimationSet {

    private final Map<String, DinoClip> clips = new HashMap<>();

    /**
     * These defaults stay when the JSON has no "look" object; when it exists, both "neck" and
     * "head" are required.
     */
    public float lookNeck = 0.45F;
    public float lookHead = 0.55F;
    /** Names of the tail bones. */
    public final List<String> tail = new ArrayList<>();

    public static DinoAnimationSet load(String species) {
        JsonObject json = DinoResources.readJson("animations/" + species + ".json");
        DinoAnimationSet set = new DinoAnimationSet();
        JsonObject clips = json.getAsJsonObject("clips");
        for (Map.Entry<String, JsonElement> ce : clips.entrySet()) {
            JsonObject c = ce.getValue().getAsJsonObject();
            // Each clip needs "length" and "loop"; a missing field throws while reading it.
            DinoClip clip = new DinoClip(ce.getKey(), c.get("length").getAsFloat(), c.get("loop").getAsBoolean());
            for (Map.Entry<String, JsonElement> be : c.getAsJsonObject("tracks").entrySet()) {
                for (Map.Entry<String, JsonElement> ch : be.getValue().getAsJsonObject().entrySet()) {
                    // Any channel key other than rot, pos or scale is treated as visibility.
                    int channel = switch (ch.getKey()) {
                        case "rot" -> DinoClip.ROT;
                        case "pos" -> DinoClip.POS;
                        case "scale" -> DinoClip.SCALE;
                        default -> DinoClip.VIS;
                    };
                    JsonArray keys = ch.getValue().getAsJsonArray();
                    float[] t = new float[keys.size()];
                    float[][] v = new float[keys.size()][3];
                    // Each key is an array of time followed by three values, so [0.5, 10, 0, 0]
                    // gives time 0.5 and value (10, 0, 0); visibility tracks read only the first
                    // value but still need all three. Keys are stored in file order, and sampling
                    // assumes ascending times.
                    for (int k = 0; k < keys.size(); k++) {
                        JsonArray key = keys.get(k).getAsJsonArray();
                        t[k] = key.get(0).getAsFloat();
                        for (int a = 0; a < 3; a++) v[k][a] = key.get(1 + a).getAsFloat();
                    }
                    // Tracks start unbound, with bone index -1.
                    clip.tracks.add(new DinoClip.Track(be.getKey(), channel, t, v));
                }
            }
            set.clips.put(ce.getKey(), clip);
        }
        if (json.has("look")) {
            JsonObject look = json.getAsJsonObject("look");
            set.lookNeck = look.get("neck").getAsFloat();
            set.lookHead = look.get("head").getAsFloat();
        }
        if (json.has("tail")) {
            for (JsonElement e : json.getAsJsonArray("tail")) set.tail.add(e.getAsString());
        }
        return set;
    }

    public void bind(Map<String, Integer> index) {
        // Binding again replaces earlier indices, and bones missing from the map revert to -1.
        for (DinoClip c : clips.values()) c.bind(index);
    }

    public DinoClip get(String name) {
        return clips.get(name);
    }
}
