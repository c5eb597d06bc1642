/*
 * Reads a stream into a single string in the given charset, dropping line breaks, and returns null
 * on any failure.
 */
package com.zalmelia.insight.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class StreamUtil {

    public static String readStreamText(InputStream ins, Charset charset) {

        Reader reader = null;
        try {
            // A null ins makes this constructor throw; reader then stays null and the catch
            // returns null.
            reader = new InputStreamReader(ins, charset);
            StringBuilder sb = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();

        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the reader also closes ins, so the caller's stream is closed when this
            // method returns.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                    ignored.printStackTrace();
                }
            }

        }

    }

}
