/*
 * Mutable set of content fields, all null until set; whoever fills it sets only what it knows. The
 * icon URL, image URL and rating have setters but no getters, so they can be read only through
 * toString.
 */
package com.tornerel.ads.core.api.tracker.contentinfo;

/**
 * What an ad shows: filled by the network's adapter, or read off the network's screen.
 */
public class AdContentInfo {
    /**
     * Shape of the ad's creative. UNKNOWN is a value a filler sets on purpose, while a field never
     * set stays null.
     */
    public enum ContentType {
        SMALL_IMAGE, LARGE_IMAGE, GROUP_IMAGE, VIDEO, SMALL_IMAGE_VERTICAL, UNKNOWN
    }

    /**
     * Whether the ad promotes an app. It has no default, so an unset value is null, not NO.
     */
    public enum IsApp {
        YES, NO
    }

    private String title;
    private String subTitle;
    private String body;
    private String callToAction;
    private String advertiser;
    private String pkgName;
    private IsApp isApp;
    private ContentType contentType;
    private String clickUrl;
    private String iconUrl;
    private String imageUrl;
    /**
     * The rating is held as a String, so it is stored exactly as given, with no parsing or range
     * check.
     */
    private String rating;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public IsApp getIsApp() {
        return isApp;
    }

    public void setIsApp(IsApp isApp) {
        this.isApp = isApp;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        // Fields that were never set print as null, so the output shows which values the filler
        // left out.
        return "AdContentInfo{title=" + title + ", subTitle=" + subTitle + ", body=" + body
                + ", callToAction=" + callToAction + ", advertiser=" + advertiser
                + ", pkgName=" + pkgName + ", isApp=" + isApp + ", contentType=" + contentType
                + ", clickUrl=" + clickUrl + ", iconUrl=" + iconUrl + ", imageUrl=" + imageUrl
                + ", rating=" + rating + "}";
    }
}
