/*
 * Robolectric tests that drive an InterstitialLoader for unit "unit_level_end" against an SDK
 * started fresh by AdTestSupport.startSdk. The recorder listener captures each tracker event in
 * order. The assertions depend on the test line-item config: li_tt is Toutiao and shows as a
 * TTRewardVideoActivity, li_empty never loads, li_plain shows as a plain StubAdActivity, and a
 * non-interstitial item is dropped. Each ad screen is taken with startNext and closed with
 * close(), and closing uses up that loaded item.
 */
package com.tornerel.ads.core.internal.loader;

import static com.tornerel.ads.core.AdTestSupport.clickCallToAction;
import static com.tornerel.ads.core.AdTestSupport.recorder;
import static com.tornerel.ads.core.AdTestSupport.startNext;
import static com.tornerel.ads.core.AdTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.internal.adapter.InterstitialAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.network.StubAdActivity;

/**
 * Robolectric supplies Activity, the main Looper and ShadowLog on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {
    /**
     * Filled by the recorder in call order; infos holds the matching info objects at the same
     * positions.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Object> infos = new ArrayList<>();
    private Activity host;
    private InterstitialLoader loader;

    /**
     * The listener is registered after startSdk, so events from init and its first refresh are not
     * recorded.
     */
    @Before
    public void setUp() throws Exception {
        startSdk(RuntimeEnvironment.getApplication());
        TorneRelAdsTracker.getInstance().registerListener(recorder(events, infos));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        loader = new InterstitialLoader(host);
        loader.setAdUnitId("unit_level_end");
    }

    /**
     * The line-item ids of the loaded adapters in the loader's order; the list shrinks as shown
     * ads are closed.
     */
    private List<String> loadedIds() {
        List<String> ids = new ArrayList<>();
        for (InterstitialAdapter adapter : loader.getAdapterList()) {
            ids.add(adapter.getLineItem().getId());
        }
        return ids;
    }

    @Test
    public void loadsShowsAndDiscardsInterstitialsAsAnAppDoes() {
        // No adapter is loaded yet, so no activity starts and startNext returns null.
        loader.showInterstitial(host);
        assertNull("nothing shown before load", startNext());

        loader.loadAd();
        // the native item is dropped with its log line, the item without an ad fails to load
        assertEquals(Arrays.asList("li_tt", "li_plain"), loadedIds());
        // The error is logged under the interstitial type's name as its tag.
        assertTrue(ShadowLog.getLogsForTag(AdType.Interstitial.getName()).stream().anyMatch(l -> l.type == Log.ERROR
                && l.msg.equals("LineItem AdType Is Not Interstitial, Check Your LineItem Config On Web")));

        loader.showInterstitial(host);
        StubAdActivity shown = (StubAdActivity) startNext();
        assertTrue(shown instanceof TTRewardVideoActivity);
        // Closing uses up li_tt, which leaves only li_plain loaded.
        shown.close();
        assertEquals(Arrays.asList("li_plain"), loadedIds());

        loader.loadAd();
        // The reloaded li_tt goes back in front of li_plain, so the order follows the line items,
        // not load time.
        assertEquals("a reloaded item keeps its line-item place", Arrays.asList("li_tt", "li_plain"), loadedIds());
        // Only li_tt and li_plain are loaded, and neither is GDT, so nothing is shown.
        loader.showInterstitialByNetworkIds(Network.GDT.getNetworkId());
        assertNull("no loaded item of that network", startNext());
        // Adding the TorneRel id picks li_plain, which shows as a plain StubAdActivity, not the
        // Toutiao subclass.
        loader.showInterstitialByNetworkIds(Network.GDT.getNetworkId(), Network.TORNEREL.getNetworkId());
        StubAdActivity second = (StubAdActivity) startNext();
        assertEquals(StubAdActivity.class, second.getClass());
        second.close();

        // The overload without an activity still shows the remaining item, li_tt.
        loader.showInterstitial();
        StubAdActivity third = (StubAdActivity) startNext();
        assertTrue(third instanceof TTRewardVideoActivity);
        third.close();
        // Both loaded items have been shown and closed, so none is left.
        assertNull(loader.getLoadedAdapter());
    }

    @Test
    public void trackerListenerSeesEachEventOfTheShownItem() {
        loader.loadAd();
        // Clears the load events, so the assertion compares only the events of showing.
        events.clear();
        infos.clear();
        loader.showInterstitial(host);
        StubAdActivity shown = (StubAdActivity) startNext();
        // The click comes before close, which puts the clicked pair between video start and video
        // completion.
        clickCallToAction(shown);
        shown.close();

        // Each line-item event is followed at once by its ad-unit counterpart, in this fixed
        // order.
        assertEquals(Arrays.asList("onAdCallShow li_tt", "onAdUnitCallShow unit_level_end",
                "onAdShown li_tt", "onAdUnitShown unit_level_end",
                "onVideoStarted li_tt", "onAdUnitVideoStarted unit_level_end",
                "onAdClicked li_tt", "onAdUnitClicked unit_level_end",
                "onVideoCompleted li_tt", "onAdUnitVideoCompleted unit_level_end",
                "onRewarded li_tt", "onAdUnitRewarded unit_level_end",
                "onAdClosed li_tt", "onAdUnitClosed unit_level_end"), events);
        // The first info recorded, from onAdCallShow, already carries the configured unit name,
        // network, eCPM and the content read from the ad.
        TrackerInfo info = (TrackerInfo) infos.get(0);
        assertEquals("Level End", info.getAdUnitName());
        assertEquals(Network.TOUTIAO.getNetworkId(), info.getNetworkId());
        assertEquals("tt-901", info.getNetworkAdUnitId());
        assertEquals(12.5f, info.geteCPM(), 0);
        assertEquals(AdType.Interstitial.getType(), info.getAdType());
        assertEquals("Star Farm", info.getAdContentInfo().getTitle());
        assertEquals("Install", info.getAdContentInfo().getCallToAction());
    }

    @Test
    public void loadFiresRequestAndResultPerItemInLineItemOrder() {
        loader.loadAd();
        List<String> lineItemEvents = new ArrayList<>();
        for (String event : events) {
            // Ad-unit events are dropped so that only the per-item sequence is checked.
            if (!event.startsWith("onAdUnit")) {
                lineItemEvents.add(event);
            }
        }
        // Items load one after another in line-item order, and each result comes before the next
        // request; the failure of li_empty does not stop li_plain from loading.
        assertEquals(Arrays.asList("onAdRequest li_tt", "onAdLoaded li_tt",
                "onAdRequest li_empty", "onAdFailedToLoad li_empty",
                "onAdRequest li_plain", "onAdLoaded li_plain"), lineItemEvents);
    }
}
