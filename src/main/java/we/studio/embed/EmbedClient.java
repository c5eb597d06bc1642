/*
 * Each call opens a new thread that makes one GET and then posts the outcome to the main looper.
 * There the ResponseHandler gets onSuccess with the body for a 2xx status without an exception,
 * and onFailure otherwise. A status of 0 with a null body means no response code was read before
 * an exception.
 */
package we.studio.embed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET off the main thread; the answer comes back on the main thread.
 */
class EmbedClient
{
    /**
     * Applied to both connecting and reading, so a stalled request fails after at most about 10 s
     * per phase.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Subclasses must supply onSuccess; by default onFailure only logs.
     */
    abstract static class ResponseHandler
    {
        abstract void onSuccess(String response);

        void onFailure(int statusCode, String responseString, Throwable throwable)
        {
            EmbedLog.e("GET failed, status " + statusCode + ": " + responseString, throwable);
        }
    }

    static void get(final String url, final ResponseHandler handler)
    {
        // Made on the caller's thread but tied to the main looper, so callers need no looper of
        // their own.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // These keep their start values when openConnection or getResponseCode throws.
                int status = 0;
                String body = null;
                Throwable error = null;
                try
                {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    try
                    {
                        status = connection.getResponseCode();
                        // getInputStream throws for a 4xx or 5xx status, so the error stream is
                        // read in those cases; it may be null, and then the body stays null.
                        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                        body = in != null ? read(in) : null;
                    }
                    finally
                    {
                        // Runs even when reading throws. The exception still reaches the catch,
                        // with status already set.
                        connection.disconnect();
                    }
                }
                catch (Exception e)
                {
                    error = e;
                }
                // Copied into final locals because the anonymous Runnable can only capture
                // effectively final values.
                final int statusCode = status;
                final String response = body;
                final Throwable throwable = error;
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A 1xx or 3xx status ends in onFailure, even though its body came from
                        // the input stream.
                        if (throwable == null && statusCode >= 200 && statusCode < 300)
                        {
                            handler.onSuccess(response);
                        }
                        else
                        {
                            handler.onFailure(statusCode, response, throwable);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws Exception
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0)
            {
                out.write(buf, 0, len);
            }
            // The whole body is decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        }
        finally
        {
            // Closes the stream even when a read fails.
            in.close();
        }
    }
}
