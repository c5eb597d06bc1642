package com.tornerel.ads.core.api.model;

/**
 * The kinds of ad units and line items, with the ids that tracker events carry.
 */
public enum AdType {
    Interstitial(1, "Interstitial"),
    MixFullScreen(2, "MixFullScreen"),
    Banner(3, "Banner"),
    Native(4, "Native"),
    FeedList(5, "FeedList");

    private final int type;
    private final String name;

    AdType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the ad type with this id, or null
     */
    public static AdType fromType(int type) {
        for (AdType adType : values()) {
            if (adType.type == type) {
                return adType;
            }
        }
        return null;
    }
}
