/*
 * Flattened record of one line-item event, built from the AdUnit, the LineItemInfo and the ad's
 * content. The constructor reads every value up front. The getters expose all but the line-item
 * name, which only toString shows.
 */
package com.tornerel.ads.core.api.tracker;

import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.internal.lineitem.model.AdUnit;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;

/**
 * A line-item event's details: the ad unit, the line item and the content of its ad.
 */
public class TrackerInfo {
    private final String adUnitId;
    private final String adUnitName;
    private final String lineItemId;
    private final String lineItemName;
    private final int networkId;
    private final String networkAdUnitId;
    private final int adType;
    private final float eCPM;
    private final AdContentInfo adContentInfo;

    /**
     * A null adUnit or lineItem, or a line item whose network or ad type is null, throws
     * NullPointerException here. adContentInfo is stored as given, even if null.
     */
    public TrackerInfo(AdUnit adUnit, LineItemInfo lineItem, AdContentInfo adContentInfo) {
        adUnitId = adUnit.getId();
        adUnitName = adUnit.getName();
        lineItemId = lineItem.getId();
        lineItemName = lineItem.getName();
        // Network and ad type are kept as int ids. Listeners map them back with Network.fromId and
        // AdType.fromType, which return null for an id they don't know.
        networkId = lineItem.getNetwork().getNetworkId();
        networkAdUnitId = lineItem.getNetworkAdUnitId();
        adType = lineItem.getAdType().getType();
        eCPM = lineItem.getECPM();
        this.adContentInfo = adContentInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdUnitName() {
        return adUnitName;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkAdUnitId() {
        return networkAdUnitId;
    }

    public int getAdType() {
        return adType;
    }

    public float geteCPM() {
        return eCPM;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }

    @Override
    public String toString() {
        return "TrackerInfo{adUnitId=" + adUnitId + ", adUnitName=" + adUnitName
                + ", lineItemId=" + lineItemId + ", lineItemName=" + lineItemName
                + ", networkId=" + networkId + ", networkAdUnitId=" + networkAdUnitId
                + ", adType=" + adType + ", eCPM=" + eCPM + ", adContentInfo=" + adContentInfo + "}";
    }
}
