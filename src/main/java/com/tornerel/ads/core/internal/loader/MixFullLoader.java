/*
 * Loads one ad for a full-screen slot whose line item may be a banner, native, feed list or
 * interstitial, then shows it full screen. createAdapter keeps only those four custom types and
 * hands each one its configs, plus the layouts for native and feed list. showInMixFullScreen shows
 * an interstitial directly and wraps any other view in MixFullAdActivity. discardLineItem keeps
 * banner, native and feed-list items until that activity's close listener discards them through
 * the base method. The three layout setters are mutually exclusive: each one clears the other two.
 */
package com.tornerel.ads.core.internal.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.mixfull.MixFullAdActivity;
import com.tornerel.ads.core.api.ad.nativead.layout.INativeAdLayoutPolicy;
import com.tornerel.ads.core.api.ad.nativead.layout.MultiStyleNativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.nativead.layout.UnityNativeAdLayout;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.api.utils.ViewUtil;
import com.tornerel.ads.core.custom.CustomBanner;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.custom.CustomInterstitial;
import com.tornerel.ads.core.custom.CustomNative;
import com.tornerel.ads.core.internal.adapter.BaseAdapter;
import com.tornerel.ads.core.internal.adapter.BannerAdapter;
import com.tornerel.ads.core.internal.adapter.FeedListAdapter;
import com.tornerel.ads.core.internal.adapter.InterstitialAdapter;
import com.tornerel.ads.core.internal.adapter.NativeAdapter;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;

import java.util.List;

public class MixFullLoader extends BaseAdLoader<BaseAdapter> {
    /**
     * After any setter call at most one of these three layout fields is non-null. All three are
     * still handed to native and feed-list adapters when they are created.
     */
    private NativeAdLayout nativeAdLayout;
    private INativeAdLayoutPolicy nativeAdLayoutPolicy;
    private MultiStyleNativeAdLayout multiStyleNativeAdLayout;
    /**
     * Passed to MixFullAdActivity for native, feed-list and banner views only; the interstitial
     * path ignores it.
     */
    private boolean closeEnabled;

    public MixFullLoader(Context context) {
        super(context);
        TAG = AdType.MixFullScreen.getName();
    }

