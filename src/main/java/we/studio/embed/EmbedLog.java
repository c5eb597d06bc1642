package we.studio.embed;

import android.util.Log;

class EmbedLog
{
    private static final String TAG = StringFog.decrypt("");

    static void v(final String msg)
    {
        if (Log.isLoggable(TAG, Log.VERBOSE))
            Log.v(TAG, msg);
    }

    static void d(final String msg)
    {
        if (Log.isLoggable(TAG, Log.DEBUG))
            Log.d(TAG, msg);
    }

    static void i(final String msg)
    {
        if (Log.isLoggable(TAG, Log.INFO))
            Log.i(TAG, msg);
    }

    static void w(final String msg)
    {
        if (Log.isLoggable(TAG, Log.WARN))
            Log.w(TAG, msg);
    }

    static void e(final String msg)
    {
        if (Log.isLoggable(TAG, Log.ERROR))
            Log.e(TAG, msg);
    }

    static void v(final String msg, final Throwable tr)
    {
        if (Log.isLoggable(TAG, Log.VERBOSE))
            Log.v(TAG, msg, tr);
    }

    static void d(final String msg, final Throwable tr)
    {
        if (Log.isLoggable(TAG, Log.DEBUG))
            Log.d(TAG, msg, tr);
    }

    static void i(final String msg, final Throwable tr)
    {
        if (Log.isLoggable(TAG, Log.INFO))
            Log.i(TAG, msg, tr);
    }

    static void w(final String msg, final Throwable tr)
    {
        if (Log.isLoggable(TAG, Log.WARN))
            Log.w(TAG, msg, tr);
    }

    static void e(final String msg, final Throwable tr)
    {
        if (Log.isLoggable(TAG, Log.ERROR))
            Log.e(TAG, msg, tr);
    }
}
