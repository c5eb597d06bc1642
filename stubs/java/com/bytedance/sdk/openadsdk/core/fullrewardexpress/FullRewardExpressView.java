// Stand-in: bytedance's express reward video view.
package com.bytedance.sdk.openadsdk.core.fullrewardexpress;

import android.content.Context;

import org.json.JSONObject;

public class FullRewardExpressView extends ExpressCreativeView {
    public FullRewardExpressView(Context context, JSONObject creativeJson) {
        super(context, creativeJson);
    }
}
