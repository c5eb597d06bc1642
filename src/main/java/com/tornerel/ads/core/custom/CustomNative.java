package com.tornerel.ads.core.custom;

import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.internal.adapter.NativeAdapter;

/**
 * What an ad network's native adapter extends: it loads in loadAd, lays its view out in getAdView
 * and reports through the notify* methods.
 */
public abstract class CustomNative extends NativeAdapter {
    protected NetworkConfigs networkConfigs;
    private final NativeAdLayouts layouts = new NativeAdLayouts();

    public void setNetworkConfigs(NetworkConfigs networkConfigs) {
        this.networkConfigs = networkConfigs;
    }

    public void setNativeAdLayout(NativeAdLayout nativeAdLayout) {
        layouts.nativeAdLayout = nativeAdLayout;
    }

    public void setNativeAdLayout(INativeAdLayoutPolicy nativeAdLayoutPolicy) {
        layouts.nativeAdLayoutPolicy = nativeAdLayoutPolicy;
    }

    public void setNativeAdLayout(MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        layouts.multiStyleNativeAdLayout = multiStyleNativeAdLayout;
    }

    /**
     * @return the layout this adapter was given for its network, or null for the network's own
     */
    protected NativeAdLayout getNativeAdLayout() {
        return layouts.choose(getNetworkId());
    }
}
