/*
 * Declares one method per reported event, and each method takes the Context first. The ad events
 * share the order slot or scene id, network name, place or inventory id, ad type, ad id and unit
 * id. Purchase and subscription events share product id, order id and source, and their failed
 * forms add a code. reportCustomEvent takes any event name with a map of string parameters.
 */
package we.studio.embed;

import android.content.Context;

import java.util.Map;

/**
 * The app and ad events the package reports.
 */
interface IEmbed {
    void reportAppStart(Context context);

    void reportFirstInstall(Context context);

    /**
     * ActivityLifecycleListener passes the engagement session length in seconds as this key, such
     * as "30".
     */
    void reportEngagement(Context context, String key);

    /**
     * Called with EmbedConstant.IS_ROOTED and either ROOTED or NOT_ROOTED, from the root check
     * made at app start.
     */
    void reportJudge(Context context, String key, String value);

    /**
     * Gets the value of EmbedHelper.getOffsetAcquire at app start.
     */
    void reportOffsetAcquire(Context context, String offset);

    void reportSignUpSuccess(Context context, String type);

    void reportSignUpFailed(Context context, String type, String error);

    void reportLogInSuccess(Context context, String type);

    void reportLogInFailed(Context context, String type, String error);

    void reportLogOutSuccess(Context context);

    void reportLogOutFailed(Context context, String error);

    void reportADTrigger(Context context, String unitId, String priority);

    /**
     * Network and ad type arrive as strings. ADs.transSdkName and ADs.transType map numeric ids to
     * names, and fall back to the given text when it is not a number or the id is unknown.
     */
    void reportADRequest(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId);

    void reportADFill(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId);

    void reportADShow(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId);

    /**
     * An overload of reportADShow that has seven extra slots where the other has a unit id.
     */
    void reportADShow(Context context, String sceneId, String sdkName, String adInventoryId, String adType, String adId,
                      String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7);

    void reportADImp(Context context, String sceneId, String sdkName, String adInventoryId, String adType, String adId, String unitId);

    void reportADReward(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId);

    void reportADClose(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId);

    void reportADClick(Context context, String sid, String sdkName, String adPlaceId, String adType, String adId, String unitId);

    void reportPurchaseRequest(Context context, String productId, String orderId, String source);

    void reportPurchaseSuccess(Context context, String productId, String orderId, String source);

    void reportPurchaseFailed(Context context, String productId, String orderId, String source, String code);

    void reportPurchaseCancel(Context context, String productId, String orderId, String source);

    void reportSubRequest(Context context, String productId, String orderId, String source);

    void reportSubSuccess(Context context, String productId, String orderId, String source);

    void reportSubFailed(Context context, String productId, String orderId, String source, String code);

    void reportSubCancel(Context context, String productId, String orderId, String source);

    /**
     * Unlike the other ad events, this one identifies the reward by user id, broadcast id, unit id
     * and event id.
     */
    void reportUserADReward(Context context, String userId, String broadcastId, String unitId, String eventId);

    void reportCustomEvent(Context context, String eventName, Map<String, String> params);
}
