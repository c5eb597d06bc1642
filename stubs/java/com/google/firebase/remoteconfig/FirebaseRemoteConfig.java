// A stand-in for Firebase Remote Config, for tests and the example: a map that the caller fills.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Replaces every value with these (null or empty: no values). */
    public synchronized void setDefaults(Map<String, Object> defaults) {
        values.clear();
        if (defaults != null) {
            values.putAll(defaults);
        }
    }

    /** @return the value as a string, "" when absent */
    public synchronized String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** @return true for the value true or "true", false otherwise and when absent */
    public synchronized boolean getBoolean(String key) {
        Object value = values.get(key);
        return value != null && "true".equalsIgnoreCase(String.valueOf(value));
    }
}
