/*
 * Robolectric tests for MixFullLoader on the ad unit "unit_mix", with a fresh host activity and
 * loader built before each test. loadedId reads the line item id of the adapter the loader
 * currently holds. show triggers display, either with the host activity or through showAd, then
 * polls for the next started activity. The tests follow the loaded item through the order native,
 * banner, feed and interstitial as each screen closes, check which items survive discarding or
 * failing, and check the close button and native layout settings.
 */
package com.tornerel.ads.core.internal.loader;

import static com.tornerel.ads.core.AdTestSupport.await;
import static com.tornerel.ads.core.AdTestSupport.recorder;
import static com.tornerel.ads.core.AdTestSupport.startNext;
import static com.tornerel.ads.core.AdTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornerel.ads.core.api.ad.mixfull.MixFullAdActivity;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.UnityNativeAdLayout;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.internal.adapter.BaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.app.R;
import stub.network.StubAdActivity;

@RunWith(RobolectricTestRunner.class)
public class MixFullLoaderTest {
    private Activity host;
    private MixFullLoader loader;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test gets its own host activity and loader, and the SDK
        // setup is repeated each time.
        startSdk(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
        loader = new MixFullLoader(host);
        loader.setAdUnitId("unit_mix");
    }

    private String loadedId() {
        BaseAdapter ad = (BaseAdapter) loader.getAd();
        // Null when the loader holds no ad, as after the last screen in the first test is closed.
        return ad == null ? null : ad.getLineItem().getId();
    }

    /** Shows the loaded ad and returns the screen it opened. */
    private Activity show(boolean withActivity) throws InterruptedException {
        if (withActivity) {
            // The second argument is null here; the other branch shows without naming an activity.
            loader.showInMixFullScreen(host, null);
        } else {
            loader.showAd();
        }
        // A one-element array lets the lambda store the started activity, since a lambda cannot
        // assign a local variable.
        Activity[] started = new Activity[1];
        await(() -> (started[0] = startNext()) != null);
        return started[0];
    }

    @Test
    public void showsEachKindFullScreenAndDiscardsItWhenClosed() throws Exception {
        loader.setCloseEnabled(true);
        loader.loadUnityAd();
        // loadUnityAd leaves the native item first in line.
        assertEquals("li_mix_native", loadedId());

        MixFullAdActivity nativeScreen = (MixFullAdActivity) show(true);
        FrameLayout root = (FrameLayout) nativeScreen.findViewById(android.R.id.content);
        // The close button is the second child of the content root's first child; with close
        // disabled that container has only one child.
        Button close = (Button) ((FrameLayout) root.getChildAt(0)).getChildAt(1);
        assertEquals("Close", close.getText().toString());
        // Showing alone does not drop the item; it stays loaded while its screen is open.
        assertEquals("li_mix_native", loadedId());
        close.performClick();
        assertTrue(nativeScreen.isFinishing());
        // Closing the native screen advances the loader to the banner item, then feed, then
        // interstitial below.
        assertEquals("li_mix_banner", loadedId());

        ((MixFullAdActivity) show(false)).close();
        assertEquals("li_mix_feed", loadedId());
        ((MixFullAdActivity) show(false)).close();
        assertEquals("li_mix_interstitial", loadedId());
        ((StubAdActivity) show(false)).close();
        assertNull(loader.getAd());
    }

    @Test
    public void keepsBannerNativeAndFeedItemsUntilTheirScreenClosesButDropsFailedOnes() {
        // Collects tracker event strings such as "onAdRequest li_mix_none"; the second list is not
        // read.
        List<String> events = new ArrayList<>();
        TorneRelAdsTracker.getInstance().registerListener(recorder(events, new ArrayList<>()));
        loader.loadAd();
        loader.discardLineItem("li_mix_native");
        loader.discardLineItem("li_mix_banner");
        loader.discardLineItem("li_mix_feed");
        loader.discardLineItem("li_mix_interstitial");
        // After every item is discarded, three adapters remain and native is still the loaded one.
        assertEquals(3, loader.getAdapterList().size());
        assertEquals("li_mix_native", loadedId());
        loader.loadAd();
        // The item li_mix_none is requested on each of the two loadAd calls, so its request event
        // is counted twice.
        assertEquals("a failed item is requested again", 2, Collections.frequency(events, "onAdRequest li_mix_none"));
    }

    @Test
    public void layoutSettersExcludeEachOtherAndTheUnityLayoutIsUsed() throws Exception {
        // The policy is set first, so setting the Unity layout afterwards logs an error under the
        // tag "MixFullScreen".
        loader.setNativeAdLayoutPolicy(networkId -> new NativeAdLayout(0, 0, 0, 0));
        loader.setUnityNativeAdLayout(new UnityNativeAdLayout("stub_native_ad", "stub_title", "stub_desc", "stub_cta"));
        assertTrue(ShadowLog.getLogsForTag("MixFullScreen").stream().anyMatch(l -> l.type == Log.ERROR
                && l.msg.equals("NativeAdLayout Will Override NativeAdLayoutPolicy")));
        loader.loadAd();

        Activity screen = show(true);
        // The shown screen uses the view ids named in UnityNativeAdLayout, so the title and
        // call-to-action views are filled from the loaded ad.
        assertEquals("Puzzle Box", ((TextView) screen.findViewById(R.id.stub_title)).getText().toString());
        assertEquals("Get", ((TextView) screen.findViewById(R.id.stub_cta)).getText().toString());
        FrameLayout content = (FrameLayout) screen.findViewById(android.R.id.content);
        // Close was never enabled in this test, so the ad container holds one child and no close
        // button.
        assertEquals("no close button unless enabled", 1, ((FrameLayout) content.getChildAt(0)).getChildCount());
    }
}
