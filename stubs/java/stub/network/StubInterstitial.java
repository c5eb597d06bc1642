// Stand-in: a stand-in ad network's interstitial adapter. It shows its ad in the network's own
// activity: bytedance's, Kuaishou's or GDT's for their line items, a plain one for the others.
// An ad whose params say "video" plays a rewarded video: started when shown, completed and
// rewarded when closed.
package stub.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.kwad.sdk.fullscreen.KsFullScreenVideoActivity;
import com.kwad.sdk.reward.KSRewardVideoActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.PortraitADActivity;
import com.tornerel.ads.core.custom.CustomInterstitial;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;

public class StubInterstitial extends CustomInterstitial {
    /** The interstitial whose activity is showing; that activity reports to it. */
    static StubInterstitial showing;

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
    protected void show(Activity activity) {
        showing = this;
        Context from = activity != null ? activity : context;
        Intent intent = new Intent(from, activityClass());
        intent.putExtra(StubAdActivity.EXTRA_PARAMS, ad.params.toString());
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    private Class<?> activityClass() {
        switch (lineItem.getNetwork()) {
            case TOUTIAO:
                return ad.params.optBoolean("express") ? TTRewardExpressVideoActivity.class : TTRewardVideoActivity.class;
            case KUAISHOU:
                return ad.params.optBoolean("fullScreen") ? KsFullScreenVideoActivity.class : KSRewardVideoActivity.class;
            case GDT:
                return ad.params.optBoolean("landscape") ? LandscapeADActivity.class : PortraitADActivity.class;
            default:
                return StubAdActivity.class;
        }
    }

    @Override
    protected void destroy() {
        ad = null;
    }

    void onShown() {
        notifyAdShown();
        if (ad.params.optBoolean("video")) {
            notifyVideoStarted();
        }
    }

    void onClicked() {
        notifyAdClicked();
    }

    void onClosed() {
        if (showing == this) {
            showing = null;
        }
        if (ad != null && ad.params.optBoolean("video")) {
            notifyVideoCompleted();
            notifyRewarded();
        }
        notifyAdClosed();
    }
}
