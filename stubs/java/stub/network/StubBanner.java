// Stand-in: a stand-in ad network's banner adapter; it lays its ad out in plain views.
package stub.network;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.custom.CustomBanner;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;

public class StubBanner extends CustomBanner {
    private StubAd ad;

    @Override
    protected void loadAd(Context context, LineItemInfo lineItem) {
        // Reads the ad from params with no network request, reporting synchronously.
        ad = StubAd.load(lineItem, adContentInfo);
        if (ad == null) {
            notifyAdFailedToLoad(StubAd.NO_AD);
            return;
        }
        notifyAdLoaded();
    }

    @Override
    protected View getAdView() {
        return ad.buildView(context, null, this::notifyAdShown, this::notifyAdClicked);
    }

    @Override
    protected void destroy() {
        ad = null;
    }
}
