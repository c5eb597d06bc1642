/*
 * A process-wide singleton that holds the ad SDK's global settings and its start-up sequence. init
 * stores the application context and app id and sets up storage, context, environment, downloads
 * and image loading. It then starts creative cache warm-up on a background pool, loads line items
 * with a config sync on completion, starts a periodic refresh and registers lifecycle tracking,
 * and only then marks itself inited. The setters keep plain fields, and the per-network debug and
 * test flags fall back to a global flag. release stops the refresh, releases the ads and destroys
 * the image loader.
 */
package com.tornerel.ads.core.internal.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tornerel.ads.core.api.TorneRelAdsConfiguration;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.segment.Segment;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.activity.ActivityTracker;
import com.tornerel.ads.core.internal.creative.CreativeCacheManager;
import com.tornerel.ads.core.internal.framework.IFramework;
import com.tornerel.ads.core.internal.lineitem.LineItemLoaderManager;
import com.tornerel.ads.core.internal.lineitem.model.LoadResult;
import com.tornerel.ads.core.internal.refresh.AdRefreshManager;
import com.tornerel.ads.core.internal.release.AdReleaseManager;
import com.tornerel.ads.core.internal.sync.ConfigSyncer;
import com.tornerel.ads.core.internal.utils.ContextHolder;
import com.tornerel.ads.core.internal.utils.SdkEnvironment;
import com.tornerel.ads.core.internal.utils.SpUtil;
import com.tornerel.ads.core.libs.download.DownloadManager;
import com.tornerel.ads.exchange.DspMob;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

public class TorneRelFramework implements IFramework {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final TorneRelFramework instance = new TorneRelFramework();

    private final String TAG = "TorneRelAds";
    /**
     * Five minutes between refresh runs: 300000 / 1000 / 60 = 5.
     */
    private final int refreshIntervalMs = 300000;

    private Context appContext;
    private String appId;
    private boolean inited;

    private boolean gdprConsent;
    private boolean logEnabled;
    private boolean testMode;
    private String testServer;

    private boolean networkDebugMode;
    /**
     * Per-network overrides; a network absent from the map uses the matching global flag.
     */
    private Map<Network, Boolean> networkDebugModes = new HashMap<>();
    private boolean networkTestMode;
    private Map<Network, Boolean> networkTestModes = new HashMap<>();

    private NetworkConfigs globalNetworkConfigs;

    private Segment segment;

