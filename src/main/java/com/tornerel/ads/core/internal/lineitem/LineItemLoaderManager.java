/*
 * Loads the line-item config once per load call: a worker thread reads the asset and parses it
 * into a fresh LoadResult, then posts to the main thread, which publishes the result and calls
 * back. Loaders read the published result through getLoadResult.
 */
package com.tornerel.ads.core.internal.lineitem;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.lineitem.model.AdUnit;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;
import com.tornerel.ads.core.internal.lineitem.model.LoadResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's line-item config, set up on the web console and shipped as the asset
 * {@link #CONFIG_ASSET}, off the main thread, and calls back on the main thread.
 */
public class LineItemLoaderManager {
    private static final String TAG = "LineItemLoaderManager";
    public static final String CONFIG_ASSET = "tornerel_line_items.json";

    private static final LineItemLoaderManager instance = new LineItemLoaderManager();

    /**
     * Written on the main thread and read from any thread; volatile so readers see the published
     * reference.
     */
    private volatile LoadResult loadResult;

    public interface LoadCallback {
        void onLoaded(LoadResult loadResult);
    }

    public static LineItemLoaderManager getInstance() {
        return instance;
    }

    /**
     * @return the config last loaded, or null before the first load has called back
     */
    public LoadResult getLoadResult() {
        return loadResult;
    }

    /**
     * Each call starts its own thread; calls are not merged, so the last one to post replaces
     * loadResult.
     */
    public void load(final Context context, final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LoadResult result = new LoadResult();
                try {
                    parse(readAsset(context), result);
                } catch (Exception e) {
                    LogUtil.e(TAG, "LineItem Config Load Failed, Check Your LineItem Config On Web: " + e);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Published before the callback, so getLoadResult inside onLoaded returns
                        // this result.
                        loadResult = result;
                        callback.onLoaded(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Throws when the asset is missing; the stream is closed in every case.
     */
    private static String readAsset(Context context) throws Exception {
        InputStream in = context.getAssets().open(CONFIG_ASSET);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // read gives -1 at the end of the asset, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Format: {"adUnits": [{"id", "name", "adType", "lineItems": [{"id", "name", "adType",
     * "network", "networkAdUnitId", "eCPM", "adapter", "params": {...}}]}]}; adType and network
     * by their enum names.
     */
    private static void parse(String json, LoadResult result) throws Exception {
        JSONArray adUnits = new JSONObject(json).getJSONArray("adUnits");
        for (int i = 0; i < adUnits.length(); i++) {
            JSONObject adUnit = adUnits.getJSONObject(i);
            JSONArray items = adUnit.getJSONArray("lineItems");
            List<LineItemInfo> lineItems = new ArrayList<>();
            for (int j = 0; j < items.length(); j++) {
                JSONObject item = items.getJSONObject(j);
                // id, name, adType, network and adapter are required and throw when missing; a
                // missing networkAdUnitId becomes empty, eCPM 0 and params null. An unknown adType
                // or network name throws from valueOf.
                lineItems.add(new LineItemInfo(item.getString("id"), item.getString("name"),
                        AdType.valueOf(item.getString("adType")),
                        Network.valueOf(item.getString("network")),
                        item.optString("networkAdUnitId"), (float) item.optDouble("eCPM", 0),
                        item.getString("adapter"), item.optJSONObject("params")));
            }
            // Added only after all its line items parse, so a bad line item drops its whole ad
            // unit and stops the units after it.
            result.addAdUnit(new AdUnit(adUnit.getString("id"), adUnit.getString("name"),
                    AdType.valueOf(adUnit.getString("adType")), lineItems));
        }
        LogUtil.d(TAG, "LineItem Config Loaded, AdUnits: " + adUnits.length());
    }
}
