/*
 * Reads an entire asset file into a string and closes the stream in every case. On any failure it
 * logs the error and returns what was read so far, which is an empty string if the open itself
 * failed.
 */
package com.zalmelia.insight.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;

public final class AssetReader {

    final public static String readAsset(Context context, String assetFileName) {
        BufferedInputStream inputStream = null;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            inputStream = new BufferedInputStream(context.getAssets().open(assetFileName));
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 at the end of the stream, and the > 0 test ends the loop there.
            while ((len = inputStream.read(buf)) > 0) {
                outStream.write(buf, 0, len);
            }
        } catch (Exception | Error e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            closeQuietly(inputStream);
        }
        // toString decodes the collected bytes with the platform default charset.
        return outStream.toString();
    }

    /**
     * Swallows close failures, so the finally block never replaces the read's result with an
     * exception.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (Exception | Error ignored) {
        }
    }
}
