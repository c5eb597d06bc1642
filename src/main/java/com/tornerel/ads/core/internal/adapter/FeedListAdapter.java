/*
 * Feed-list adapter: innerGetFeedList tracks CALL_SHOW, then returns the subclass's feed list.
 */
package com.tornerel.ads.core.internal.adapter;

import com.tornerel.ads.core.api.ad.feedlist.Feed;

import java.util.List;

public abstract class FeedListAdapter extends BaseAdapter {

    protected abstract List<Feed> getFeedList();

    public List<Feed> innerGetFeedList() {
        notifyCallShow();
        return getFeedList();
    }
}
