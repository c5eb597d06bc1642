/*
 * Keeps event properties in their own private SharedPreferences file, apart from the state
 * EmbedSPUtil stores. init must run before put, remove or getAll, and isInit tells callers whether
 * it has.
 */
package we.studio.embed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The event properties an app sets, merged into every event.
 */
class EventSPUtil
{
    private static final String PREFS_NAME = "we_studio_embed_event";

    private static SharedPreferences preferences;

    static boolean isInit()
    {
        return preferences != null;
    }

    static void init(Context context)
    {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static void put(String key, String value)
    {
        // apply writes to disk later, but the in-memory map changes at once, so a following getAll
        // already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    static void remove(String key)
    {
        preferences.edit().remove(key).apply();
    }

    static Map<String, ?> getAll()
    {
        return preferences.getAll();
    }
}
