package com.tornerel.ads.core.internal.activity;

import android.app.Activity;

import com.tornerel.ads.core.api.ad.mixfull.MixFullAdActivity;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front, from the app's activity lifecycle callbacks.
 */
public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return instance;
    }

    /**
     * @return the activity in front, or null
     */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void onCreate(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onStart(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }

    /**
     * Closes the full-screen ad in front when it can be closed; otherwise does nothing.
     */
    public void onBackPressed(Activity activity) {
        Activity front = getCurrentActivity();
        if (front instanceof MixFullAdActivity && ((MixFullAdActivity) front).isCloseEnabled()) {
            ((MixFullAdActivity) front).close();
        }
    }
}
