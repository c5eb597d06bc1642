/*
 * Static holder filled by init; the getters return null before it runs.
 */
package com.tornerel.ads.core.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tornerel.ads.core.api.utils.LogUtil;

/**
 * The host app's package name and version, read once at init.
 */
public class SdkEnvironment {
    private static final String TAG = "SdkEnvironment";
    private static String packageName;
    private static String appVersion;

    public static void init(Context context) {
        // Taken from the context, so it is set even when the version lookup fails.
        packageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            LogUtil.e(TAG, "Read App Version Failed: " + e);
        }
        LogUtil.d(TAG, "package: " + packageName + ", version: " + appVersion);
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getAppVersion() {
        return appVersion;
    }
}
