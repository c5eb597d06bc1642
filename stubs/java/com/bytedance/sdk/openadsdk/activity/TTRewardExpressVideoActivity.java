// Stand-in: bytedance's express reward video screen; its express view holds the ad's creative.
package com.bytedance.sdk.openadsdk.activity;

import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.core.fullrewardexpress.FullRewardExpressView;

import stub.network.StubAdActivity;

public class TTRewardExpressVideoActivity extends StubAdActivity {
    private FullRewardExpressView expressView;

    @Override
    protected void addTexts(LinearLayout root, LinearLayout row) {
        expressView = new FullRewardExpressView(this, ad.params.optJSONObject("creative"));
        root.addView(expressView);
    }
}
