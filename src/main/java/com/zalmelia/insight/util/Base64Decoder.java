/*
 * Decodes Base64 text into a UTF-8 string; malformed input makes Base64.decode throw
 * IllegalArgumentException out of the method.
 */
package com.zalmelia.insight.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class Base64Decoder {
    final public static String decodeBase64(String src) {
        byte[] bytes = Base64.decode(src, Base64.DEFAULT);
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "err";
    }
}
