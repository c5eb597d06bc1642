package we.studio.embed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The package's state. Every value is kept as a string, so getAll hands out strings and get hands
 * back a value in its default's type, or the default when there is none of that type.
 */
class EmbedSPUtil
{
    private static final String PREFS_NAME = "we_studio_embed";

    private static SharedPreferences preferences;

    static void init(Context context)
    {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    static boolean contains(String key)
    {
        return preferences.contains(key);
    }

    static void put(String key, Object value)
    {
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    static Object get(String key, Object defaultValue)
    {
        String value = preferences.getString(key, null);
        if (value == null)
        {
            return defaultValue;
        }
        try
        {
            if (defaultValue instanceof Long)
            {
                return Long.parseLong(value);
            }
            if (defaultValue instanceof Integer)
            {
                return Integer.parseInt(value);
            }
            if (defaultValue instanceof Boolean)
            {
                return "true".equals(value) ? Boolean.TRUE : "false".equals(value) ? Boolean.FALSE : defaultValue;
            }
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
        return value;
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
