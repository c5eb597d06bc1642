// Stand-in: a stand-in ad network's native adapter; it lays its ad out in the app's layout or in
// plain views.
package stub.network;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.custom.CustomNative;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;

public class StubNative extends CustomNative {
    private StubAd ad;

    @Override
    protected void loadAd(Context context, LineItemInfo lineItem) {
        ad = StubAd.load(lineItem, adContentInfo);
        if (ad == null) {
            notifyAdFailedToLoad(StubAd.NO_AD);
            return;
        }
        notifyAdLoaded();
    }

    @Override
    protected View getAdView(Context context, NativeAdLayout nativeAdLayout) {
        return ad.buildView(context, nativeAdLayout != null ? nativeAdLayout : getNativeAdLayout(),
                this::notifyAdShown, this::notifyAdClicked);
    }

    @Override
    protected void destroy() {
        ad = null;
    }
}
