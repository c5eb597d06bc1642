/*
 * Maps an activity to the updater for its ad page by exact class name and starts that updater at
 * once; each updater then reads its views, in some cases after its own delay. Reward activities go
 * to RewardVideoUpdater, KuaishouUpdater or GdtUpdater, and the full screen activity goes to
 * KsFullScreenUpdater. Any other name creates nothing. isRegisteredActivity tests a name against
 * the same six entries without routing.
 */
package com.zalmelia.insight.util;

import android.app.Activity;

import com.zalmelia.insight.AdInfoUpdater;
import com.zalmelia.insight.AdUnitInfoHolder;
import com.zalmelia.insight.TrackInfoHolder;
import com.zalmelia.insight.adupdate.GdtUpdater;
import com.zalmelia.insight.adupdate.KuaishouUpdater;
import com.zalmelia.insight.adupdate.RewardVideoUpdater;
import com.zalmelia.insight.fullscreen.KsFullScreenUpdater;

import java.util.ArrayList;

final public class AdActivityRouter {

    // Reward video activities.
    final private static ArrayList<String> rewardActivities = new ArrayList<String>() {{
        add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        add("com.kwad.sdk.reward.KSRewardVideoActivity");
        add("com.qq.e.ads.PortraitADActivity");
        add("com.qq.e.ads.LandscapeADActivity");
    }};
    // Full screen video activities.
    final private static ArrayList<String> fullScreenActivities = new ArrayList<String>() {{
        add("com.kwad.sdk.fullscreen.KsFullScreenVideoActivity");
    }};

    // All supported activities, reward and full screen.
    final private static ArrayList<String> allActivities = new ArrayList<String>() {{
        add("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity");
        add("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
        add("com.kwad.sdk.reward.KSRewardVideoActivity");
        add("com.qq.e.ads.PortraitADActivity");
        add("com.qq.e.ads.LandscapeADActivity");
        add("com.kwad.sdk.fullscreen.KsFullScreenVideoActivity");
    }};

    /**
     * activity must not be null, because its class name is read first. The holders are passed on
     * unchanged and may be null, since each updater checks them.
     */
    public final static void routeActivity(Activity activity, TrackInfoHolder trackInfoHolder, AdUnitInfoHolder adUnitInfoHolder) {

        AdInfoUpdater updater = null;
        if (rewardActivities.contains(activity.getClass().getName())) {

            if (activity.getClass().getName().equals("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity")
                    || activity.getClass().getName().equals("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity")) {
                updater = new RewardVideoUpdater(activity, trackInfoHolder, adUnitInfoHolder);
            } else if (activity.getClass().getName().equals("com.kwad.sdk.reward.KSRewardVideoActivity")) {
                updater = new KuaishouUpdater(activity, trackInfoHolder, adUnitInfoHolder);
            } else if (activity.getClass().getName().equals("com.qq.e.ads.PortraitADActivity")
                    || activity.getClass().getName().equals("com.qq.e.ads.LandscapeADActivity")) {
                updater = new GdtUpdater(activity, trackInfoHolder, adUnitInfoHolder);
            }
        } else if (fullScreenActivities.contains(activity.getClass().getName())) {

            if (activity.getClass().getName().equals("com.kwad.sdk.fullscreen.KsFullScreenVideoActivity")) {
                updater = new KsFullScreenUpdater(activity, trackInfoHolder, adUnitInfoHolder);
            }
        }

        if (updater != null) {
            updater.start();
        }
    }



    /**
     * Matching is by exact string; since the list holds no null, a null name gives false.
     */
    public final static boolean isRegisteredActivity(final String className) {
        if(allActivities.contains(className))
        {
            return true;
        }
        return false;

    }

}
