package com.zalmelia.insight;

import com.tornerel.ads.core.api.tracker.TrackerInfo;

/**
 * A line item's tracker info, and the listener that gets it once its content is read.
 */
public class TrackInfoHolder {
    public interface Listener {
        void updateTrackInfo(TrackerInfo info);
    }

    public TrackerInfo info;
    public Listener listener;

    public TrackInfoHolder(TrackerInfo info, Listener listener) {
        this.info = info;
        this.listener = listener;
    }
}
