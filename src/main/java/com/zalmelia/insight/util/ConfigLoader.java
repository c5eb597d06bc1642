/*
 * Reads the asset is_cf_config.data, Base64-decodes it and parses it as JSON. When both cf_nm and
 * cf_iv are non-empty, it stores them under the same keys in the default SpUtil store.
 */
package com.zalmelia.insight.util;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.ads.core.internal.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoader {

    public static void loadCfConfig(Context context) {
        String cfDataStr = Base64Decoder.decodeBase64(AssetReader.readAsset(context, "is_cf_config.data"));
        try {
            // A missing asset yields an empty string, which JSONObject rejects with a
            // JSONException, so nothing is stored.
            JSONObject jsonObject = new JSONObject(cfDataStr);
            String cfNM = jsonObject.optString("cf_nm", "");
            String cfIV = jsonObject.optString("cf_iv", "");
            if (!TextUtils.isEmpty(cfIV) && !TextUtils.isEmpty(cfNM)) {
                // If the first write throws, the store is initialised with the context and both
                // writes are retried once; a second failure is not caught here.
                try {
                    SpUtil.getDefault().putString("cf_nm", cfNM);
                    SpUtil.getDefault().putString("cf_iv", cfIV);
                } catch (final Exception e) {
                    SpUtil.getDefault().init(context);
                    SpUtil.getDefault().putString("cf_nm", cfNM);
                    SpUtil.getDefault().putString("cf_iv", cfIV);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
