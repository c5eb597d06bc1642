package com.tornerel.ads.core.api.ad.feedlist;

import android.view.View;

import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;

/**
 * One ad of a feed list, laid out by the network as a view.
 */
public interface Feed {
    /**
     * @return the ad laid out with the layout that its feed list was given
     */
    View getView();

    View getView(NativeAdLayout nativeAdLayout);
}
