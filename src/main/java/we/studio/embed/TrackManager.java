package we.studio.embed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TrackManager {
    //黑名单的事件埋点不创建，白名单的加载初始化App数据的哪些埋点
    private static List<String> mBlacklist = new ArrayList<>();
    //白名单的埋点加载初始化App数据的哪些埋点
    private static List<String> mWhiteList = new ArrayList<>();
    static {
        mWhiteList.add(StringFog.decrypt(""));
        mWhiteList.add(StringFog.decrypt(""));
        mWhiteList.add(StringFog.decrypt(""));
        mWhiteList.add(StringFog.decrypt(""));
        mWhiteList.add(StringFog.decrypt(""));
        mWhiteList.add(StringFog.decrypt(""));
    }
    /**不需要创建的事件埋点
     */
    public static void setBlacklist(List<String> blacklist) {
        if (mBlacklist == null) {
            mBlacklist = new ArrayList<>();
        }
        if (blacklist != null) {
            mBlacklist.addAll(blacklist);
        }
    }
    /**创建事件加载初始化App数据的哪些埋点
     */
    public static void setWhitelist(List<String> whitelist) {
        if (mWhiteList == null) {
            mWhiteList = new ArrayList<>();
        }
        if (whitelist != null) {
            mWhiteList.addAll(whitelist);
        }
    }
    /**发送事件埋点，没有data传null
     */
    static void sendEvent(Context context, String event, Map<String, String> data) {
        //要动态判断，不创建黑名单里的埋点
        if(EmbedConstant.ENABLE_BLACK_LIST){
            if(mBlacklist!=null && mBlacklist.contains(event)){
                EmbedLog.d(StringFog.decrypt("")+ event + StringFog.decrypt(""));
                return;
            }
        }
        if(RemoteConfigManager.disableReportEvent(event)){
            return;
        }
        //防空
        if(data==null){
            data=new HashMap<>();
        }
        //合并已保存的公共事件参数（不覆盖已有的key）
        try {
            if(!EventSPUtil.isInit()){
                EventSPUtil.init(context);
            }
            Map<String,?> eventDataMapAll = EventSPUtil.getAll();
            if(eventDataMapAll!=null && !eventDataMapAll.isEmpty()){
                for(Map.Entry<String,?> item:eventDataMapAll.entrySet()){
                    if(item!=null&&!TextUtils.isEmpty(item.getKey())&&item.getValue()!=null&&!data.containsKey(item.getKey())){
                        EmbedLog.d(StringFog.decrypt("") + item.getKey() + StringFog.decrypt("") + item.getValue().toString());
                        data.put(item.getKey(),item.getValue().toString());
                    }
                }
            }
        } catch (Exception e) {
        }
        //所有的事件埋点都把数据埋向GoLib
        sendGoEventLib(context,event,data);
        //如果安装时长超过指定时长，不再上报统计信息
        long days = System.currentTimeMillis() - EmbedConstant.FIRST_INSTALL_TIMESTAMP;
        final long notReportEventTelegramInterval = EmbedConstant.getExpiredDateMillis();
        if (Math.round(days / 1000) > notReportEventTelegramInterval) {
            EmbedLog.d(StringFog.decrypt("")+ event + StringFog.decrypt(""));
            return;
        }
        if(EmbedConstant.ENABLE_WHITE_LIST){
            if(mWhiteList!=null && !mWhiteList.contains(event)){
                EmbedLog.d(StringFog.decrypt("")+ event + StringFog.decrypt(""));
                return;
            }
        }
        sendAppsFlyerEvent(context,event,data);
        sendUmengEvent(context,event,data);
        sendFacebookEvent(context,event,data);
        sendFireBaseEvent(context,event,data);
    }
    //发送AppsFlyer数据
    private static void sendAppsFlyerEvent(Context context,String event,Map<String, String> data){
        EmbedLog.d(StringFog.decrypt("")+event);
        Map<String, Object> eventValues = new HashMap<>();
        if(data!=null&&!data.isEmpty()){
            for(Map.Entry<String,String> item:data.entrySet()){
                if(item!=null&&!TextUtils.isEmpty(item.getKey())&&!TextUtils.isEmpty(item.getValue())) {
                    EmbedLog.d(item.getKey() + StringFog.decrypt("") + item.getValue());
                    eventValues.put(item.getKey(),item.getValue());
                }
            }
        }
        String logMsg=null;
        try {
            Class<?> c=Class.forName(StringFog.decrypt(""));
            Object instance = c.getMethod(StringFog.decrypt("")).invoke(null);
            c.getMethod(StringFog.decrypt(""), Context.class, String.class, Map.class).invoke(instance, context, event, eventValues);
        } catch (Exception e) {
            logMsg= String.valueOf(e);
        } catch (Error e) {
            logMsg= String.valueOf(e);
        }
        if(!TextUtils.isEmpty(logMsg)){
            EmbedLog.v(StringFog.decrypt("")+logMsg);
        }
    }
    //发送Umeng数据
    private static void sendUmengEvent(Context context,String event,Map<String, String> data){
        EmbedLog.d(StringFog.decrypt("")+event);
        Map<String, Object> eventValues = new HashMap<>();
        if(data!=null&&!data.isEmpty()){
            for(Map.Entry<String,String> item:data.entrySet()){
                if(item!=null&&!TextUtils.isEmpty(item.getKey())&&!TextUtils.isEmpty(item.getValue())) {
                    eventValues.put(item.getKey(),item.getValue());
                }
            }
        }
        String logMsg=null;
        try {
            Class<?> c=Class.forName(StringFog.decrypt(""));
            Method method = c.getDeclaredMethod(StringFog.decrypt(""), Context.class, String.class, Map.class);
            method.invoke(null,context,event,eventValues);
        } catch (Exception e) {
            logMsg= String.valueOf(e);
        } catch (Error e) {
            logMsg= String.valueOf(e);
        }
        if(!TextUtils.isEmpty(logMsg)){
            EmbedLog.v(StringFog.decrypt("")+logMsg);
        }
    }
    //发送firebase数据
    private static void sendFireBaseEvent(Context context,String event,Map<String, String> data){
        EmbedLog.d(StringFog.decrypt("")+event);
        Bundle params = new Bundle();
        if(data!=null&&!data.isEmpty()){
            for(Map.Entry<String,String> item:data.entrySet()){
                if(item!=null&&!TextUtils.isEmpty(item.getKey())&&!TextUtils.isEmpty(item.getValue())) {
                    params.putString(item.getKey(),item.getValue());
                }
            }
        }
        String logMsg=null;
        try {
            Class<?> c=Class.forName(StringFog.decrypt(""));
            Object instance = c.getMethod(StringFog.decrypt(""), Context.class).invoke(null, context);
            Method method = c.getMethod(StringFog.decrypt(""), String.class, Bundle.class);
            method.invoke(instance, event, params);
        } catch (Exception e) {
            logMsg= String.valueOf(e);
        } catch (Error e) {
            logMsg= String.valueOf(e);
        }
        if(!TextUtils.isEmpty(logMsg)){
            EmbedLog.v(StringFog.decrypt("")+logMsg);
        }
    }
    //发送Facebook数据
    private static void sendFacebookEvent(Context context,String event,Map<String, String> data) {
        EmbedLog.d(StringFog.decrypt("")+event);
        Bundle params = new Bundle();
        Object objLogger = null;
        String logMsg  = null;
        try {
            //get logger
            Class<?> c=Class.forName(StringFog.decrypt(""));
            Method method = c.getMethod(StringFog.decrypt(""), Context.class);
            objLogger = method.invoke(null, context);
        } catch (Exception e) {
            logMsg= String.valueOf(e);
        } catch (Error e) {
            logMsg= String.valueOf(e);
        }
        if(!TextUtils.isEmpty(logMsg)){
            EmbedLog.v(StringFog.decrypt("")+logMsg);
        }
        if(objLogger == null) return;
        if(data!=null&&!data.isEmpty()){
            for(Map.Entry<String,String> item:data.entrySet()){
                if(item!=null&&!TextUtils.isEmpty(item.getKey())&&!TextUtils.isEmpty(item.getValue())) {
                    params.putString(item.getKey(),item.getValue());
                }
            }
        }
        try {
            //send event
            Class<?> c=Class.forName(StringFog.decrypt(""));
            Method method = c.getMethod(StringFog.decrypt(""), String.class, Bundle.class);
            method.invoke(objLogger, event, params);
        } catch (Exception e) {
            logMsg= String.valueOf(e);
        } catch (Error e) {
            logMsg= String.valueOf(e);
        }
        if(!TextUtils.isEmpty(logMsg)){
            EmbedLog.v(StringFog.decrypt("")+logMsg);
        }
    }
    private static void sendGoEventLib(Context context,String event,Map<String, String> data){
        EmbedLog.d(StringFog.decrypt("")+event);
        Map<String, Object> eventValues = new HashMap<>();
        if(data!=null&&!data.isEmpty()){
            for(Map.Entry<String,String> item:data.entrySet()){
                if(item!=null&&!TextUtils.isEmpty(item.getKey())&&!TextUtils.isEmpty(item.getValue())) {
                    EmbedLog.d(item.getKey() + StringFog.decrypt("") + item.getValue());
                    eventValues.put(item.getKey(),item.getValue());
                }
            }
        }
        //上报事件数据
        String logMsg=null;
        try {
            Class<?> c=Class.forName(StringFog.decrypt(""));
            Object instance = c.getMethod(StringFog.decrypt("")).invoke(null);
            c.getMethod(StringFog.decrypt(""), Context.class, String.class, Map.class).invoke(instance, context, event, eventValues);
        } catch (Exception e) {
            logMsg= String.valueOf(e);
        } catch (Error e) {
            logMsg= String.valueOf(e);
        }
        if(!TextUtils.isEmpty(logMsg)){
            EmbedLog.v(StringFog.decrypt("")+logMsg);
        }
    }
}
