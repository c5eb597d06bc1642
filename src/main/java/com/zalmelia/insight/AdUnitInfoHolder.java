package com.zalmelia.insight;

import com.tornerel.ads.core.api.tracker.AdUnitInfo;

/**
 * An ad unit's info, and the listener that gets it once its content is read.
 */
public class AdUnitInfoHolder {
    public interface Listener {
        void updateAdUnitInfo(AdUnitInfo info);
    }

    public AdUnitInfo info;
    public Listener listener;

    public AdUnitInfoHolder(AdUnitInfo info, Listener listener) {
        this.info = info;
        this.listener = listener;
    }
}
