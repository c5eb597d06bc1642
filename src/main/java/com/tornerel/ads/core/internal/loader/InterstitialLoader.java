/*
 * Specializes the generic ad loader for interstitials. Adapters built by the base loader are kept
 * only when they are CustomInterstitial, and each one kept gets the loader's networkConfigs. The
 * show methods take an adapter from the base loader and call innerShow on it, passing the caller's
 * activity where one is given.
 */
package com.tornerel.ads.core.internal.loader;

import android.app.Activity;
import android.content.Context;

import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomInterstitial;
import com.tornerel.ads.core.internal.adapter.BaseAdapter;
import com.tornerel.ads.core.internal.adapter.InterstitialAdapter;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;

import java.util.List;

public class InterstitialLoader extends BaseAdLoader<InterstitialAdapter> {
    public InterstitialLoader(Context context) {
        super(context);
        TAG = AdType.Interstitial.getName();
    }

    @Override
    protected BaseAdapter createAdapter(LineItemInfo lineItem) {
        // A non-null adapter of any other type is logged and replaced with null, so the caller
        // sees the same result as a failed creation; a null from the base stays null.
        BaseAdapter baseAdapter = super.createAdapter(lineItem);
        if (baseAdapter instanceof CustomInterstitial) {
            ((CustomInterstitial) baseAdapter).setNetworkConfigs(networkConfigs);
        } else {
            if (baseAdapter != null) {
                LogUtil.e(TAG, "LineItem AdType Is Not Interstitial, Check Your LineItem Config On Web");
                baseAdapter = null;
            }
        }
        return baseAdapter;
    }

    @Deprecated
    public void showInterstitial() {
        // When no loaded adapter comes back, nothing is shown and nothing is logged.
        InterstitialAdapter interstitialAdapter = getLoadedAdapter();
        if (interstitialAdapter != null) {
            LogUtil.d(TAG, "show");
            interstitialAdapter.innerShow();
        }
    }

    public void showInterstitial(Activity activity) {
        InterstitialAdapter interstitialAdapter = getLoadedAdapter();
        if (interstitialAdapter != null) {
            LogUtil.d(TAG, "show");
            interstitialAdapter.innerShow(activity);
        }
    }

    @Deprecated
    public void showInterstitialByNetworkIds(int... networkIds) {
        LogUtil.d(TAG, "show, networkIds is:");
        for (int networkId : networkIds) {
            LogUtil.d(TAG, "networkId : " + networkId);
        }
        // Adapters are scanned in list order and ids in argument order, and the first adapter
        // matching any id is shown before returning, so at most one is shown. Example: adapters
        // with ids 3 then 5 and arguments (5, 3) show the id-3 adapter. This path does not go
        // through getLoadedAdapter.
        List<InterstitialAdapter> adapters = getAdapterList();
        if (adapters != null) {
            for (InterstitialAdapter adapter : adapters) {
                int sdkId = adapter.getNetworkId();
                for (int networkId : networkIds) {
                    if (networkId == sdkId) {
                        LogUtil.d(TAG, "show with networkId: " + networkId);
                        adapter.innerShow();
                        return;
                    }
                }
            }
        }
    }
}
