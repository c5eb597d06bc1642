package com.tornerel.ads.core.api.ad.nativead.layout;

/**
 * Chooses the native ad layout for each network.
 */
public interface INativeAdLayoutPolicy {
    NativeAdLayout getNativeAdLayout(int networkId);
}
