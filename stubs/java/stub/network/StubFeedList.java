// Stand-in: a stand-in ad network's feed-list adapter; it loads count feeds of its ad.
package stub.network;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;

import java.util.ArrayList;
import java.util.List;

public class StubFeedList extends CustomFeedList {
    private final List<Feed> feeds = new ArrayList<>();

    @Override
    protected void loadAd(Context context, LineItemInfo lineItem) {
        final StubAd ad = StubAd.load(lineItem, adContentInfo);
        if (ad == null) {
            notifyAdFailedToLoad(StubAd.NO_AD);
            return;
        }
        // All count feeds share this one ad and its shown and clicked callbacks, with no network
        // request.
        for (int i = 0; i < count; i++) {
            feeds.add(new Feed() {
                @Override
                public View getView() {
                    return getView(getNativeAdLayout());
                }

                @Override
                public View getView(NativeAdLayout nativeAdLayout) {
                    return ad.buildView(StubFeedList.this.context, nativeAdLayout,
                            StubFeedList.this::notifyAdShown, StubFeedList.this::notifyAdClicked);
                }
            });
        }
        notifyAdLoaded();
    }

    @Override
    protected List<Feed> getFeedList() {
        return feeds;
    }

    @Override
    protected void destroy() {
        feeds.clear();
    }
}
