/*
 * Plain value object built by the config parser; LoadResult indexes it by id and indexes its line
 * items by their own ids.
 */
package com.tornerel.ads.core.internal.lineitem.model;

import com.tornerel.ads.core.api.model.AdType;

import java.util.List;

/**
 * One ad unit of the app's config, with its line items in waterfall order.
 */
public class AdUnit {
    private final String id;
    private final String name;
    private final AdType adType;
    private final List<LineItemInfo> lineItems;

    public AdUnit(String id, String name, AdType adType, List<LineItemInfo> lineItems) {
        this.id = id;
        this.name = name;
        this.adType = adType;
        // Stored as passed, not copied; getLineItems returns this same list.
        this.lineItems = lineItems;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AdType getAdType() {
        return adType;
    }

    public List<LineItemInfo> getLineItems() {
        return lineItems;
    }
}
