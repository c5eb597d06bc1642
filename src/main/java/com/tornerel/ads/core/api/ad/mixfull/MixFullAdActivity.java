/*
 * Shows an ad view full screen by handing it to a new Activity through static fields rather than
 * the Intent. showNative and showBanner both go through show(), which stores the view, line item,
 * close flag and listener and then starts the activity. onCreate takes those values, mounts the
 * view, adds the Close button if enabled, and clears the pending view, line item and listener.
 * Only one hand-off can be pending: a second show before onCreate replaces the first.
 */
package com.tornerel.ads.core.api.ad.mixfull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.api.utils.ViewUtil;

/**
 * Shows a native, feed or banner ad view full screen, with a Close button when close is enabled.
 * Closing it, by the button or by back, calls the listener once.
 */
public class MixFullAdActivity extends Activity {
    private static final String TAG = "MixFullAdActivity";

    public interface MixFullAdCloseListener {
        void onClose();
    }

    /**
     * Slots written by show() and read once by the next onCreate. pendingCloseEnabled is never
     * cleared, so it keeps the last value written.
     */
    private static View pendingView;
    private static ILineItem pendingLineItem;
    private static boolean pendingCloseEnabled;
    private static MixFullAdCloseListener pendingListener;

    private boolean closeEnabled;
    private MixFullAdCloseListener closeListener;

    public static void showNative(Context context, View adView, ILineItem lineItem,
                                  boolean closeEnabled, MixFullAdCloseListener listener) {
        show(context, adView, lineItem, closeEnabled, listener);
    }

    public static void showBanner(Context context, View adView, ILineItem lineItem,
                                  boolean closeEnabled, MixFullAdCloseListener listener) {
        show(context, adView, lineItem, closeEnabled, listener);
    }

    private static void show(Context context, View adView, ILineItem lineItem,
                             boolean closeEnabled, MixFullAdCloseListener listener) {
        pendingView = adView;
        pendingLineItem = lineItem;
        pendingCloseEnabled = closeEnabled;
        pendingListener = listener;
        Intent intent = new Intent(context, MixFullAdActivity.class);
        // The new-task flag lets show() start the screen from a non-Activity context such as the
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeEnabled = pendingCloseEnabled;
        closeListener = pendingListener;
        FrameLayout root = new FrameLayout(this);
        if (pendingView != null) {
            // The view must be detached first, because addView throws if the child already has a
            // parent.
            ViewUtil.removeFromParent(pendingView);
            root.addView(pendingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (closeEnabled) {
            Button closeButton = new Button(this);
            closeButton.setText("Close");
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
            root.addView(closeButton, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
        setContentView(root);
        if (pendingLineItem != null) {
            LogUtil.d(TAG, "show LineItem: " + pendingLineItem.getName());
        }
        // Clearing these stops the static fields from holding the view, and through it its
        // Context, after the hand-off.
        pendingView = null;
        pendingLineItem = null;
        pendingListener = null;
    }

    public boolean isCloseEnabled() {
        return closeEnabled;
    }

    /**
     * Finishes the screen and calls the close listener, once.
     */
    public void close() {
        // The listener is taken and cleared before finish and the callback. A second close, such
        // as the button and then back, finds null and calls nothing.
        MixFullAdCloseListener listener = closeListener;
        closeListener = null;
        finish();
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onBackPressed() {
        // When close is disabled, back is swallowed: super is not called, so the screen stays
        // open.
        if (closeEnabled) {
            close();
        }
    }
}
