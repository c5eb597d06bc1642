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
        ad = StubAd.parse(lineItem.getParams());
        if (ad == null) {
            notifyAdFailedToLoad("no ad in the line item's params");
            return;
        }
        ad.fill(adContentInfo);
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
