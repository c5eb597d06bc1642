/*
 * Picks the layout for an ad from up to three sources, in fixed precedence.
 */
package com.tornerel.ads.core.custom;

import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;

/**
 * The layouts a native or feed-list adapter was given, and the one chosen for an ad.
 */
class NativeAdLayouts {
    NativeAdLayout nativeAdLayout;
    INativeAdLayoutPolicy nativeAdLayoutPolicy;
    MultiStyleNativeAdLayout multiStyleNativeAdLayout;

    /**
     * Fixed layout first, then the policy asked by network id, then the multi-style layout; a
     * policy that is set but returns null ends the search with null.
     */
    NativeAdLayout choose(int networkId) {
        if (nativeAdLayout != null) {
            return nativeAdLayout;
        }
        if (nativeAdLayoutPolicy != null) {
            return nativeAdLayoutPolicy.getNativeAdLayout(networkId);
        }
        if (multiStyleNativeAdLayout != null) {
            return multiStyleNativeAdLayout.getNativeAdLayout();
        }
        return null;
    }
}
