/*
 * Declares init, state flags with their getters, network debug and test modes, global network
 * configs, segment, back-press handling and release. Most settings come as a setter plus a
 * matching getter or is-query; the network debug and test modes each have an all-networks setter
 * and a per-network setter and query.
 */
package com.tornerel.ads.core.internal.framework;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.TorneRelAdsConfiguration;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.segment.Segment;

/**
 * The SDK's public entry points, as TorneRelFramework implements them.
 */
public interface IFramework {
    void init(Context context, String appId);

    /**
     * Older alternative to init that takes a configuration object instead of an app id.
     */
    @Deprecated
    void initialize(Context context, TorneRelAdsConfiguration configuration);

    boolean isInited();

    Context getContext();

    String getAppId();

    void setGdprConsent(boolean gdprConsent);

    boolean isGdprConsent();

    void setLogEnable(boolean logEnabled);

    boolean isLogEnable();

    void setTestMode(boolean testMode);

    boolean isTestMode();

    void setTestServer(String testServer);

    String getTestServer();

    void setNetworkDebugMode(boolean enable);

    void setNetworkDebugMode(Network network, boolean enable);

    boolean isNetworkDebugMode(Network network);

    void setNetworkTestMode(boolean enable);

    void setNetworkTestMode(Network network, boolean enable);

    boolean isNetworkTestMode(Network network);

    void setGlobalNetworkConfigs(NetworkConfigs networkConfigs);

    NetworkConfigs getGlobalNetworkConfigs();

    void setSegment(Segment segment);

    Segment getSegment();

    void onBackPressed(Activity activity);

    void release();

    int getVersionCode();
}
