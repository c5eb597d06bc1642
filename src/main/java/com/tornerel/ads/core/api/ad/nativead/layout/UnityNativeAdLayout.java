/*
 * Holds four resource names and resolves them to numeric ids only when toNativeAdLayout is called.
 * The lookup uses that Context's resources and package name.
 */
package com.tornerel.ads.core.api.ad.nativead.layout;

import android.content.Context;

/**
 * A native ad layout named by resource names, as a Unity game gives it; converted to a
 * NativeAdLayout by looking the names up in the app's resources.
 */
public class UnityNativeAdLayout {
    private final String layoutName;
    private final String titleIdName;
    private final String descIdName;
    private final String callToActionIdName;

    public UnityNativeAdLayout(String layoutName, String titleIdName, String descIdName,
                               String callToActionIdName) {
        this.layoutName = layoutName;
        this.titleIdName = titleIdName;
        this.descIdName = descIdName;
        this.callToActionIdName = callToActionIdName;
    }

    /**
     * The layout name is looked up under type "layout" and the three view names under type "id". A
     * name that isn't found gives 0 for that field, as Resources.getIdentifier returns 0 on no
     * match.
     */
    public NativeAdLayout toNativeAdLayout(Context context) {
        return new NativeAdLayout(getIdentifier(context, layoutName, "layout"),
                getIdentifier(context, titleIdName, "id"),
                getIdentifier(context, descIdName, "id"),
                getIdentifier(context, callToActionIdName, "id"));
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @Override
    public String toString() {
        // Prints the names, not the resolved ids, since resolving them needs a Context.
        return "UnityNativeAdLayout{layout=" + layoutName + ", title=" + titleIdName
                + ", desc=" + descIdName + ", callToAction=" + callToActionIdName + "}";
    }
}