    /**
     * @param nativeAdLayout Override NativeAdLayoutPolicy & MultiStyleNativeAdLayout
     */
    public void setNativeAdLayout(NativeAdLayout nativeAdLayout) {
        if (this.nativeAdLayoutPolicy != null) {
            this.nativeAdLayoutPolicy = null;
            LogUtil.e(TAG, "NativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        if (this.multiStyleNativeAdLayout != null) {
            this.multiStyleNativeAdLayout = null;
            LogUtil.e(TAG, "NativeAdLayout Will Override MultiStyleNativeAdLayout");
        }
        // A null argument still clears the other two, leaving no layout set. The last setter
        // called wins: setNativeAdLayoutPolicy followed by setNativeAdLayout leaves only the
        // layout.
        this.nativeAdLayout = nativeAdLayout;
    }

    /**
     * @param nativeAdLayoutPolicy Override NativeAdLayout & MultiStyleNativeAdLayout
     */
    public void setNativeAdLayoutPolicy(INativeAdLayoutPolicy nativeAdLayoutPolicy) {
        if (this.nativeAdLayout != null) {
            this.nativeAdLayout = null;
            LogUtil.e(TAG, "NativeAdLayoutPolicy Will Override NativeAdLayout");
        }
        if (this.multiStyleNativeAdLayout != null) {
            this.multiStyleNativeAdLayout = null;
            LogUtil.e(TAG, "NativeAdLayoutPolicy Will Override MultiStyleNativeAdLayout");
        }
        this.nativeAdLayoutPolicy = nativeAdLayoutPolicy;
    }


    /**
     * @param multiStyleNativeAdLayout Override NativeAdLayout & NativeAdLayoutPolicy
     */
    public void setMultiStyleNativeAdLayout(
            MultiStyleNativeAdLayout multiStyleNativeAdLayout) {
        if (this.nativeAdLayout != null) {
            this.nativeAdLayout = null;
            LogUtil.e(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayout");
        }
        if (this.nativeAdLayoutPolicy != null) {
            this.nativeAdLayoutPolicy = null;
            LogUtil.e(TAG, "MultiStyleNativeAdLayout Will Override NativeAdLayoutPolicy");
        }
        this.multiStyleNativeAdLayout = multiStyleNativeAdLayout;
    }

    public void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
    }

    @Override
    protected BaseAdapter createAdapter(LineItemInfo lineItem) {
        // Layouts and configs are handed to the adapter only here, at creation, so a later setter
        // call affects only adapters created after it.
        BaseAdapter baseAdapter = super.createAdapter(lineItem);
        if (baseAdapter instanceof CustomBanner
                || baseAdapter instanceof CustomNative
                || baseAdapter instanceof CustomInterstitial
                || baseAdapter instanceof CustomFeedList) {
            if (baseAdapter instanceof CustomBanner) {
                ((CustomBanner) baseAdapter).setNetworkConfigs(networkConfigs);
            } else if (baseAdapter instanceof CustomNative) {
                CustomNative customNative = (CustomNative) baseAdapter;
                // All three layouts go through the overloaded setters, including the ones the
                // loader's mutually exclusive setters left null.
                customNative.setNativeAdLayout(nativeAdLayout);
                customNative.setNativeAdLayout(nativeAdLayoutPolicy);
                customNative.setNativeAdLayout(multiStyleNativeAdLayout);
                customNative.setNetworkConfigs(networkConfigs);
            } else if (baseAdapter instanceof CustomInterstitial) {
                ((CustomInterstitial) baseAdapter).setNetworkConfigs(networkConfigs);
            } else {
                CustomFeedList customFeedList = (CustomFeedList) baseAdapter;
                // A count of 1 matches the show path, which uses only the first entry of the feed
                // list.
                customFeedList.setCount(1);
                customFeedList.setNativeAdLayout(nativeAdLayout);
                customFeedList.setNativeAdLayout(nativeAdLayoutPolicy);
                customFeedList.setNativeAdLayout(multiStyleNativeAdLayout);
                customFeedList.setNetworkConfigs(networkConfigs);
            }
        } else {
            // Any other adapter type is logged and dropped, so an unsupported line item yields
            // null as if creation had failed.
            if (baseAdapter != null) {
                LogUtil.e(TAG, "LineItem AdType Is Not Banner, Native, FeedList, Interstitial, " +
                        "Check Your LineItem Config On Web");
                baseAdapter = null;
            }
        }
        return baseAdapter;
    }

    public Object getAd() {
        // Returns whatever getLoadedAdapter gives, typed as Object, so the caller must check its
        // type.
        return getLoadedAdapter();
    }

    public void showInMixFullScreen(final Activity activity, final NativeAdLayout nativeAdLayout) {
        // The lookup and display are wrapped in the base loader's runInLoader.
        runInLoader(new Runnable() {
            @Override
            public void run() {
                BaseAdapter baseAdapter = getLoadedAdapter();
                if (baseAdapter != null) {
                    if (baseAdapter instanceof InterstitialAdapter) {
                        // An interstitial shows itself, using the activity-free innerShow when no
                        // activity is given. Nothing on this path discards the line item.
                        if (activity != null) {
                            ((InterstitialAdapter) baseAdapter).innerShow(activity);
                        } else {
                            ((InterstitialAdapter) baseAdapter).innerShow();
                        }
                    } else if (baseAdapter instanceof NativeAdapter
                            || baseAdapter instanceof FeedListAdapter) {
                        // adView stays null when the native adapter returns none, or when the feed
                        // list is null, empty or starts with a null feed. That null is still
                        // passed on to removeFromParent and showNative.
                        View adView = null;
                        if (baseAdapter instanceof NativeAdapter) {
                            if (activity != null) {
                                // This nativeAdLayout is the method parameter, which shadows the
                                // field. The field layouts already reached the adapter at
                                // creation.
                                if (nativeAdLayout != null) {
                                    adView = ((NativeAdapter) baseAdapter).innerGetAdView(activity, nativeAdLayout);
                                } else {
                                    adView = ((NativeAdapter) baseAdapter).innerGetAdView(activity);
                                }
                            } else {
                                if (nativeAdLayout != null) {
                                    adView = ((NativeAdapter) baseAdapter).innerGetAdView(nativeAdLayout);
                                } else {
                                    adView = ((NativeAdapter) baseAdapter).innerGetAdView();
                                }
                            }
                        } else {
                            List<Feed> feedList = ((FeedListAdapter) baseAdapter).innerGetFeedList();
                            if (feedList != null && !feedList.isEmpty()) {
                                Feed feed = feedList.get(0);
                                if (feed != null) {
                                    if (nativeAdLayout != null) {
                                        adView = feed.getView(nativeAdLayout);
                                    } else {
                                        adView = feed.getView();
                                    }
                                }
                            }
                        }
                        // The view is detached from any current parent before the full-screen
                        // activity gets it, because an Android view can have only one parent.
                        ViewUtil.removeFromParent(adView);
                        // The close listener discards through super.discardLineItem, which
                        // bypasses this class's override. Otherwise the override would keep native
                        // and feed-list items indefinitely.
                        final ILineItem lineItem = baseAdapter.getLineItem();
                        MixFullAdActivity.showNative(context, adView, lineItem, closeEnabled, new MixFullAdActivity.MixFullAdCloseListener() {
                            @Override
                            public void onClose() {
                                LogUtil.d(TAG, "onAdClosed" +
                                        ", LineItem: " + lineItem.getName());
                                MixFullLoader.super.discardLineItem(lineItem.getId());
                            }
                        });
                    } else if (baseAdapter instanceof BannerAdapter) {
                        // Banner views are taken with no activity or layout argument.
                        View adView = ((BannerAdapter) baseAdapter).innerGetAdView();
                        ViewUtil.removeFromParent(adView);
                        final ILineItem lineItem = baseAdapter.getLineItem();
                        MixFullAdActivity.showBanner(context, adView, baseAdapter.getLineItem(), closeEnabled, new MixFullAdActivity.MixFullAdCloseListener() {
                            @Override
                            public void onClose() {
                                LogUtil.d(TAG, "onAdClosed" +
                                        ", LineItem: " + lineItem.getName());
                                MixFullLoader.super.discardLineItem(lineItem.getId());
                            }
                        });
                    }
                }
            }
        });
    }

    public void showAd() {
        // With no activity the activity-free show calls are used, and with no override layout the
        // adapters keep the layouts set at creation.
        showInMixFullScreen(null, null);
    }

    @Override
    public void discardLineItem(String lineItemId) {
        // Example: an interstitial item passes straight to the base discard, while a Native item
        // returns here and is discarded only by the close listener. An id the cache does not know
        // gives null and also falls through to the base discard.
        LineItemInfo lineItem = lineItemCache.getLineItemInfo(lineItemId);
        // banner, native and feed list items stay until their full-screen view is closed
        if (lineItem != null
                && (lineItem.getAdType() == AdType.Banner
                || lineItem.getAdType() == AdType.Native
                || lineItem.getAdType() == AdType.FeedList)) {
            return;
        }
        super.discardLineItem(lineItemId);
    }

    public void loadUnityAd() {
        LogUtil.d(TAG, "loadAdUnity");
        // Same as loadAd apart from the debug log.
        loadAd();
    }

    public void setUnityNativeAdLayout(UnityNativeAdLayout unityNativeAdLayout) {
        // A null layout is ignored, so the previous layout stays. The converted layout goes
        // through setNativeAdLayout, which clears the policy and multi-style layouts.
        if (unityNativeAdLayout != null) {
            LogUtil.d(TAG, "setUnityNativeAdLayout: " + unityNativeAdLayout);
            setNativeAdLayout(unityNativeAdLayout.toNativeAdLayout(context));
        }
    }
}
