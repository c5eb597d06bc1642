/*
 * Creates or opens a file by name, and reads a text file into one string. getOrCreateFile returns
 * the file only once it exists on disk. readFileText joins lines without their line breaks and
 * returns null on failure.
 */
package com.zalmelia.insight.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

final public class FileUtil {

    /**
     * Synchronized on the class. A null dir resolves fileName against the working directory. A
     * non-null dir that is not a directory leaves file null, ensureFileExists fails on it, and
     * null is returned.
     */
    final public static synchronized File getOrCreateFile(File dir, String fileName) {

        if (fileName == null) {
            return null;
        }

        File file = null;

        if (dir != null && dir.isDirectory()) {
            file = new File(dir, fileName);
        } else if (dir == null) {
            file = new File(fileName);
        }

        if (!ensureFileExists(file)) {
            return null;
        }

        return file;
    }

    private final static boolean ensureFileExists(File file) {

        boolean result = false;

        try {
            // exists is checked first, so an existing file counts as success without a create
            // attempt. Any exception, such as a missing parent directory, gives false.
            if (file.exists() || file.createNewFile()) {
                result = true;
            }

        } catch (Exception | Error ignored) {

        }

        return result;

    }

    final public static String readFileText(File file) {

        FileInputStream inputStream = null;
        BufferedReader bufferedReader = null;
        final StringBuilder sb = new StringBuilder();
        String line;

        try {
            inputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            // readLine drops line terminators, so lines a and b read back as ab.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();

        } catch (Exception | Error ignored) {
            return null;
        } finally {
            // If opening failed, these close calls hit null, and the catches swallow the resulting
            // NullPointerException.
            try {
                inputStream.close();
            } catch (Exception | Error ignored) {
            }
            try {
                bufferedReader.close();
            } catch (Exception | Error ignored) {
            }

        }
    }

}
