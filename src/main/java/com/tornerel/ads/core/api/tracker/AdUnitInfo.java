/*
 * Snapshot of an ad unit taken when an event is built. The constructor copies the id, name and
 * numeric ad type out of the AdUnit, while the content info is kept by reference.
 */
package com.tornerel.ads.core.api.tracker;

import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.internal.lineitem.model.AdUnit;

/**
 * An ad-unit event's details: the ad unit and the content of the ad that caused the event.
 */
public class AdUnitInfo {
    private final String adUnitId;
    private final String adUnitName;
    private final int adType;
    private final AdContentInfo adContentInfo;

    public AdUnitInfo(AdUnit adUnit, AdContentInfo adContentInfo) {
        adUnitId = adUnit.getId();
        adUnitName = adUnit.getName();
        // Stores the int from AdType.getType, for example 2 for MixFullScreen. Only toString
        // exposes it.
        adType = adUnit.getAdType().getType();
        this.adContentInfo = adContentInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }

    @Override
    public String toString() {
        return "AdUnitInfo{adUnitId=" + adUnitId + ", adUnitName=" + adUnitName
                + ", adType=" + adType + ", adContentInfo=" + adContentInfo + "}";
    }
}
