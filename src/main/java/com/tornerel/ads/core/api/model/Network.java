package com.tornerel.ads.core.api.model;

/**
 * The ad networks a line item can name, with the ids that tracker events carry.
 */
public enum Network {
    TORNEREL(1, "TorneRel"),
    TOUTIAO(2, "Toutiao"),
    KUAISHOU(3, "Kuaishou"),
    GDT(4, "GDT");

    private final int networkId;
    private final String networkName;

    Network(int networkId, String networkName) {
        this.networkId = networkId;
        this.networkName = networkName;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    /**
     * @return the network with this id, or null
     */
    public static Network fromId(int networkId) {
        for (Network network : values()) {
            if (network.networkId == networkId) {
                return network;
            }
        }
        return null;
    }
}
