/*
 * Gives static entry points for collecting logs. init reads five switches from shared preferences,
 * configures the LogManager singleton, starts native logging and sets the entry tag to the device
 * id. Each message is wrapped as a JSON object with a content field and added through
 * LogEntryFactory with that tag; log and logWithTag also pass it to the full-link callback when
 * one is registered. flush writes entries out, then either enables forced upload or requests an
 * upload. Entries made before init succeeds carry the initial tag.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.navi.SGGISNavi;
import com.bririza.renrevan.navicore.SGGISNaviLogger;

import org.json.JSONObject;

/**
 * 日志收集和处理类
 */
public final class NaviLogger {
    /**
     * Used as the tag of every entry; init replaces it with the device id.
     */
    private static String logTag = "";
    /**
     * Mirrored into LogManager and checked by flush to choose between forced upload and a plain
     * upload.
     */
    private static boolean forcedUpload;

    public static void init(Context context) {
        try {

            // Preference defaults: logging on, mobile upload off, local writing on, background
            // upload off.
            boolean isFullLinkLogAble = SharedPrefs.getBoolean(context, "full_link_log_able", true);
            boolean isFullLinkLogMobile = SharedPrefs.getBoolean(context, "full_link_log_mobile", false);
            boolean isFullLinkLogWrite = SharedPrefs.getBoolean(context, "full_link_log_debug_write", true);
            boolean isFullLinkLogUpload = SharedPrefs.getBoolean(context, "full_link_log_debug_upload", false);

            // 初始化log的配置信息
            LogManager.getInstance(DisplayUtil2.getContext())
                    .configure(
                            context,
                            isFullLinkLogAble,
                            isFullLinkLogMobile,
                            isFullLinkLogWrite,
                            isFullLinkLogUpload);

            //强制上传模式
            forcedUpload = SharedPrefs.getBoolean(context, "full_link_log_forced_upload", false);
            LogManager.getInstance(DisplayUtil2.getContext()).setForcedUpload(forcedUpload);
            // CPP 日志
            SGGISNaviLogger.nativeInit();
            // Set last, so if an earlier step throws, the tag stays unchanged.
            NaviLogger.logTag = DeviceInfo.getDeviceId(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置日志信息
     *
     * @param isFullLinkLogAble      日志总开关
     * @param isFullLinkLogMobile    移动网络下是否允许上传
     * @param isFullLinkLogWrite     本地日志写入的开关
     * @param isFullLinkLogUpload    后台上传的开关
     * @param isForcedFullLinkUpload 是否强制上传模式开关
     */
    public static void configure(boolean isFullLinkLogAble, boolean isFullLinkLogMobile,
                                 boolean isFullLinkLogWrite, boolean isFullLinkLogUpload, boolean isForcedFullLinkUpload) {
        try {
            // Replaces the preference-derived switches for the running process; nothing shown
            // writes them back to preferences.
            forcedUpload = isForcedFullLinkUpload;
            LogManager.getInstance(DisplayUtil2.getContext()).configure(
                    isFullLinkLogAble,
                    isFullLinkLogMobile,
                    isFullLinkLogWrite,
                    isFullLinkLogUpload,
                    null);
            LogManager.getInstance(DisplayUtil2.getContext()).setForcedUpload(forcedUpload);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 将Java端的日志保存下来
     */
    public static void log(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            LogManager.getInstance(DisplayUtil2.getContext()).add(LogEntryFactory.create(logTag, jsonObject.toString()));
            if (SGGISNavi.getFullLinkLogCallback() != null)
                SGGISNavi.getFullLinkLogCallback().onLogCallback(jsonObject.toString(), System.currentTimeMillis());
            return;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 将java端日志保存到本地文件
     */
    public static void logLocal(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            // Uses the local entry type and does not notify the full-link callback.
            LogManager.getInstance(DisplayUtil2.getContext()).add(LogEntryFactory.createLocal(logTag, jsonObject.toString()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /** The pages' name for logWithTag. */
    public static void log(String logMod, String content) {
        logWithTag(logMod, content);
    }

    public static void logWithTag(String logMod, String content) {
        try {
            // Example: module route, thread id 12 and content start give [LM:route][LT:12]start.
            String newContent = "[LM:" + logMod + "][LT:" + SGGISNaviLogger.getTreadId() + "]" + content;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", newContent);
            LogManager.getInstance(DisplayUtil2.getContext()).add(LogEntryFactory.create(logTag, jsonObject.toString()));
            if (SGGISNavi.getFullLinkLogCallback() != null)
                SGGISNavi.getFullLinkLogCallback().onLogCallback(jsonObject.toString(), System.currentTimeMillis());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void flush() {
        try {
            LogManager.getInstance(DisplayUtil2.getContext()).flush();
            // In forced mode the flush only switches forced upload on; otherwise an upload is
            // requested after the flush, so flushed entries are included.
            if (forcedUpload) {
                LogManager.getInstance(DisplayUtil2.getContext()).setForcedUpload(true);
            } else {
                LogManager.getInstance(DisplayUtil2.getContext()).upload();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
