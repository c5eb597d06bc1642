package com.tornerel.ads.core.custom;

import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.internal.adapter.InterstitialAdapter;

/**
 * What an ad network's interstitial adapter extends: it loads in loadAd, shows in show and reports
 * through the notify* methods.
 */
public abstract class CustomInterstitial extends InterstitialAdapter {
    protected NetworkConfigs networkConfigs;

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        this.networkConfigs = networkConfigs;
    }
}
