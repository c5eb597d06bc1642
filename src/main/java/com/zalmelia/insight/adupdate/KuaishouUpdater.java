/*
 * One second after start, finds the visible views whose ids match the resource names
 * ksad_app_title and ksad_app_desc in the activity's package. Their non-empty texts are sent as
 * title and body to each holder that is present. Ids are resolved at run time through
 * ResourceUtil. Any exception inside the runnable is swallowed, so a failure ends the update
 * quietly instead of reaching the posting thread.
 */
package com.zalmelia.insight.adupdate;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.insight.AdInfoUpdater;
import com.zalmelia.insight.AdUnitInfoHolder;
import com.zalmelia.insight.TrackInfoHolder;
import com.zalmelia.insight.util.ResourceUtil;
import com.zalmelia.insight.util.ViewUtil;

import java.util.List;

public final class KuaishouUpdater extends AdInfoUpdater {


    public KuaishouUpdater(Activity activity, TrackInfoHolder trackInfoHolder, AdUnitInfoHolder adUnitInfoHolder) {
        super(activity, trackInfoHolder, adUnitInfoHolder);
    }

    @Override
    public final void start() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (activity != null) {

                        List<View> views = ViewUtil.flattenViewTree(activity.getWindow().getDecorView());

                        // getIdentifier returns 0 for a missing name; 0 then matches only views
                        // whose id is 0, since views without an id report -1.
                        int appTitleLabel = ResourceUtil.getResourceId(activity, "ksad_app_title");
                        int appDescLabel = ResourceUtil.getResourceId(activity, "ksad_app_desc");

                        String appTitle = "", appDesc = "";

                        // Takes the visible title and description texts of the ad page.
                        for (View view : views) {
                            if (view.getVisibility() == View.VISIBLE) {
                                if (appTitleLabel == view.getId()) {
                                    // The cast assumes a matching view is a TextView; a
                                    // ClassCastException lands in the catch below. Empty text
                                    // keeps the previous value, so the last non-empty match wins.
                                    if (!TextUtils.isEmpty(((TextView) view).getText().toString())) {
                                        appTitle = ((TextView) view).getText().toString();
                                    }
                                }

                                if (appDescLabel == view.getId()) {
                                    if (!TextUtils.isEmpty(((TextView) view).getText().toString())) {
                                        appDesc = ((TextView) view).getText().toString();
                                    }
                                }
                            }

                        }


                        // With both texts empty no listener is called. If only one is empty, the
                        // empty string is still written over the stored value.
                        if (TextUtils.isEmpty(appDesc) && TextUtils.isEmpty(appTitle)) {
                            return;
                        }

                        if (trackInfoHolder != null) {
                            trackInfoHolder.info.getAdContentInfo().setTitle(appTitle);
                            trackInfoHolder.info.getAdContentInfo().setBody(appDesc);
                            trackInfoHolder.listener.updateTrackInfo(trackInfoHolder.info);
                        }
                        if (adUnitInfoHolder != null) {
                            adUnitInfoHolder.info.getAdContentInfo().setTitle(appTitle);
                            adUnitInfoHolder.info.getAdContentInfo().setBody(appDesc);
                            adUnitInfoHolder.listener.updateAdUnitInfo(adUnitInfoHolder.info);
                        }
                    }

                } catch (Exception ignored) {

                }


            }
        }, 1000);
    }
}
