/*
 * Robolectric tests of small utilities: ConfigLoader copies a name and IV from an asset into the
 * SpUtil preferences, AesEncryptor gives a single-line Base64 AES-CBC result padded with zero
 * bytes or null for a bad key, FileUtil and StreamUtil read text with the line breaks removed, and
 * NetworkUtil decides which interaction types count as app downloads and which each network
 * allows.
 */
package com.zalmelia.insight.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.internal.utils.SpUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InsightUtilTest {
    /**
     * A new temporary folder for each test, deleted after it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadCfConfigStoresNameAndIvFromAsset() {
        Context context = RuntimeEnvironment.getApplication();
        // SpUtil is a process-wide singleton: point it at this test's application, whatever ran before.
        SpUtil.getDefault().init(context);
        ConfigLoader.loadCfConfig(context);
        SharedPreferences prefs = context.getSharedPreferences(SpUtil.PREFS_NAME, 0);
        // The values are read back under the keys "cf_nm" and "cf_iv" of the SpUtil preferences
        // file.
        assertEquals("stub-name", prefs.getString("cf_nm", null));
        assertEquals("0123456789abcdef", prefs.getString("cf_iv", null));
    }

    @Test
    public void encryptIsZeroPaddedAesCbcOrNullOnBadKey() throws Exception {
        // 16-byte key and IV, and 20 bytes of data, which is not a multiple of the block size.
        String key = "0123456789abcdef", iv = "fedcba9876543210", data = "twenty bytes of text";
        String out = AesEncryptor.encrypt(data, key, iv);
        // The Base64 output has no line wraps.
        assertFalse(out.contains("\n"));
        // Decrypting with NoPadding keeps the padding bytes, so they can be checked.
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(UTF_8)));
        byte[] plain = cipher.doFinal(Base64.decode(out, Base64.DEFAULT));
        // 20 bytes fill one 16-byte block and part of a second, so the result is 32 bytes.
        assertEquals(32, plain.length);
        assertEquals(data, new String(plain, 0, 20, UTF_8));
        // The last 12 bytes are all zero.
        assertArrayEquals(new byte[12], Arrays.copyOfRange(plain, 20, 32));

        // A 5-byte key is not a valid AES key length, and the result is null instead of an
        // exception.
        assertNull(AesEncryptor.encrypt(data, "short", iv));
    }

    @Test
    public void filesAndStreamsReadAsJoinedLines() throws Exception {
        File dir = tmp.getRoot();
        File file = FileUtil.getOrCreateFile(dir, "a.txt");
        assertTrue(file.isFile());
        // Mixed line endings and no final newline.
        Files.write(file.toPath(), "one\ntwo\r\nthree".getBytes(UTF_8));
        // A second call with the existing file returns an equal File.
        assertEquals(file, FileUtil.getOrCreateFile(dir, "a.txt"));
        // Lines are joined with no separator, and the carriage return is dropped as well.
        assertEquals("onetwothree", FileUtil.readFileText(file));
        // A missing file gives null rather than an exception.
        assertNull(FileUtil.readFileText(new File(dir, "missing.txt")));
        assertNull(FileUtil.getOrCreateFile(file, "b.txt")); // dir is a file, not a folder

        // A final newline adds nothing to the result.
        assertEquals("xy", StreamUtil.readStreamText(new ByteArrayInputStream("x\ny\n".getBytes(UTF_8)), UTF_8));
    }

    @Test
    public void interactionTypesPerNetwork() {
        // Types 2 and 4 count as app downloads, while 1 and 3 do not.
        assertTrue(NetworkUtil.isAppDownloadType(2) && NetworkUtil.isAppDownloadType(4));
        assertFalse(NetworkUtil.isAppDownloadType(1) || NetworkUtil.isAppDownloadType(3));
        // TOUTIAO and GDT allow type 4 but not 2, KUAISHOU allows both but not 1, and TORNEREL is
        // refused type 4.
        for (Network n : new Network[] {Network.TOUTIAO, Network.GDT}) {
            assertTrue(NetworkUtil.isInteractionAllowed(n.getNetworkId(), 4));
            assertFalse(NetworkUtil.isInteractionAllowed(n.getNetworkId(), 2));
        }
        int ks = Network.KUAISHOU.getNetworkId();
        assertTrue(NetworkUtil.isInteractionAllowed(ks, 2) && NetworkUtil.isInteractionAllowed(ks, 4));
        assertFalse(NetworkUtil.isInteractionAllowed(ks, 1));
        assertFalse(NetworkUtil.isInteractionAllowed(Network.TORNEREL.getNetworkId(), 4));
    }
}
