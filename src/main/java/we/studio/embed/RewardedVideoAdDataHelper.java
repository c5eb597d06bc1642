/*
 * One instance serves the whole process. A caller registers the listener of the ad about to be
 * shown, and init adds lifecycle callbacks that check each started activity. The first started
 * activity whose class AdActivityRouter has registered takes the listener, and the listener is
 * cleared so it is routed only once. Only the latest registration is kept, so registering again
 * before a matching activity starts replaces the earlier one.
 */
package we.studio.embed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.zalmelia.insight.TrackInfoHolder;
import com.zalmelia.insight.util.AdActivityRouter;

/**
 * For the networks whose ad content is read off their own activity (Toutiao, Kuaishou, GDT):
 * holds the listener of the ad being shown and routes that network's activity through
 * AdActivityRouter once it has started.
 */
class RewardedVideoAdDataHelper
{
    private static final RewardedVideoAdDataHelper sInstance = new RewardedVideoAdDataHelper();

    /**
     * Set by init; hasInited lets callers register the callbacks only once.
     */
    private boolean inited;
    /**
     * Null when nothing is waiting or once route has used it.
     */
    private LineItemCallShowListener pendingListener;

    /**
     * Subclasses implement updateTrackInfo. The tracker info is captured when the listener is
     * built, so route can put it and the listener together into a TrackInfoHolder.
     */
    abstract static class LineItemCallShowListener implements TrackInfoHolder.Listener
    {
        private final TrackerInfo trackerInfo;

        LineItemCallShowListener(TrackerInfo trackerInfo)
        {
            this.trackerInfo = trackerInfo;
        }
    }

    static RewardedVideoAdDataHelper getInstance()
    {
        return sInstance;
    }

    /**
     * True only when the line item's network id is the Toutiao, Kuaishou or GDT id.
     */
    boolean isTargetNetwork(TrackerInfo trackerInfo)
    {
        int networkId = trackerInfo.getNetworkId();
        return networkId == Network.TOUTIAO.getNetworkId()
                || networkId == Network.KUAISHOU.getNetworkId()
                || networkId == Network.GDT.getNetworkId();
    }

    boolean hasInited()
    {
        return inited;
    }

    /**
     * The callbacks see only activities started after this call, and they cover every activity of
     * the application.
     */
    void init(Application application)
    {
        inited = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
            }

            @Override
            public void onActivityStarted(Activity activity)
            {
                route(activity);
            }

            @Override
            public void onActivityResumed(Activity activity)
            {
            }

            @Override
            public void onActivityPaused(Activity activity)
            {
            }

            @Override
            public void onActivityStopped(Activity activity)
            {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {
            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {
            }
        });
    }

    /**
     * Overwrites any listener that is still waiting.
     */
    void registerLineItemCallShowListener(LineItemCallShowListener listener)
    {
        pendingListener = listener;
    }

    private void route(Activity activity)
    {
        // Read once into a local, so the check and the routing use the same listener.
        LineItemCallShowListener listener = pendingListener;
        if (listener == null || !AdActivityRouter.isRegisteredActivity(activity.getClass().getName()))
        {
            return;
        }
        // Cleared before routing, so a later start of any registered activity does not reuse this
        // listener.
        pendingListener = null;
        AdActivityRouter.routeActivity(activity, new TrackInfoHolder(listener.trackerInfo, listener), null);
    }
}
