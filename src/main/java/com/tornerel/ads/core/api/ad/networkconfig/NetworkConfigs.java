package com.tornerel.ads.core.api.ad.networkconfig;

import com.tornerel.ads.core.api.model.Network;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-network settings that an app sets once; the loaders hand them to every adapter they create,
 * and each network's adapter reads its own entry.
 */
public class NetworkConfigs {
    private final Map<Network, Object> configs = new HashMap<>();

    public NetworkConfigs put(Network network, Object config) {
        configs.put(network, config);
        return this;
    }

    public Object get(Network network) {
        return configs.get(network);
    }
}
