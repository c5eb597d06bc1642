package com.zalmelia.insight.fullscreen;

import android.app.Activity;

import com.zalmelia.insight.AdInfoUpdater;
import com.zalmelia.insight.AdUnitInfoHolder;
import com.zalmelia.insight.TrackInfoHolder;
import com.zalmelia.insight.adupdate.KuaishouUpdater;

/**
 * Copies the title and description labels of the Kuaishou full-screen video page into the content
 * info; the page shows them in the same labels as the reward video page, so the reward video
 * updater reads them.
 */
public final class KsFullScreenUpdater extends AdInfoUpdater {

    public KsFullScreenUpdater(Activity activity, TrackInfoHolder trackInfoHolder, AdUnitInfoHolder adUnitInfoHolder) {
        super(activity, trackInfoHolder, adUnitInfoHolder);
    }

    @Override
    public final void start() {
        new KuaishouUpdater(activity, trackInfoHolder, adUnitInfoHolder).start();
    }
}
