package com.tornerel.ads.core.api.ad.nativead.layout;

/**
 * An app's layout for native ads: the layout resource and the ids of the views that take the
 * ad's title, description and call to action.
 */
public class NativeAdLayout {
    private final int layoutId;
    private final int titleId;
    private final int descId;
    private final int callToActionId;

    public NativeAdLayout(int layoutId, int titleId, int descId, int callToActionId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.descId = descId;
        this.callToActionId = callToActionId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getDescId() {
        return descId;
    }

    public int getCallToActionId() {
        return callToActionId;
    }
}
