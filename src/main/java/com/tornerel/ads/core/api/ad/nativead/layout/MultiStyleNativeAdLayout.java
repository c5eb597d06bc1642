package com.tornerel.ads.core.api.ad.nativead.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Several native ad layouts, used in turn, one for each ad laid out.
 */
public class MultiStyleNativeAdLayout {
    private final List<NativeAdLayout> layouts = new ArrayList<>();
    private int next;

    public MultiStyleNativeAdLayout addNativeAdLayout(NativeAdLayout nativeAdLayout) {
        layouts.add(nativeAdLayout);
        return this;
    }

    public NativeAdLayout getNativeAdLayout() {
        if (layouts.isEmpty()) {
            return null;
        }
        return layouts.get(next++ % layouts.size());
    }
}
