package we.studio.embed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tornerel.ads.core.api.tracker.AdUnitInfo;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.TrackerListener;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmbedSDK {

    private static EmbedSDK sEmbedSDK;
    private static Context mContext;

    public static EmbedSDK getInstance() {
        synchronized (EmbedSDK.class) {
            if (sEmbedSDK == null) {
                createInstance();
            }
        }
        return sEmbedSDK;
    }

    private static void createInstance() {
        synchronized (EmbedSDK.class) {
            if (sEmbedSDK == null) {
                sEmbedSDK = new EmbedSDK();
            }
        }
    }

    public EmbedSDK enableDebugMode(boolean b) {
        EmbedConstant.ENABLE_DEBUG_MODE = b;
        return sEmbedSDK;
    }

    public EmbedSDK enableAppsFlyer(boolean b) {
        EmbedConstant.ENABLE_APPSFLYER = b;
        return sEmbedSDK;
    }

    public EmbedSDK enableUmeng(boolean b) {
        EmbedConstant.ENABLE_UMENG = b;
        return sEmbedSDK;
    }

    public EmbedSDK enableFacebook(boolean b) {
        EmbedConstant.ENABLE_FACEBOOK = b;
        return sEmbedSDK;
    }

    public EmbedSDK enableFireBase(boolean b) {
        EmbedConstant.ENABLE_FIREBASE = b;
        return sEmbedSDK;
    }

    public EmbedSDK enableEventExpired(boolean b) {
        EmbedConstant.ENABLE_EVENT_EXPIRED = b;
        return sEmbedSDK;
    }

    public EmbedSDK enableWhiteList(boolean b) {
        EmbedConstant.ENABLE_WHITE_LIST = b;
        return sEmbedSDK;
    }

    public EmbedSDK enableBlackList(boolean b) {
        EmbedConstant.ENABLE_BLACK_LIST = b;
        return sEmbedSDK;
    }

    public void init(Context context) {
        EmbedLog.d(StringFog.decrypt(""));
        mContext = context;
        // 初始化
        EmbedSPUtil.init(context);
        // 更新配置
        refreshConfig();
        // 首次安装上报
        if (!EmbedSPUtil.contains(StringFog.decrypt(""))) {
            EmbedImpl.getInstance().reportFirstInstall(context);
        }

        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        // 实现 TorneRel SDK Tracker 接口
        try {
            TorneRelAdsTracker.getInstance().registerListener(new TrackerListener() {
                @Override
                public void onAdRequest(final TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());
                    EmbedImpl.getInstance().reportADRequest(context, String.valueOf(trackInfo.geteCPM()),
                            String.valueOf(trackInfo.getNetworkId()), trackInfo.getNetworkAdUnitId(),
                            String.valueOf(trackInfo.getAdType()), trackInfo.getAdUnitId(),
                            trackInfo.getAdUnitName());
                }

                @Override
                public void onAdLoaded(TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());
                    EmbedImpl.getInstance().reportADFill(context, String.valueOf(trackInfo.geteCPM()),
                            String.valueOf(trackInfo.getNetworkId()), trackInfo.getNetworkAdUnitId(),
                            String.valueOf(trackInfo.getAdType()), trackInfo.getAdUnitId(), trackInfo.getAdUnitName());
                }

                @Override
                public void onAdFailedToLoad(TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());
                }

                @Override
                public void onAdCallShow(TrackerInfo trackInfo) {

                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));

                    if (RewardedVideoAdDataHelper.getInstance().isTargetNetwork(trackInfo)) {
                        if (!RewardedVideoAdDataHelper.getInstance().hasInited()) {
                            RewardedVideoAdDataHelper.getInstance().init((Application) mContext.getApplicationContext());
                        }

                        RewardedVideoAdDataHelper.getInstance().registerLineItemCallShowListener(new RewardedVideoAdDataHelper.LineItemCallShowListener(trackInfo) {
                            @Override
                            public void updateTrackInfo(TrackerInfo info) {
                                LogUtil.d(StringFog.decrypt(""), String.valueOf(info.getAdContentInfo()));
                                AdContentInfo adContentInfo = info.getAdContentInfo();
                                if (adContentInfo != null) {
                                    EmbedImpl.getInstance().reportADShow(context, String.valueOf(info.geteCPM()),
                                            String.valueOf(info.getNetworkId()), info.getNetworkAdUnitId(),
                                            String.valueOf(info.getAdType()), info.getAdUnitId(), info.getAdUnitName(),
                                            adContentInfo.getTitle() + StringFog.decrypt("") +
                                                    adContentInfo.getSubTitle() + StringFog.decrypt("") +
                                                    adContentInfo.getBody() + StringFog.decrypt("") +
                                                    adContentInfo.getCallToAction(), adContentInfo.getAdvertiser(),
                                            adContentInfo.getPkgName(), adContentInfo.getIsApp() == null ?
                                                    "" : adContentInfo.getIsApp().toString(), adContentInfo.getContentType() != null ?
                                                    adContentInfo.getContentType().toString() : "", adContentInfo.getClickUrl());
                                } else {
                                    EmbedImpl.getInstance().reportADShow(context, String.valueOf(info.geteCPM()),
                                            String.valueOf(info.getNetworkId()), info.getNetworkAdUnitId(),
                                            String.valueOf(info.getAdType()), info.getAdUnitId(), info.getAdUnitName());
                                }
                            }
                        });
                    } else {
                        LogUtil.d(StringFog.decrypt(""), trackInfo.toString());
                        final AdContentInfo adContentInfo = trackInfo.getAdContentInfo();
                        if (adContentInfo != null) {
                            EmbedImpl.getInstance().reportADShow(context, String.valueOf(trackInfo.geteCPM()),
                                    String.valueOf(trackInfo.getNetworkId()), trackInfo.getNetworkAdUnitId(),
                                    String.valueOf(trackInfo.getAdType()), trackInfo.getAdUnitId(),
                                    trackInfo.getAdUnitName(),
                                    adContentInfo.getTitle() + StringFog.decrypt("") +
                                            adContentInfo.getSubTitle() + StringFog.decrypt("") +
                                            adContentInfo.getBody() + StringFog.decrypt("") +
                                            adContentInfo.getCallToAction(), adContentInfo.getAdvertiser(),
                                    adContentInfo.getPkgName(), adContentInfo.getIsApp() == null ?
                                            "" : adContentInfo.getIsApp().toString(), adContentInfo.getContentType() != null ?
                                            adContentInfo.getContentType().toString() : "", adContentInfo.getClickUrl());
                        } else {
                            EmbedImpl.getInstance().reportADShow(context, String.valueOf(trackInfo.geteCPM()),
                                    String.valueOf(trackInfo.getNetworkId()), trackInfo.getNetworkAdUnitId(),
                                    String.valueOf(trackInfo.getAdType()), trackInfo.getAdUnitId(),
                                    trackInfo.getAdUnitName());
                        }
                    }
                }

                @Override
                public void onAdShown(TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());

                    float eCPM = trackInfo.geteCPM();
                    int networkId = trackInfo.getNetworkId();
                    String networkAdUnitId = trackInfo.getNetworkAdUnitId();
                    int adType = trackInfo.getAdType();
                    String adUnitId = trackInfo.getAdUnitId();
                    String adUnitName = trackInfo.getAdUnitName();

                    EmbedImpl.getInstance().reportADImp(context, String.valueOf(eCPM),
                            String.valueOf(networkId), networkAdUnitId, String.valueOf(adType),
                            trackInfo.getAdUnitId(), adUnitName);

                    if (mContext != null) {
                        Map<String, String> extra = new HashMap<>();
                        extra.put(StringFog.decrypt(""), String.valueOf(eCPM));
                        extra.put(StringFog.decrypt(""), ADs.transSdkName(String.valueOf(networkId)));
                        if (!TextUtils.isEmpty(networkAdUnitId)) {
                            extra.put(StringFog.decrypt(""), networkAdUnitId);
                        }
                        extra.put(StringFog.decrypt(""), ADs.transType(String.valueOf(adType)));
                        if (!TextUtils.isEmpty(adUnitId)) {
                            extra.put(StringFog.decrypt(""), adUnitId);
                        }
                        if (!TextUtils.isEmpty(adUnitName)) {
                            extra.put(StringFog.decrypt(""), adUnitName);
                        }

                        // 启动 ecpm 定时上报
                        TimerHandler.getInstance(mContext).startECTimer(extra);
                    }
                }

                @Override
                public void onAdClicked(TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());

                    // 打断 ecpm 定时上报
                    if (mContext != null) {
                        TimerHandler.getInstance(mContext).interruptECTimer();
                    }

                    float eCPM = trackInfo.geteCPM();
                    int networkId = trackInfo.getNetworkId();
                    String networkAdUnitId = trackInfo.getNetworkAdUnitId();
                    int adType = trackInfo.getAdType();
                    String adUnitId = trackInfo.getAdUnitId();
                    String adUnitName = trackInfo.getAdUnitName();

                    EmbedImpl.getInstance().reportADClick(context, String.valueOf(eCPM),
                            String.valueOf(networkId), networkAdUnitId, String.valueOf(adType),
                            adUnitId, adUnitName);

                    if (mContext != null) {
                        Map<String, String> extra = new HashMap<>();
                        extra.put(StringFog.decrypt(""), String.valueOf(eCPM));
                        extra.put(StringFog.decrypt(""), ADs.transSdkName(String.valueOf(networkId)));
                        if (!TextUtils.isEmpty(networkAdUnitId)) {
                            extra.put(StringFog.decrypt(""), networkAdUnitId);
                        }
                        extra.put(StringFog.decrypt(""), ADs.transType(String.valueOf(adType)));
                        if (!TextUtils.isEmpty(adUnitId)) {
                            extra.put(StringFog.decrypt(""), adUnitId);
                        }
                        if (!TextUtils.isEmpty(adUnitName)) {
                            extra.put(StringFog.decrypt(""), adUnitName);
                        }

                        // 启动 BR 定时上报
                        TimerHandler.getInstance(mContext).startBRTimer(extra);
                    }
                }

                @Override
                public void onAdClosed(TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());

                    // 打断 ecpm 上报定时器
                    if (mContext != null) {
                        EmbedImpl.interruptECTimer(mContext, EmbedConstant.getECThreshold());
                    }
                    EmbedImpl.getInstance().reportADClose(context, String.valueOf(trackInfo.geteCPM()),
                            String.valueOf(trackInfo.getNetworkId()), trackInfo.getNetworkAdUnitId(),
                            String.valueOf(trackInfo.getAdType()), trackInfo.getAdUnitId(),
                            trackInfo.getAdUnitName());
                }

                @Override
                public void onVideoStarted(TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());
                }

                @Override
                public void onVideoCompleted(TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());
                }

                @Override
                public void onRewarded(TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());
                    EmbedImpl.getInstance().reportADReward(context, String.valueOf(trackInfo.geteCPM()),
                            String.valueOf(trackInfo.getNetworkId()), trackInfo.getNetworkAdUnitId(),
                            String.valueOf(trackInfo.getAdType()), trackInfo.getAdUnitId(),
                            trackInfo.getAdUnitName());
                }

                @Override
                public void onRewardFailed(TrackerInfo trackInfo) {
                    LogUtil.d(StringFog.decrypt(""), StringFog.decrypt(""));
                    LogUtil.d(StringFog.decrypt(""), trackInfo.toString());
                }

                @Override
                public void onAdUnitRequest(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitLoaded(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitFailedToLoad(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitShown(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitClicked(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitClosed(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitCallShow(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitVideoStarted(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitVideoCompleted(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitRewarded(AdUnitInfo adUnitInfo) {

                }

                @Override
                public void onAdUnitRewardFailed(AdUnitInfo adUnitInfo) {

                }
            });
            EmbedLog.d(StringFog.decrypt(""));
        } catch (NullPointerException e) {
            EmbedLog.e(StringFog.decrypt(""), e);
        }
    }

    public EmbedSDK setRefreshConfigTimeUnit(long refreshConfigTimeUnit) {
        EmbedConstant.REFRESH_CONFIG_TIME_UNIT = refreshConfigTimeUnit;
        return this;
    }

    public EmbedSDK setExpiredTimeUnit(long eventExpiredTimeUnit) {
        EmbedConstant.EVENT_EXPIRED_TIME_UNIT = eventExpiredTimeUnit;
        return this;
    }

    private static void refreshConfig() {
        EmbedConstant.eventExpiredDate = (Long) EmbedSPUtil.get(StringFog.decrypt(""), 0L);
        EmbedConstant.FIRST_INSTALL_TIMESTAMP = (Long) EmbedSPUtil.get(StringFog.decrypt(""), System.currentTimeMillis());
    }

    public static void setBlacklist(List<String> blacklist) {
        TrackManager.setBlacklist(blacklist);
    }

    public static void setWhitelist(List<String> whitelist) {
        TrackManager.setWhitelist(whitelist);
    }

    public static void setEventProperty(Context context, String key, String value) {
        if (!EventSPUtil.isInit()) {
            EventSPUtil.init(context);
        }
        EventSPUtil.put(key, value);
        EmbedLog.d(StringFog.decrypt("") + key + StringFog.decrypt("") + value);
    }

    public static void removeEventProperty(Context context, String key) {
        if (!EventSPUtil.isInit()) {
            EventSPUtil.init(context);
        }
        EventSPUtil.remove(key);
        EmbedLog.d(StringFog.decrypt("") + key);
    }

    public static void setUserProperty(Context context, String key, String value) {
        EmbedImpl.getInstance().setFireBaseUserProperty(context, key, value);
    }

    public static void setUserAppId(Context context, String userId) {
        EmbedImpl.getInstance().setFireBaseUserId(context, userId);
        EmbedImpl.getInstance().setAppsFlyerCustomerUserId(userId);
    }

    public EmbedSDK setEventExpiredConfigUrl(String EventExpiredConfig_URL) {
        EmbedConstant.EVENT_EXPIRED_CONFIG_URL = EventExpiredConfig_URL;
        return sEmbedSDK;
    }

    public static void reportSignUpSuccess(Context context, String signUpMethod) {
        EmbedImpl.getInstance().reportSignUpSuccess(context, signUpMethod);
    }

    public static void reportSignUpFailed(Context context, String signUpMethod, String errorCode) {
        EmbedImpl.getInstance().reportSignUpFailed(context, signUpMethod, errorCode);
    }

    public static void reportLogInSuccess(Context context, String signInMethod) {
        EmbedImpl.getInstance().reportLogInSuccess(context, signInMethod);
    }

    public static void reportLogInFailed(Context context, String signInMethod, String errorCode) {
        EmbedImpl.getInstance().reportLogInFailed(context, signInMethod, errorCode);
    }

    public static void reportLogOutSuccess(Context context) {
        EmbedImpl.getInstance().reportLogOutSuccess(context);
    }

    public static void reportLogOutFailed(Context context, String errorCode) {
        EmbedImpl.getInstance().reportLogOutFailed(context, errorCode);
    }

    public static void reportPurchaseRequest(Context context, String itemName, String value, String currency) {
        EmbedImpl.getInstance().reportPurchaseRequest(context, itemName, value, currency);
    }

    public static void reportPurchaseSuccess(Context context, String itemName, String value, String currency) {
        EmbedImpl.getInstance().reportPurchaseSuccess(context, itemName, value, currency);
    }

    public static void reportPurchaseFailed(Context context, String itemName, String productId, String value, String currency) {
        EmbedImpl.getInstance().reportPurchaseFailed(context, itemName, productId, value, currency);
    }

    public static void reportPurchaseCancel(Context context, String itemName, String productId, String value) {
        EmbedImpl.getInstance().reportPurchaseCancel(context, itemName, productId, value);
    }

    public static void reportSubRequest(Context context, String itemName, String value, String currency) {
        EmbedImpl.getInstance().reportSubRequest(context, itemName, value, currency);
    }

    public static void reportSubSuccess(Context context, String itemName, String value, String currency) {
        EmbedImpl.getInstance().reportSubSuccess(context, itemName, value, currency);
    }

    public static void reportSubFailed(Context context, String itemName, String productId, String value, String currency) {
        EmbedImpl.getInstance().reportSubFailed(context, itemName, productId, value, currency);
    }

    public static void reportSubCancel(Context context, String itemName, String productId, String value) {
        EmbedImpl.getInstance().reportSubCancel(context, itemName, productId, value);
    }

    public static void reportUserADReward(Context context, String placementId, String videoUrl, String imageUrl, String targetUrl) {
        EmbedImpl.getInstance().reportUserADReward(context, placementId, videoUrl, imageUrl, targetUrl);
    }

    public static void reportCustomEvent(Context context, String eventName, Map<String, String> extra) {
        EmbedImpl.getInstance().reportCustomEvent(context, eventName, extra);
    }
}
