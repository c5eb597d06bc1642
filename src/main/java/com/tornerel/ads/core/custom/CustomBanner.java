package com.tornerel.ads.core.custom;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.internal.adapter.BannerAdapter;

/**
 * What an ad network's banner adapter extends: it loads in loadAd, makes its view in getAdView
 * and reports through the notify* methods.
 */
public abstract class CustomBanner extends BannerAdapter {
    protected NetworkConfigs networkConfigs;

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        this.networkConfigs = networkConfigs;
    }
}
