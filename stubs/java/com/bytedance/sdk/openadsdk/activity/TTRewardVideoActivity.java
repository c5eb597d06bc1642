// Stand-in: bytedance's reward video screen, showing the ad's app name in its label.
package com.bytedance.sdk.openadsdk.activity;

import android.widget.LinearLayout;

import stub.app.R;
import stub.network.StubAdActivity;

public class TTRewardVideoActivity extends StubAdActivity {
    @Override
    protected void addTexts(LinearLayout root, LinearLayout row) {
        text(root, ad.params.optBoolean("backupLabel") ? R.id.tt_reward_ad_appname_backup : R.id.tt_reward_ad_appname, ad.title);
    }
}
