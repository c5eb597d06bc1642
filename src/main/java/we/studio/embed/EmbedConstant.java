package we.studio.embed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class EmbedConstant
{
    final static String SUCCESS_STATE = StringFog.decrypt("");

    final static String FAILED_STATE = StringFog.decrypt("");

    //Facebook统计前缀
    final static String REPORT_FACEBOOK = StringFog.decrypt("");

    //FireBase统计前缀
    final static String REPORT_FIREBASE = StringFog.decrypt("");

    //UMeng统计前缀
    final static String REPORT_UMENG = StringFog.decrypt("");

    //AppsFlyer统计前缀
    final static String REPORT_APPSFLYER = StringFog.decrypt("");

    //Embed事件名称前缀
    final static String REPORT_EVENT_PREFIX = StringFog.decrypt("");

    //需要传递的真实事件前缀
    final static String REPORT_EMBED = StringFog.decrypt("");

    //获取BR
    final static String KEY_GET_BR_THRESHOLD = StringFog.decrypt("");

    //获取EC数量
    final static String KEY_GET_EC_THRESHOLD = StringFog.decrypt("");

    final static String START = StringFog.decrypt("");

    final static String SUCCESS = StringFog.decrypt("");

    final static String FAILED = StringFog.decrypt("");

    final static String ROOTED = StringFog.decrypt("");

    final static String NOT_ROOTED = StringFog.decrypt("");

    final static String IS_ROOTED = StringFog.decrypt("");

    //忽略上报的Activity名称列表
    static List<String> filterActivities = new ArrayList<>();

    static
    {
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));

        filterActivities.add(StringFog.decrypt(""));

        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
        filterActivities.add(StringFog.decrypt(""));
    }

    static boolean ENABLE_DEBUG_MODE = false;

    static long REFRESH_CONFIG_TIME_UNIT = 3600;

    static long EVENT_EXPIRED_TIME_UNIT = 3600 * 24;

    static boolean ENABLE_FIREBASE = false;

    static boolean ENABLE_APPSFLYER = true;

    static boolean ENABLE_UMENG = false;

    static boolean ENABLE_FACEBOOK = false;

    static boolean ENABLE_EVENT_EXPIRED = false;

    //是否需要加载白名单
    static boolean ENABLE_WHITE_LIST = true;

    //是否需要加载黑名单
    static boolean ENABLE_BLACK_LIST = true;

    static long BR_THRESHOLD = 180;

    static long EC_THRESHOLD = 180;

    //事件过期配置地址
    static String EVENT_EXPIRED_CONFIG_URL = "";

    //记录从服务器获取配置的时间戳(ms)
    static long refreshTime = 0;

    //事件过期设置的日期(天)
    static long eventExpiredDate = 0;

    //首次安装的时间戳
    static long FIRST_INSTALL_TIMESTAMP = 0;

    private static final long ENGAGEMENT_SESSION = 600;

    public static long getEngagementSession()
    {
        return ENGAGEMENT_SESSION;
    }

    static long getBRThreshold()
    {
        try
        {
            String brThreshold = RemoteConfigManager.getBRThreshold();
            if (!TextUtils.isEmpty(brThreshold))
            {
                return Long.parseLong(brThreshold);
            }
        }
        catch (Exception e)
        {
            EmbedLog.e(StringFog.decrypt("") + e.getMessage());
        }

        return BR_THRESHOLD;
    }

    static long getECThreshold()
    {
        try
        {
            String ecThreshold = RemoteConfigManager.getECThreshold();
            if (!TextUtils.isEmpty(ecThreshold))
            {
                return Long.parseLong(ecThreshold);
            }
        }
        catch (Exception e)
        {
            EmbedLog.e(StringFog.decrypt("") + e.getMessage());
        }

        return EC_THRESHOLD;
    }

    /**
     * 向服务器拉取事件过期信息,单位：天
     */
    private static void pullExpiredDate()
    {
        EmbedLog.d(StringFog.decrypt(""));
        //没有可用的配置URL地址直接返回
        if (TextUtils.isEmpty(EVENT_EXPIRED_CONFIG_URL))
        {
            return;
        }
        EmbedClient.ResponseHandler responseHandler = new EmbedClient.ResponseHandler()
        {
            @Override
            void onSuccess(String response)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(response).getJSONObject(StringFog.decrypt(""));
                    //截取事件过期日期（天）
                    String date = jsonObject.getString(StringFog.decrypt(""));
                    refreshTime = System.currentTimeMillis();
                    eventExpiredDate = Long.parseLong(date);
                    //存储事件过期日期
                    EmbedSPUtil.put(StringFog.decrypt(""), Long.parseLong(date));
                    //存储最后刷新时间
                    EmbedSPUtil.put(StringFog.decrypt(""), refreshTime);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            void onFailure(int statusCode, String responseString, Throwable throwable)
            {
                super.onFailure(statusCode, responseString, throwable);
            }
        };
        EmbedClient.get(EVENT_EXPIRED_CONFIG_URL, responseHandler);
    }

    /**
     * 获取事件过期时长，计算方式：事件过期天数 × EVENT_EXPIRED_TIME_UNIT。
     * 没有配置地址或获取失败时直接返回Long的最大值。
     *
     * @return 事件过期时长
     */
    static long getExpiredDateMillis()
    {
        //如果开启了事件过期自定义配置
        if (ENABLE_EVENT_EXPIRED)
        {
            return EVENT_EXPIRED_TIME_UNIT;
        }
        else
        {
            //如果没有有效的过期URL直接永不过期
            if (TextUtils.isEmpty(EVENT_EXPIRED_CONFIG_URL))
            {
                return Long.MAX_VALUE;
            }
            else
            {
                try
                {
                    long _refreshTime = (long) EmbedSPUtil.get(StringFog.decrypt(""), 0L);
                    //距离最后刷新时间间隔（s）
                    long diffTime = Math.round((System.currentTimeMillis() - _refreshTime) / 1000);
                    //超过刷新间隔则重新拉取
                    if (diffTime > REFRESH_CONFIG_TIME_UNIT)
                    {
                        pullExpiredDate();
                    }

                    //还没有拉取到过期日期（获取失败）时永不过期
                    return eventExpiredDate > 0 ? eventExpiredDate * EVENT_EXPIRED_TIME_UNIT : Long.MAX_VALUE;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return Long.MAX_VALUE;
                }
            }

        }
    }
}
