// Stand-in: Kuaishou's reward video screen, showing the ad's title and description labels.
package com.kwad.sdk.reward;

import android.widget.LinearLayout;

import stub.app.R;
import stub.network.StubAdActivity;

public class KSRewardVideoActivity extends StubAdActivity {
    @Override
    protected void addTexts(LinearLayout root, LinearLayout row) {
        text(root, R.id.ksad_app_title, ad.title);
        text(root, R.id.ksad_app_desc, ad.description);
    }
}
