// Stand-in: the view bytedance's express ads extend; it holds the ad's creative as JSON.
package com.bytedance.sdk.openadsdk.core.fullrewardexpress;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

public class ExpressCreativeView extends TextView {
    private final JSONObject creativeJson;

    public ExpressCreativeView(Context context, JSONObject creativeJson) {
        super(context);
        this.creativeJson = creativeJson;
        setText(creativeJson != null ? creativeJson.optString("title") : "");
    }

    private JSONObject getCreativeJson() {
        return creativeJson;
    }
}
