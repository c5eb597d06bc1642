package com.tornerel.ads.core.api.segment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user segment an app sets on the framework, as key and value pairs.
 */
public class Segment {
    private final Map<String, String> values = new LinkedHashMap<>();

    public Segment put(String key, String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
