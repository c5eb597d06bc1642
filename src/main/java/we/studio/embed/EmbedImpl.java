package we.studio.embed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class EmbedImpl implements IEmbed {
    private static EmbedImpl sEmbedImpl;

    static EmbedImpl getInstance() {
        synchronized (EmbedImpl.class) {
            if (sEmbedImpl == null) {
                createInstance();
            }
        }

        return sEmbedImpl;
    }

    private static void createInstance() {
        synchronized (EmbedImpl.class) {
            if (sEmbedImpl == null) {
                sEmbedImpl = new EmbedImpl();
            }
        }
    }

    static void interruptECTimer(Context context, long currentMillis) {
        if (context == null) {
            return;
        }
        EmbedLog.v(StringFog.decrypt(""));
        if (!EmbedSPUtil.contains(StringFog.decrypt(""))) {
            return;
        }
        EmbedLog.v(StringFog.decrypt("") + currentMillis);
        if (currentMillis < EmbedConstant.getECThreshold()) {
            // Report only durations below the threshold
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put(StringFog.decrypt(""), String.valueOf(currentMillis));

            Map<String, ?> allParams = EmbedSPUtil.getAll();
            for (String key : allParams.keySet()) {
                if (key.startsWith(StringFog.decrypt(""))) {
                    paramsMap.put(key.substring(StringFog.decrypt("").length()), (String) allParams.get(key));
                    EmbedLog.v(key.substring(StringFog.decrypt("").length()) + StringFog.decrypt("") + allParams.get(key));
                }
            }
            EmbedLog.v(StringFog.decrypt("") + currentMillis);
            TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
        }

        EmbedSPUtil.remove(StringFog.decrypt(""));
    }

    static void interruptBRTimer(Context context, long currentMillis) {
        if (context == null) {
            return;
        }
        EmbedLog.v(StringFog.decrypt(""));
        if (!EmbedSPUtil.contains(StringFog.decrypt(""))) {
            return;
        }
        EmbedLog.v(StringFog.decrypt("") + currentMillis);
        if (currentMillis < EmbedConstant.getBRThreshold()) {
            // Report only durations below the threshold
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put(StringFog.decrypt(""), String.valueOf(currentMillis));

            Map<String, ?> allParams = EmbedSPUtil.getAll();
            for (String key : allParams.keySet()) {
                if (key.startsWith(StringFog.decrypt(""))) {
                    paramsMap.put(key.substring(StringFog.decrypt("").length()), (String) allParams.get(key));
                    EmbedLog.v(key.substring(StringFog.decrypt("").length()) + StringFog.decrypt("") + allParams.get(key));
                }
            }
            EmbedLog.v(StringFog.decrypt("") + currentMillis);
            TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
        }

        EmbedSPUtil.remove(StringFog.decrypt(""));
    }

    void associateAppsFlyer(Context context) {
        if (sEmbedImpl == null) {
            createInstance();
        }

        sEmbedImpl.setFireBaseUserAppId(context);
    }

    void setFireBaseUserProperty(Context context, String key, String value) {
        if (!EmbedConstant.ENABLE_FIREBASE) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + key
                + StringFog.decrypt("") + value);
        String exception = null;
        try {
            Class<?> targetClazz = Class.forName(StringFog.decrypt(""));
            Object targetInstance = targetClazz.getMethod(StringFog.decrypt(""), Context.class).invoke(null, context);

            Method setterMethod = targetClazz.getMethod(StringFog.decrypt(""), String.class, String.class);
            setterMethod.invoke(targetInstance, key, value);
        } catch (Exception e) {
            exception = String.valueOf(e);
        } catch (Error re) {
            exception = String.valueOf(re);
        }
        if (!TextUtils.isEmpty(exception)) {
            EmbedLog.v(StringFog.decrypt("") + exception);
        }
    }

    void setFireBaseUserId(Context context, String userId) {
        if (!EmbedConstant.ENABLE_FIREBASE) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + userId);
        if (!TextUtils.isEmpty(userId)) {
            String exception = null;
            try {
                Class<?> targetClazz = Class.forName(StringFog.decrypt(""));
                Object targetInstance = targetClazz.getMethod(StringFog.decrypt(""), Context.class).invoke(null, context);

                Method setterMethod = targetClazz.getMethod(StringFog.decrypt(""), String.class);
                setterMethod.invoke(targetInstance, userId);
            } catch (ClassNotFoundException e) {
                exception = String.valueOf(e);
            } catch (NoSuchMethodException e) {
                exception = String.valueOf(e);
            } catch (IllegalAccessException e) {
                exception = String.valueOf(e);
            } catch (InvocationTargetException e) {
                exception = String.valueOf(e);
            }
            if (!TextUtils.isEmpty(exception)) {
                EmbedLog.v(StringFog.decrypt("") + exception);
            }
        } else {
            EmbedLog.w(StringFog.decrypt(""));
        }
    }

    void setAppsFlyerCustomerUserId(String customerUserId) {
        if (!EmbedConstant.ENABLE_APPSFLYER) {
            return;
        }
        EmbedLog.d(StringFog.decrypt("") + customerUserId);
        String exception = null;
        try {
            Class<?> targetClazz = Class.forName(StringFog.decrypt(""));
            Object targetInstance = targetClazz.getMethod(StringFog.decrypt("")).invoke(null);

            Method setterMethod = targetClazz.getMethod(StringFog.decrypt(""), String.class);
            setterMethod.invoke(targetInstance, customerUserId);
        } catch (Exception e) {
            exception = String.valueOf(e);
        } catch (Error re) {
            exception = String.valueOf(re);
        }
        if (!TextUtils.isEmpty(exception)) {
            EmbedLog.v(StringFog.decrypt("") + exception);
        }
    }

    void setFireBaseIp(Context context) {
        String ipV4 = EmbedHelper.getLocalIpAddress();
        if (!TextUtils.isEmpty(ipV4)) {
            EmbedLog.d(StringFog.decrypt("") + ipV4);
            setFireBaseUserProperty(context, StringFog.decrypt(""), ipV4);
        } else {
            EmbedLog.w(StringFog.decrypt(""));
        }
    }

    private void setFireBaseUserAppId(Context context) {
        if (!EmbedConstant.ENABLE_APPSFLYER) {
            return;
        }
        EmbedLog.d(StringFog.decrypt(""));
        String exception = null;
        try {
            Class<?> targetClazz = Class.forName(StringFog.decrypt(""));
            Object targetInstance = targetClazz.getMethod(StringFog.decrypt("")).invoke(null);

            String appId = (String) targetClazz.getMethod(StringFog.decrypt(""), Context.class).invoke(targetInstance, context);
            if (!TextUtils.isEmpty(appId)) {
                EmbedLog.d(StringFog.decrypt("") + appId);
                setFireBaseUserProperty(context, StringFog.decrypt(""), appId);
            }
        } catch (Exception e) {
            exception = String.valueOf(e);
        } catch (Error re) {
            exception = String.valueOf(re);
        }
        if (!TextUtils.isEmpty(exception)) {
            EmbedLog.v(StringFog.decrypt("") + exception);
        }
    }

    @Override
    public void reportAppStart(Context context) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        TrackManager.sendEvent(context, StringFog.decrypt(""), null);
    }

    @Override
    public void reportFirstInstall(Context context) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        TrackManager.sendEvent(context, StringFog.decrypt(""), null);
        EmbedSPUtil.put(StringFog.decrypt(""), true);
    }

    @Override
    public void reportEngagement(Context context, String key) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(key)) {
            paramsMap.put(StringFog.decrypt(""), key);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportJudge(Context context, String key, String value) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(""), key);
        paramsMap.put(StringFog.decrypt(""), value);
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);

        if (StringFog.decrypt("").equals(key)) {
            EmbedSPUtil.put(StringFog.decrypt(""), true);
        }
    }

    @Override
    public void reportOffsetAcquire(Context context, String offset) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(offset)) {
            paramsMap.put(StringFog.decrypt(""), offset);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportSignUpSuccess(Context context, String type) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
        paramsMap.put(StringFog.decrypt(""), type);
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportSignUpFailed(Context context, String type, String error) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(""), type);
        paramsMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
        if (!TextUtils.isEmpty(error)) {
            if (error.length() > 100) {
                paramsMap.put(StringFog.decrypt(""), error.substring(0, 100));
            } else {
                paramsMap.put(StringFog.decrypt(""), error);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportLogInSuccess(Context context, String type) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(""), type);
        paramsMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportLogInFailed(Context context, String type, String error) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(""), type);
        paramsMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
        if (!TextUtils.isEmpty(error)) {
            if (error.length() > 100) {
                paramsMap.put(StringFog.decrypt(""), error.substring(0, 100));
            } else {
                paramsMap.put(StringFog.decrypt(""), error);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportLogOutSuccess(Context context) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportLogOutFailed(Context context, String error) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(""), StringFog.decrypt(""));
        if (!TextUtils.isEmpty(error)) {
            if (error.length() > 100) {
                paramsMap.put(StringFog.decrypt(""), error.substring(0, 100));
            } else {
                paramsMap.put(StringFog.decrypt(""), error);
            }
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportADTrigger(Context context, String unitId, String priority) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringFog.decrypt(""), unitId);
        paramsMap.put(StringFog.decrypt(""), transResult(priority));
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportADRequest(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            paramsMap.put(StringFog.decrypt(""), sid);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(adId)) {
            paramsMap.put(StringFog.decrypt(""), adId);
        }
        if (!TextUtils.isEmpty(adPlaceId)){
            paramsMap.put(StringFog.decrypt(""), adPlaceId);
        }
        if (!TextUtils.isEmpty(adType)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transType(adType));
        }
        if (!TextUtils.isEmpty(unitId)) {
            paramsMap.put(StringFog.decrypt(""), unitId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportADFill(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            paramsMap.put(StringFog.decrypt(""), sid);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(adId)) {
            paramsMap.put(StringFog.decrypt(""), adId);
        }
        if (!TextUtils.isEmpty(adPlaceId)){
            paramsMap.put(StringFog.decrypt(""), adPlaceId);
        }
        if (!TextUtils.isEmpty(adType)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transType(adType));
        }
        if (!TextUtils.isEmpty(unitId)) {
            paramsMap.put(StringFog.decrypt(""), unitId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportADShow(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            paramsMap.put(StringFog.decrypt(""), sid);
        }
        if (!TextUtils.isEmpty(adId)) {
            paramsMap.put(StringFog.decrypt(""), adId);
        }
        if (!TextUtils.isEmpty(adPlaceId)) {
            paramsMap.put(StringFog.decrypt(""), adPlaceId);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(adType)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transType(adType));
        }
        if (!TextUtils.isEmpty(unitId)) {
            paramsMap.put(StringFog.decrypt(""), unitId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportADShow(Context context
            , String sceneId
            , String sdkName
            , String adInventoryId
            , String adType
            , String adId
            , String extra1
            , String extra2
            , String extra3
            , String extra4
            , String extra5
            , String extra6
            , String extra7) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(sceneId)) {
            paramsMap.put(StringFog.decrypt(""), sceneId);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(adInventoryId)) {
            paramsMap.put(StringFog.decrypt(""), adInventoryId);
        }
        if (!TextUtils.isEmpty(adType)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transType(adType));
        }
        if (!TextUtils.isEmpty(adId)) {
            paramsMap.put(StringFog.decrypt(""), adId);
        }
        if (!TextUtils.isEmpty(extra1)) {
            paramsMap.put(StringFog.decrypt(""), extra1);
        }
        if (!TextUtils.isEmpty(extra2)) {
            paramsMap.put(StringFog.decrypt(""), extra2);
        }
        if (!TextUtils.isEmpty(extra3)) {
            paramsMap.put(StringFog.decrypt(""), extra3);
        }
        if (!TextUtils.isEmpty(extra4)) {
            paramsMap.put(StringFog.decrypt(""), extra4);
        }
        if (!TextUtils.isEmpty(extra5)) {
            paramsMap.put(StringFog.decrypt(""), extra5);
        }
        if (!TextUtils.isEmpty(extra6)) {
            paramsMap.put(StringFog.decrypt(""), extra6);
        }
        if (!TextUtils.isEmpty(extra7)) {
            paramsMap.put(StringFog.decrypt(""), extra7);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportADImp(Context context
            , String sceneId
            , String sdkName
            , String adInventoryId
            , String adType
            , String adId
            , String unitId) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(sceneId)) {
            paramsMap.put(StringFog.decrypt(""), sceneId);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(adInventoryId)) {
            paramsMap.put(StringFog.decrypt(""), adInventoryId);
        }
        if (!TextUtils.isEmpty(adType)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transType(adType));
        }
        if (!TextUtils.isEmpty(adId)) {
            paramsMap.put(StringFog.decrypt(""), adId);
        }
        if (!TextUtils.isEmpty(unitId)) {
            paramsMap.put(StringFog.decrypt(""), unitId);
        }

        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportADReward(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            paramsMap.put(StringFog.decrypt(""), sid);
        }
        if (!TextUtils.isEmpty(adId)) {
            paramsMap.put(StringFog.decrypt(""), adId);
        }
        if (!TextUtils.isEmpty(adPlaceId)) {
            paramsMap.put(StringFog.decrypt(""), adPlaceId);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(adType)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transType(adType));
        }
        if (!TextUtils.isEmpty(unitId)) {
            paramsMap.put(StringFog.decrypt(""), unitId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportADClose(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            paramsMap.put(StringFog.decrypt(""), sid);
        }
        if (!TextUtils.isEmpty(adId)) {
            paramsMap.put(StringFog.decrypt(""), adId);
        }
        if (!TextUtils.isEmpty(adPlaceId)) {
            paramsMap.put(StringFog.decrypt(""), adPlaceId);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(adType)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transType(adType));
        }
        if (!TextUtils.isEmpty(unitId)) {
            paramsMap.put(StringFog.decrypt(""), unitId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportADClick(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(sid)) {
            paramsMap.put(StringFog.decrypt(""), sid);
        }
        if (!TextUtils.isEmpty(adId)) {
            paramsMap.put(StringFog.decrypt(""), adId);
        }
        if (!TextUtils.isEmpty(adPlaceId)) {
            paramsMap.put(StringFog.decrypt(""), adPlaceId);
        }
        if (!TextUtils.isEmpty(sdkName)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transSdkName(sdkName));
        }
        if (!TextUtils.isEmpty(adType)) {
            paramsMap.put(StringFog.decrypt(""), ADs.transType(adType));
        }
        if (!TextUtils.isEmpty(unitId)) {
            paramsMap.put(StringFog.decrypt(""), unitId);
        }
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportPurchaseRequest(Context context, String productId, String orderId, String source) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        packPurOrSubArguments(paramsMap, productId, orderId, source);
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportPurchaseSuccess(Context context, String productId, String orderId, String source) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        packPurOrSubArguments(paramsMap, productId, orderId, source);
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportPurchaseFailed(Context context, String productId, String orderId, String source, String code) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        packPurOrSubArguments(paramsMap, productId, orderId, source);
        if (!TextUtils.isEmpty(code)) {
            if (code.length() > 100) {
                paramsMap.put(StringFog.decrypt(""), code.substring(0, 100));
            } else {
                paramsMap.put(StringFog.decrypt(""), code);
            }
        }

        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportPurchaseCancel(Context context, String productId, String orderId, String source) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        packPurOrSubArguments(paramsMap, productId, orderId, source);
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportSubRequest(Context context, String productId, String orderId, String source) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        packPurOrSubArguments(paramsMap, productId, orderId, source);
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportSubSuccess(Context context, String productId, String orderId, String source) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        packPurOrSubArguments(paramsMap, productId, orderId, source);
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportSubFailed(Context context, String productId, String orderId, String source, String code) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        packPurOrSubArguments(paramsMap, productId, orderId, source);
        if (!TextUtils.isEmpty(code)) {
            if (code.length() > 100) {
                paramsMap.put(StringFog.decrypt(""), code.substring(0, 100));
            } else {
                paramsMap.put(StringFog.decrypt(""), code);
            }
        }

        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportSubCancel(Context context, String productId, String orderId, String source) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        packPurOrSubArguments(paramsMap, productId, orderId, source);
        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportUserADReward(Context context, String userId, String broadcastId, String unitId, String eventId) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            paramsMap.put(StringFog.decrypt(""), userId);
        }
        if (!TextUtils.isEmpty(broadcastId)) {
            paramsMap.put(StringFog.decrypt(""), broadcastId);
        }
        if (!TextUtils.isEmpty(unitId)) {
            if (unitId.length() > 100) {
                paramsMap.put(StringFog.decrypt(""), unitId.substring(0, 100));
            } else {
                paramsMap.put(StringFog.decrypt(""), unitId);
            }
        }
        if (!TextUtils.isEmpty(eventId)) {
            if (eventId.length() > 100) {
                paramsMap.put(StringFog.decrypt(""), eventId.substring(0, 100));
            } else {
                paramsMap.put(StringFog.decrypt(""), eventId);
            }
        }

        TrackManager.sendEvent(context, StringFog.decrypt(""), paramsMap);
    }

    @Override
    public void reportCustomEvent(Context context, String eventName, Map<String, String> params) {
        if (EmbedConstant.ENABLE_DEBUG_MODE) {
            EmbedLog.d(StringFog.decrypt(""));
            return;
        }
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        TrackManager.sendEvent(context, eventName, params);
    }

    private void packPurOrSubArguments(Map<String, String> paramsMap, String productId, String orderId, String source) {
        if (!TextUtils.isEmpty(productId)) {
            paramsMap.put(StringFog.decrypt(""), productId);
        }
        if (!TextUtils.isEmpty(orderId)) {
            paramsMap.put(StringFog.decrypt(""), orderId);
        }
        if (!TextUtils.isEmpty(source)) {
            paramsMap.put(StringFog.decrypt(""), source);
        }
    }

    private String transResult(String result) {
        if (StringFog.decrypt("").equals(result)) {
            result = StringFog.decrypt("");
        } else if (StringFog.decrypt("").equals(result)) {
            result = StringFog.decrypt("");
        } else if (StringFog.decrypt("").equals(result)) {
            result = StringFog.decrypt("");
        }
        return result;
    }
}