    /**
     * release replaces this field with a fresh Timer, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private Timer timer = new Timer();

    public static TorneRelFramework getInstance() {
        return instance;
    }

    @Override
    public void init(Context context, String appId) {
        // context must be non-null. Only the application context is kept by the singleton, and
        // registerActivityCallbacks later casts it to Application.
        appContext = context.getApplicationContext();
        this.appId = appId;

        SpUtil.getDefault().init(appContext);
        ContextHolder.init(appContext);
        // SdkEnvironment receives the original context, unlike the other initializers.
        SdkEnvironment.init(context);
        DownloadManager.getInstance().init(appContext);
        initImageLoader(appContext);
        startCacheWarmup();
        DspMob.init(appContext);
        initLoaderCallback();
        scheduleRefresh();
        registerActivityCallbacks();

        // inited is set only after every step returns, so isInited stays false if any step throws.
        // Calling init again repeats every step, adding a second refresh task to the same timer
        // and a second lifecycle registration.
        inited = true;
        LogUtil.d(TAG, "init");
    }

    @Deprecated
    @Override
    public void initialize(Context context, TorneRelAdsConfiguration configuration) {
        // configuration must be non-null. The app id comes from it, and the other settings are
        // applied after init completes.
        init(context, configuration.getAppId());
        setLogEnable(configuration.isLogEnable());
        setTestMode(configuration.isTestMode());
        setTestServer(configuration.getTestServer());
        setSegment(configuration.getSegment());
    }

    private void initImageLoader(Context context) {
        // default display options: RGB_565 bitmaps, EXACTLY scaling
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // Memory cache size is 50 * 1024 * 1024 = 52428800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(options)
                .build();
        // Configures the shared instance; release later calls destroy() on the same instance.
        ImageLoader.getInstance().init(config);
    }

    private void startCacheWarmup() {
        // A new cached pool is created for the warm-up task, so init does not wait for the warm-up
        // to finish.
        Executors.newCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                CreativeCacheManager.warmUp(appContext);
            }
        });
    }

    private void initLoaderCallback() {
        // ConfigSyncer.sync runs only after line items finish loading, and it ignores the
        // LoadResult.
        LineItemLoaderManager.getInstance().load(appContext, new LineItemLoaderManager.LoadCallback() {
            @Override
            public void onLoaded(LoadResult loadResult) {
                ConfigSyncer.sync();
            }
        });
    }

    private void registerActivityCallbacks() {
        // Relies on appContext being an Application; any other Context makes this cast throw
        // ClassCastException.
        Application application = (Application) appContext;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityTracker.getInstance().onCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityTracker.getInstance().onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityTracker.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ActivityTracker.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityTracker.getInstance().onStop(activity);
            }

            // Saving instance state is not forwarded to the tracker.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.getInstance().onDestroy(activity);
            }
        });
    }

    public void scheduleRefresh() {
        // An initial delay of 0 runs refreshAll at once on the timer thread, then every
        // refreshIntervalMs. Because the rate is fixed, runs that start late are caught up in
        // quick succession.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                AdRefreshManager.getInstance().refreshAll();
            }
        }, 0, refreshIntervalMs);
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public void setGdprConsent(boolean gdprConsent) {
        LogUtil.d(TAG, "setGdprConsent: " + gdprConsent);
        this.gdprConsent = gdprConsent;
    }

    @Override
    public boolean isGdprConsent() {
        return gdprConsent;
    }

    @Override
    public void setLogEnable(boolean logEnabled) {
        LogUtil.d(TAG, "setLogEnable: " + logEnabled);
        this.logEnabled = logEnabled;
    }

    @Override
    public boolean isLogEnable() {
        return logEnabled;
    }

    @Override
    public void setTestMode(boolean testMode) {
        LogUtil.d(TAG, "setTestMode: " + testMode);
        this.testMode = testMode;
    }

    @Override
    public boolean isTestMode() {
        return testMode;
    }

    @Override
    public void setTestServer(String testServer) {
        LogUtil.d(TAG, "setTestServer: " + testServer);
        this.testServer = testServer;
    }

    @Override
    public String getTestServer() {
        return testServer;
    }

    @Override
    public void setNetworkDebugMode(boolean enable) {
        LogUtil.d(TAG, "setNetworkDebugMode: " + enable);
        networkDebugMode = enable;
    }

    @Override
    public void setNetworkDebugMode(Network network, boolean enable) {
        LogUtil.d(TAG, "setNetworkDebugMode: " + network.getNetworkName() + ", " +
                enable);
        networkDebugModes.put(network, enable);
    }

    @Override
    public boolean isNetworkDebugMode(Network network) {
        // Example: with the global flag true and network A set to false, isNetworkDebugMode(A)
        // returns false, while every other network returns true.
        if (networkDebugModes.containsKey(network)) {
            return networkDebugModes.get(network);
        }
        return networkDebugMode;
    }

    @Override
    public void setNetworkTestMode(boolean enable) {
        LogUtil.d(TAG, "setNetworkTestMode: " + enable);
        networkTestMode = enable;
    }

    @Override
    public void setNetworkTestMode(Network network, boolean enable) {
        LogUtil.d(TAG, "setNetworkTestMode: " + network.getNetworkName() + ", " +
                enable);
        networkTestModes.put(network, enable);
    }

    @Override
    public boolean isNetworkTestMode(Network network) {
        // Same fallback as debug mode: a per-network entry wins, otherwise the global test flag
        // applies.
        if (networkTestModes.containsKey(network)) {
            return networkTestModes.get(network);
        }
        return networkTestMode;
    }

    @Override
    public void setGlobalNetworkConfigs(NetworkConfigs networkConfigs) {
        LogUtil.d(TAG, "setGlobalNetworkConfigs");
        globalNetworkConfigs = networkConfigs;
    }

    @Nullable
    @Override
    public NetworkConfigs getGlobalNetworkConfigs() {
        return globalNetworkConfigs;
    }

    @Override
    public void setSegment(Segment segment) {
        // A null segment logs an empty suffix rather than "null".
        LogUtil.d(TAG, "setSegment: " + (segment != null ? segment : ""));
        this.segment = segment;
    }

    @Nullable
    @Override
    public Segment getSegment() {
        return segment;
    }

    @Override
    public void onBackPressed(Activity activity) {
        LogUtil.d(TAG, "onBackPressed");
        ActivityTracker.getInstance().onBackPressed(activity);
    }

    @Override
    public void release() {
        LogUtil.d(TAG, "release");
        // Stops the refresh timer started in init, so released ads are not loaded again; the next
        // init schedules the refresh on a new timer.
        timer.cancel();
        timer = new Timer();
        // Ads are released after the timer is stopped, so a refresh run cannot follow the release.
        AdReleaseManager.getInstance().releaseAll();
        // Releases the image loader after the ads.
        ImageLoader.getInstance().destroy();
    }

    @Override
    public int getVersionCode() {
        return 16;
    }
}
