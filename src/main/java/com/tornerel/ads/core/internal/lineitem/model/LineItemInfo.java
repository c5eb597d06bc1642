/*
 * Plain value object built by the config parser; adapters read it through getters, and BaseAdapter
 * reports its network's id.
 */
package com.tornerel.ads.core.internal.lineitem.model;

import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;

import org.json.JSONObject;

/**
 * One line item of the app's config: the network ad it stands for, the adapter class that loads it
 * and the free params that adapter reads.
 */
public class LineItemInfo implements ILineItem {
    private final String id;
    private final String name;
    private final AdType adType;
    private final Network network;
    /**
     * Empty when the config omits it.
     */
    private final String networkAdUnitId;
    /**
     * 0 when the config omits it; parsed as a double and narrowed to float.
     */
    private final float eCPM;
    /**
     * Class name that BaseAdLoader loads by reflection and instantiates through its no-argument
     * constructor.
     */
    private final String adapterClass;
    /**
     * Null when the config has no params object.
     */
    private final JSONObject params;

    public LineItemInfo(String id, String name, AdType adType, Network network,
                        String networkAdUnitId, float eCPM, String adapterClass, JSONObject params) {
        this.id = id;
        this.name = name;
        this.adType = adType;
        this.network = network;
        this.networkAdUnitId = networkAdUnitId;
        this.eCPM = eCPM;
        this.adapterClass = adapterClass;
        this.params = params;
    }

    /**
     * Ids key LoadResult's line-item map and BaseAdLoader's adapter lookup.
     */
    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public AdType getAdType() {
        return adType;
    }

    public Network getNetwork() {
        return network;
    }

    public String getNetworkAdUnitId() {
        return networkAdUnitId;
    }

    public float getECPM() {
        return eCPM;
    }

    public String getAdapterClass() {
        return adapterClass;
    }

    public JSONObject getParams() {
        return params;
    }
}
