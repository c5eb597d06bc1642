// Stand-in: the ad of a stand-in ad network, described by its line item's params.
package stub.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;

import org.json.JSONObject;

public class StubAd {
    public final JSONObject params;
    public final String title;
    public final String description;
    public final String callToAction;
    public static final String NO_AD = "no ad in the line item's params";

    private StubAd(JSONObject params) {
        this.params = params;
        title = params.optString("title");
        description = params.optString("description");
        callToAction = params.optString("callToAction", "Open");
    }

    /**
     * @return the ad the params describe, or null when they hold none (no title)
     */
    public static StubAd parse(JSONObject params) {
        return params != null && params.has("title") ? new StubAd(params) : null;
    }

    /**
     * @return the ad the line item's params describe, with its content filled in, or null
     */
    public static StubAd load(LineItemInfo lineItem, AdContentInfo info) {
        StubAd ad = parse(lineItem.getParams());
        if (ad != null) {
            ad.fill(info);
        }
        return ad;
    }

    private void fill(AdContentInfo info) {
        info.setTitle(title);
        info.setSubTitle(params.optString("subTitle", null));
        info.setBody(description);
        info.setCallToAction(callToAction);
        info.setAdvertiser(params.optString("advertiser", null));
    }

    /**
     * Lays the ad out in the app's layout, or in plain views without one. onShown runs once, when
     * the view is first attached; onClicked on a tap on the call to action.
     */
    public View buildView(Context context, NativeAdLayout layout, final Runnable onShown, final Runnable onClicked) {
        View root;
        TextView titleView;
        TextView descView;
        TextView ctaView;
        if (layout != null && layout.getLayoutId() != 0) {
            root = LayoutInflater.from(context).inflate(layout.getLayoutId(), null);
            titleView = root.findViewById(layout.getTitleId());
            descView = root.findViewById(layout.getDescId());
            ctaView = root.findViewById(layout.getCallToActionId());
        } else {
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(context);
            descView = new TextView(context);
            ctaView = new Button(context);
            box.addView(titleView);
            box.addView(descView);
            box.addView(ctaView);
            root = box;
        }
        setText(titleView, title);
        setText(descView, description);
        setText(ctaView, callToAction);
        if (ctaView != null) {
            ctaView.setOnClickListener(v -> onClicked.run());
        }
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    onShown.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
