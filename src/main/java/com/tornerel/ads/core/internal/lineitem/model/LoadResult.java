/*
 * Filled by the config parser one ad unit at a time and read by loaders by id.
 */
package com.tornerel.ads.core.internal.lineitem.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's parsed line-item config: ad units and line items, each by id.
 */
public class LoadResult {
    private final Map<String, AdUnit> adUnits = new HashMap<>();
    private final Map<String, LineItemInfo> lineItems = new HashMap<>();

    public void addAdUnit(AdUnit adUnit) {
        adUnits.put(adUnit.getId(), adUnit);
        for (LineItemInfo lineItem : adUnit.getLineItems()) {
            // Line-item ids share one map across units: if two units list the same line item id,
            // the later-added unit's entry wins here.
            lineItems.put(lineItem.getId(), lineItem);
        }
    }

    public AdUnit getAdUnit(String adUnitId) {
        return adUnits.get(adUnitId);
    }

    public LineItemInfo getLineItemInfo(String lineItemId) {
        return lineItems.get(lineItemId);
    }
}
