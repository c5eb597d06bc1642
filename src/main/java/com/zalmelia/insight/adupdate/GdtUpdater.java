/*
 * Three seconds after start is called, walks the activity window's view tree and picks a title and
 * a description from its visible text views. It then writes both into each present holder's ad
 * content info and notifies that holder's listener. The title is the text of the last visible text
 * view whose id is not -1 (View.NO_ID). The description is the text of the leftmost visible text
 * view with no id. Nothing is reported when both come out empty.
 */
package com.zalmelia.insight.adupdate;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.insight.AdInfoUpdater;
import com.zalmelia.insight.AdUnitInfoHolder;
import com.zalmelia.insight.TrackInfoHolder;
import com.zalmelia.insight.util.ViewUtil;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.util.List;

public final class GdtUpdater extends AdInfoUpdater {


    public GdtUpdater(Activity activity, TrackInfoHolder trackInfoHolder, AdUnitInfoHolder adUnitInfoHolder) {
        super(activity, trackInfoHolder, adUnitInfoHolder);
    }


    @Override
    public final void start() {


        // new Handler() binds to the looper of the calling thread, so start must be called on a
        // thread that has a looper, and the runnable later runs on that same thread.
        Handler handler = new Handler();
        // The views are read 3000 ms after start rather than at once; getLeft only holds real
        // positions after the views have been laid out.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {

                String logTag = "YRVUpdate";
                LogUtil.d(logTag, "gdt go here");
                String title = "", desc = "";
                int leftPos = -1;
                List<View> views = ViewUtil.flattenViewTree(activity.getWindow().getDecorView());
                // Texts with an id are taken as the title, texts without one as the description, chosen by position.
                for (View view : views) {
                    if (view.getVisibility() != View.VISIBLE) {
                        continue;
                    }


                    if (!(view instanceof TextView)) {
                        continue;
                    }

                    int viewId = view.getId();

                    // A later view with an id overwrites an earlier one, so the title is the last
                    // such view in tree order, even if its text is empty.
                    if (viewId != -1) {
                        title = ((TextView) view).getText().toString();

                    } else {
                        // leftPos follows the current choice, so desc ends as the leftmost
                        // id-less view. Example: lefts 40, 20, 30 give desc from the view at 20.
                        if(leftPos == -1)
                        {
                            leftPos = view.getLeft();
                            desc = ((TextView) view).getText().toString();
                        }
                        else
                        {
                            // Ties keep the first view found, since only a strictly smaller left
                            // edge replaces the choice.
                            if(view.getLeft() < leftPos) {
                                leftPos = view.getLeft();
                                desc = ((TextView)view).getText().toString();
                            }
                        }

                    }

                    // Only visible text views reach this logging, because the checks above skip
                    // all others.
                    LogUtil.d(logTag, "content is " + ((TextView) view).getText().toString());
                    LogUtil.d(logTag, "id is " + view.getId());
                    LogUtil.d(logTag, "leftpos is " + view.getLeft());

                }
                LogUtil.d(logTag, "title is " + title);
                LogUtil.d(logTag, "desc is " + desc);

                // If just one of the two is empty, the update still goes out and the empty value
                // overwrites whatever the content info held.
                if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(title)) {
                    return;
                }

                // The two holders are handled independently, and either may be null.
                if (trackInfoHolder != null) {
                    trackInfoHolder.info.getAdContentInfo().setTitle(title);
                    trackInfoHolder.info.getAdContentInfo().setBody(desc);
                    trackInfoHolder.listener.updateTrackInfo(trackInfoHolder.info);
                }
                if (adUnitInfoHolder != null) {
                    adUnitInfoHolder.info.getAdContentInfo().setTitle(title);
                    adUnitInfoHolder.info.getAdContentInfo().setBody(desc);
                    adUnitInfoHolder.listener.updateAdUnitInfo(adUnitInfoHolder.info);
                }
            }
        }, 3000);
    }


}
