package we.studio.embed;

/**
 * Reads Firebase Remote Config by reflection: the BR and EC thresholds and whether an event is
 * switched off. null / false when Firebase Remote Config is not in the app.
 */
class RemoteConfigManager
{
    private static final String REMOTE_CONFIG_CLASS = "com.google.firebase.remoteconfig.FirebaseRemoteConfig";

    static String getBRThreshold()
    {
        return getString(EmbedConstant.KEY_GET_BR_THRESHOLD);
    }

    static String getECThreshold()
    {
        return getString(EmbedConstant.KEY_GET_EC_THRESHOLD);
    }

    /**
     * @return true when the remote config switches the event off
     */
    static boolean disableReportEvent(String event)
    {
        Object disabled = invoke("getBoolean", EmbedConstant.REPORT_EVENT_PREFIX + event);
        return Boolean.TRUE.equals(disabled);
    }

    private static String getString(String key)
    {
        Object value = invoke("getString", key);
        return value instanceof String ? (String) value : null;
    }

    private static Object invoke(String method, String key)
    {
        try
        {
            Class<?> clazz = Class.forName(REMOTE_CONFIG_CLASS);
            Object instance = clazz.getMethod("getInstance").invoke(null);
            return clazz.getMethod(method, String.class).invoke(instance, key);
        }
        catch (Exception | Error e)
        {
            EmbedLog.v("remote config: " + e);
            return null;
        }
    }
}
