/*
 * Pulls ad content from two reward video activity classes, choosing the path in start by the
 * activity's exact class name. For the plain video activity, it reads the first visible, non-empty
 * text view whose id matches tt_reward_ad_appname or its backup name, and sends that text as the
 * title. For the express activity, updateExpressVideoView finds the express view held in a field
 * of the activity by reflection. fillAdContentInfo then copies the creative JSON from that view
 * into each holder's content info before its listener is notified. Unlike the other updaters,
 * nothing is delayed: the reading happens inside start.
 */
package com.zalmelia.insight.adupdate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalmelia.insight.AdInfoUpdater;
import com.zalmelia.insight.AdUnitInfoHolder;
import com.zalmelia.insight.TrackInfoHolder;
import com.zalmelia.insight.util.ResourceUtil;
import com.zalmelia.insight.util.ViewUtil;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RewardVideoUpdater extends AdInfoUpdater {

    private static final String logTag = "CRVUpdate";


    public RewardVideoUpdater(Activity activity, TrackInfoHolder trackInfoHolder, AdUnitInfoHolder adUnitInfoHolder) {
        super(activity, trackInfoHolder, adUnitInfoHolder);
    }


    @Override
    public final void start() {

        // Names are compared exactly, so a subclass of either activity matches neither branch and
        // start does nothing.
        String className = activity.getClass().getName();
        if ("com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity".equals(className)) {

            try {

                if (activity != null) {

                    List<View> views = ViewUtil.flattenViewTree(activity.getWindow().getDecorView());
                    for (View view : views) {

                        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                            // Both resource ids are looked up again for every view; getIdentifier
                            // gives 0 when a name is missing.
                            if (view.getId() == ResourceUtil.getResourceId(activity, "tt_reward_ad_appname") || view.getId() == ResourceUtil.getResourceId(activity, "tt_reward_ad_appname_backup")) {
                                String desc = ((TextView) view).getText().toString();
                                LogUtil.d(logTag, "desc is " + desc);
                                if (!TextUtils.isEmpty(desc)) {
                                    if (trackInfoHolder != null) {
                                        trackInfoHolder.info.getAdContentInfo().setTitle(desc);
                                        trackInfoHolder.listener.updateTrackInfo(trackInfoHolder.info);
                                    }
                                    if (adUnitInfoHolder != null) {
                                        adUnitInfoHolder.info.getAdContentInfo().setTitle(desc);
                                        adUnitInfoHolder.listener.updateAdUnitInfo(adUnitInfoHolder.info);
                                    }
                                    // Returns after the first match with non-empty text, so later
                                    // matching views are ignored; a match with empty text lets the
                                    // loop go on.
                                    return;
                                }

                            }
                        }

                    }

                }
            } catch (Exception ignored) {

            }
        } else if ("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity".equals(className)) {
            updateExpressVideoView();
        }
    }

    // Reads the creative JSON of the express view through reflection and copies it into the content info.
    private static void fillAdContentInfo(Object expressView, AdContentInfo adContentInfo) {
        // getDeclaredMethod searches only the direct superclass, so getCreativeJson must be
        // declared exactly there. If it is not, NoSuchMethodException is caught below and the
        // content info stays untouched.
        LogUtil.d(logTag, "the classname is " + expressView.getClass().getSuperclass().getName());

        try {
            Method getCreativeJsonMethod = expressView.getClass().getSuperclass().getDeclaredMethod("getCreativeJson");
            if (getCreativeJsonMethod != null) {
                getCreativeJsonMethod.setAccessible(true);
                Object result = getCreativeJsonMethod.invoke(expressView);
                // A result that is null or not a JSONObject leaves the content info unchanged.
                if (result instanceof JSONObject) {
                    JSONObject creativeJson = (JSONObject) result;
                    // optString returns an empty string for a missing key, so absent fields
                    // overwrite earlier values with empty text instead of keeping them.
                    adContentInfo.setTitle(creativeJson.optString("title"));
                    adContentInfo.setBody(creativeJson.optString("description"));
                    adContentInfo.setAdvertiser(creativeJson.optString("source"));
                    adContentInfo.setCallToAction(creativeJson.optString("button_text"));
                    adContentInfo.setIconUrl(creativeJson.optString("icon"));
                    // Only the url of the first image entry is used; a missing or empty array
                    // keeps the previous image url.
                    JSONArray jsonArray = creativeJson.optJSONArray("image");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        if (jsonObject != null) {
                            adContentInfo.setImageUrl(jsonObject.optString("url"));
                        }
                    }
                    // optInt returns 0 for a missing key, which falls to UNKNOWN. For example,
                    // image_mode 3 gives LARGE_IMAGE and 16 gives SMALL_IMAGE_VERTICAL.
                    int imageMode = creativeJson.optInt("image_mode");

                    AdContentInfo.ContentType contentType;
                    switch (imageMode) {
                        case 2:
                            contentType = AdContentInfo.ContentType.SMALL_IMAGE;
                            break;
                        case 3:
                            contentType = AdContentInfo.ContentType.LARGE_IMAGE;
                            break;
                        case 4:
                            contentType = AdContentInfo.ContentType.GROUP_IMAGE;
                            break;
                        case 5:
                            contentType = AdContentInfo.ContentType.VIDEO;
                            break;
                        case 16:
                            contentType = AdContentInfo.ContentType.SMALL_IMAGE_VERTICAL;
                            break;
                        default:
                            contentType = AdContentInfo.ContentType.UNKNOWN;
                            break;

                    }
                    adContentInfo.setContentType(contentType);
                    int interactionType = creativeJson.optInt("interaction_type");
                    // Only interaction_type 4 marks the ad as an app; 2 gives NO here, although
                    // NetworkUtil.isAppDownloadType accepts 2.
                    adContentInfo.setIsApp(interactionType == 4 ? AdContentInfo.IsApp.YES : AdContentInfo.IsApp.NO);
                    adContentInfo.setRating(creativeJson.optString("score"));
                    // Values in the app object take precedence over top-level fields. A non-empty
                    // app_name replaces the title and a non-empty app score replaces the rating.
                    // Click url and package name are set from it unconditionally, as empty strings
                    // when missing.
                    JSONObject app = creativeJson.optJSONObject("app");
                    if (app != null) {
                        String appName = app.optString("app_name");
                        String downloadUrl = app.optString("download_url");
                        String packageName = app.optString("package_name");
                        String score = app.optString("score");
                        if (!TextUtils.isEmpty(appName)) {
                            adContentInfo.setTitle(appName);
                        }
                        adContentInfo.setClickUrl(downloadUrl);
                        adContentInfo.setPkgName(packageName);
                        if (!TextUtils.isEmpty(score)) {
                            adContentInfo.setRating(score);
                        }
                    }

                }
            }


        } catch (Exception | Error e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only from start, once the class name has matched. Class.forName throws
     * ClassNotFoundException if the class cannot be loaded, which ends the update.
     */
    private void updateExpressVideoView() {
        try {
            Class<?> clazz = Class.forName("com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity");
            if (clazz != null) {

                Field expressViewField = null;
                // Only fields declared on the activity's own class are searched, not those of its
                // superclasses. The first field whose declared type has exactly the express view's
                // class name is used.
                Field[] fields = activity != null ? activity.getClass().getDeclaredFields() : null;
                if (fields != null) {
                    for (Field field : fields) {
                        if (field.getType().getName().equals("com.bytedance.sdk.openadsdk.core.fullrewardexpress.FullRewardExpressView")) {
                            expressViewField = field;
                            break;
                        }
                    }
                }


                if (expressViewField != null) {
                    expressViewField.setAccessible(true);
                    Object expressView = expressViewField.get(activity);
                    // A field that is still null returns before either listener is notified.
                    if (expressView == null) {
                        LogUtil.d(logTag, "express view is null");
                        return;
                    }
                    if (trackInfoHolder != null) {
                        // Each holder's info is filled separately from the same view, so
                        // getCreativeJson is invoked once per present holder.
                        fillAdContentInfo(expressView, trackInfoHolder.info.getAdContentInfo());
                        LogUtil.d(logTag, "the info is " + trackInfoHolder.info.getAdContentInfo());
                        trackInfoHolder.listener.updateTrackInfo(trackInfoHolder.info);
                    }
                    if (adUnitInfoHolder != null) {
                        fillAdContentInfo(expressView, adUnitInfoHolder.info.getAdContentInfo());
                        adUnitInfoHolder.listener.updateAdUnitInfo(adUnitInfoHolder.info);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {

        }

    }

}
