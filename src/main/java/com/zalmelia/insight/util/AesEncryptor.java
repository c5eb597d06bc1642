/*
 * Encrypts a string with AES in CBC mode, with no cipher padding, and returns the ciphertext as
 * unwrapped Base64. Any failure is only logged, and null is returned.
 */
package com.zalmelia.insight.util;

import android.util.Base64;

import com.tornerel.ads.core.api.utils.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {
    final public static String encrypt(String encData, String secretKey, String vector) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            // Zero-pads the data up to a whole number of blocks.
            byte[] dataBytes = encData.getBytes();
            // Example: with a 16-byte block, 20 bytes round up to 32, while 32 bytes stay 32.
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }

            byte[] plainText = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plainText, 0, dataBytes.length);

            // The key must encode to 16, 24 or 32 bytes and the vector to 16 bytes, or init throws
            // and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes("UTF-8"), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(vector.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            byte[] encrypted = cipher.doFinal(plainText);
            // Padding zeros are encrypted as data, so whoever decrypts must strip trailing zero
            // bytes itself.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP).trim();
        } catch (Exception e) {
            LogUtil.e(null, "encrypt error : " + e);
            return null;
        }
    }
}
