/*
 * Robolectric tests for the TorneRelFramework singleton: what initialize sets up, that a failing
 * step leaves it uninitialized, the debug, test-mode and log switches, back-press handling for
 * full-screen ads, and release followed by a scheduled refresh. The singleton is shared by all
 * tests, so tearDown turns logging off and clears the global network configs after each one.
 * Loaders are built on the ad unit "unit_level_end" or "unit_mix", and the SDK is started with
 * startSdk before any loading.
 */
package com.tornerel.ads.core.internal.loader;

import static com.tornerel.ads.core.AdTestSupport.await;
import static com.tornerel.ads.core.AdTestSupport.startNext;
import static com.tornerel.ads.core.AdTestSupport.startSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tornerel.ads.core.api.TorneRelAdsConfiguration;
import com.tornerel.ads.core.api.ad.mixfull.MixFullAdActivity;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomInterstitial;
import com.tornerel.ads.core.internal.activity.ActivityTracker;
import com.tornerel.ads.core.internal.sync.ConfigSyncer;
import com.tornerel.ads.core.internal.utils.SdkEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TorneRelFrameworkTest {
    /**
     * The shared singleton, so any state a test leaves here reaches later tests unless tearDown
     * resets it.
     */
    private final TorneRelFramework framework = TorneRelFramework.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        framework.setLogEnable(false);
        framework.setGlobalNetworkConfigs(null);
    }

    /**
     * Builds an interstitial loader on a fixed ad unit for the given host activity.
     */
    private InterstitialLoader loader(Activity host) {
        InterstitialLoader loader = new InterstitialLoader(host);
        loader.setAdUnitId("unit_level_end");
        return loader;
    }

    @Test
    public void initRunsEveryStepAndStartsWaitingLoaders() throws Exception {
        InterstitialLoader waiting = loader(Robolectric.buildActivity(Activity.class).setup().get());
        // Registered as pending before initialize, so the later check shows that initialize goes
        // on to load ads for loaders that were already waiting.
        ConfigSyncer.addPending(waiting);
        // Loopback port 1 is given as the test server; the test only checks that the value is
        // stored and returned.
        framework.initialize(app, new TorneRelAdsConfiguration.Builder().appId("app-7").logEnable(true)
                .testMode(true).testServer("http://127.0.0.1:1").segment(new Segment().put("tier", "gold")).build());

        assertTrue(framework.isInited());
        assertSame(app, framework.getContext());
        assertEquals("app-7", framework.getAppId());
        assertTrue(framework.isLogEnable() && framework.isTestMode());
        assertEquals("http://127.0.0.1:1", framework.getTestServer());
        // The segment's string form shows the single tier entry set in the builder.
        assertEquals("{tier=gold}", String.valueOf(framework.getSegment()));
        // Package name and version come from the test application that Robolectric runs.
        assertEquals("stub.app", SdkEnvironment.getPackageName());
        assertEquals("1.2", SdkEnvironment.getAppVersion());
        // Both folders under the app's files directory exist as soon as initialize returns.
        assertTrue(new File(app.getFilesDir(), "tornerel_downloads").isDirectory());
        assertTrue(new File(app.getFilesDir(), "tornerel_dsp").isDirectory());
        assertTrue(ImageLoader.getInstance().isInited());
        // The creative cache folder and the waiting loader's adapter are polled with await instead
        // of being asserted at once.
        await(() -> new File(app.getCacheDir(), "tornerel_creatives").isDirectory());
        await(() -> waiting.getLoadedAdapter() != null);

        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        // An activity set up after initialize is reported as the current one, so initialize has
        // started tracking activities.
        assertSame(front, ActivityTracker.getInstance().getCurrentActivity());
    }

    @Test
    public void initStaysUnfinishedWhenAStepThrows() {
        // A wrapper whose getApplicationContext returns itself, so the SDK receives a Context that
        // is not an Application.
        Context notAnApplication = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        // A separate instance keeps the failed init away from the shared singleton.
        TorneRelFramework other = new TorneRelFramework();
        try {
            other.init(notAnApplication, "app-8");
        } catch (ClassCastException expected) {
            // the activity callbacks need the Application
        }
        // The exception ends init before it finishes, and isInited stays false.
        assertFalse(other.isInited());
    }

    @Test
    public void switchesHoldTheirValuesAndPerNetworkModesWin() throws Exception {
        // The global switch turns debug mode on, while the GDT setting turns it off again for that
        // network alone.
        framework.setNetworkDebugMode(true);
        framework.setNetworkDebugMode(Network.GDT, false);
        framework.setNetworkTestMode(false);
        framework.setNetworkTestMode(Network.KUAISHOU, true);
        // The per-network setting wins for its own network, and other networks keep the global
        // value.
        assertFalse(framework.isNetworkDebugMode(Network.GDT));
        assertTrue(framework.isNetworkDebugMode(Network.TOUTIAO));
        assertTrue(framework.isNetworkTestMode(Network.KUAISHOU));
        assertFalse(framework.isNetworkTestMode(Network.TOUTIAO));
        framework.setGdprConsent(true);
        assertTrue(framework.isGdprConsent());
        assertEquals(16, framework.getVersionCode());

        framework.setLogEnable(false);
        // With logging off the debug line is dropped while the error line still appears, so the
        // tag ends up holding only "error" and "shown".
        LogUtil.d("SwitchTest", "hidden");
        LogUtil.e("SwitchTest", "error");
        framework.setLogEnable(true);
        LogUtil.d("SwitchTest", "shown");
        assertEquals("[error, shown]", ShadowLog.getLogsForTag("SwitchTest").stream().map(l -> l.msg)
                .collect(java.util.stream.Collectors.toList()).toString());

        // One config entry, for the TORNEREL network, is set globally before the loader is built.
        NetworkConfigs configs = new NetworkConfigs().put(Network.TORNEREL, "key-1");
        framework.setGlobalNetworkConfigs(configs);
        startSdk(app);
        InterstitialLoader loader = loader(Robolectric.buildActivity(Activity.class).setup().get());
        loader.loadAd();
        // Reflection reads the private networkConfigs field of the loaded adapter to check that
        // the global configs object reaches it unchanged.
        java.lang.reflect.Field field = CustomInterstitial.class.getDeclaredField("networkConfigs");
        field.setAccessible(true);
        assertSame(configs, field.get(loader.getLoadedAdapter()));
    }

    @Test
    public void backPressClosesOnlyAClosableFullScreenAdInFront() throws Exception {
        startSdk(app);
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        MixFullLoader loader = new MixFullLoader(host.get());
        loader.setAdUnitId("unit_mix");
        loader.loadAd();

        loader.showAd();
        Activity[] screen = new Activity[1];
        await(() -> (screen[0] = startNext()) != null);
        // With close disabled, back press leaves the full-screen ad open.
        framework.onBackPressed(host.get());
        assertFalse("close not enabled", screen[0].isFinishing());
        ((MixFullAdActivity) screen[0]).close();

        loader.setCloseEnabled(true);
        loader.showAd();
        await(() -> (screen[0] = startNext()) != null);
        // With close enabled, back press finishes the ad in front.
        framework.onBackPressed(host.get());
        assertTrue(screen[0].isFinishing());
        // Two shown items are gone, native and then banner, so the feed item is loaded next.
        assertEquals("li_mix_feed", loader.getLoadedAdapter().getLineItem().getId());
    }

    @Test
    public void refreshReloadsEmptiedLoadersAndReleaseDestroysAds() throws Exception {
        startSdk(app);
        InterstitialLoader loader = loader(Robolectric.buildActivity(Activity.class).setup().get());
        loader.loadAd();
        // Release empties the loader and shuts down ImageLoader.
        framework.release();
        assertNull(loader.getLoadedAdapter());
        assertFalse(ImageLoader.getInstance().isInited());

        // The refresh reloads the emptied loader, which ends with two adapters again.
        framework.scheduleRefresh();
        await(() -> loader.getLoadedAdapter() != null);
        assertEquals(2, loader.getAdapterList().size());
    }
}
