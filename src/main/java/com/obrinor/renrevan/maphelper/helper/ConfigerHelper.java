/*
 * Reads key=value settings from a bundled asset once, when the singleton is first built, and
 * serves them to the rest of the app. The constructor parses the asset into a map and logs every
 * entry. init() then pushes the URL prefix and the build-type switches into static fields of other
 * classes, so it belongs after getInstance and before code that reads those fields. The panorama
 * getters supply fallbacks for missing keys. getAegisConfiger joins all entries with the manifest
 * channel and fixed build details into one text block.
 */
package com.obrinor.renrevan.maphelper.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.renrevan.commons.Constants;

import com.annimon.stream.Stream;
import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.renrevan.utilities.FileUtil;
import com.obrinor.service.login.LoginHelper;
import cn.renrevan.offline.util.IOUtil;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.HashMap;

/**
 * 配置文件
 *
 */
public class ConfigerHelper {

    /**
     * Asset name passed to FileUtil in readConfiger; the keys below are looked up in the map built
     * from it.
     */
    private static final String CONFIGER_FILE = "aegis_configer.data";
    // 路径前缀
    private static final String NET_HEADER = "NET_HEADER";
    //  全景地图id和用户名
    private static final String PANORAMA_MAP_ID = "PANORAMA_MAP_ID";
    private static final String PANORAMA_USERNAME = "PANORAMA_USERNAME";

    private static final String BUILD_TYPE = "BUILD_TYPE";


    private Context appContext;
    /**
     * Created on the first getInstance call and reused afterwards with no reset, so the settings
     * are read only once per process.
     */
    private static ConfigerHelper instance;
    // 所有配置的集合
    private HashMap<String, String> mConfStrList;

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static ConfigerHelper getInstance(Context context) {
        if (null == instance) {
            instance = new ConfigerHelper(context);
        }
        return instance;
    }

    private ConfigerHelper(Context context) {
        appContext = context.getApplicationContext();
        mConfStrList = new HashMap<>();
        // Parsing runs synchronously here, so the map is complete before any getter or init() can
        // be called.
        readConfiger();

        //打印读取到的配置
        Stream.of(mConfStrList)
                .forEach(HashMapEntry -> Log.d("ConfigerHelper"," key: "+HashMapEntry.getKey()+" value: "+HashMapEntry.getValue()));

    }

    /**
     * If BUILD_TYPE is absent, the flags keep their current values. Any value other than
     * "publish" (case ignored) turns them off.
     */
    public void init() {
        //初始化url前缀
        Constants.initServiceUrl(mConfStrList.get(NET_HEADER));

        //是否开启登录以及能源地图入口
        String buildType = mConfStrList.get(BUILD_TYPE);
        // When BUILD_TYPE is absent only the URL prefix is set. Example: "Publish" enables login,
        // the energy map entry and grid login; "debug" disables all three.
        if (buildType != null) {
            if (buildType.equalsIgnoreCase("publish")) {
                com.obrinor.login.util.Constants.IS_LOGIN_ENABLE = true;
                MainMapActivity.IS_ENERGY_MAP_ENABLE = true;
                LoginHelper.IS_POWER_GRID_LOGIN_ENABLE = true;
            } else {
                com.obrinor.login.util.Constants.IS_LOGIN_ENABLE = false;
                MainMapActivity.IS_ENERGY_MAP_ENABLE = false;
                LoginHelper.IS_POWER_GRID_LOGIN_ENABLE = false;
            }
        }
    }


    public String getPanoramaMapId() {
        String panoramaMapId = mConfStrList.get(PANORAMA_MAP_ID);
        // readConfiger never stores empty values, so a line like PANORAMA_MAP_ID= also leads to
        // this fallback.
        if (null == panoramaMapId) {
            panoramaMapId = "19";
        }

        return panoramaMapId;
    }

    public String getPanoramaUsername() {
        String panoramaUsername = mConfStrList.get(PANORAMA_USERNAME);
        if (null == panoramaUsername) {
            panoramaUsername = "fullview";
        }

        return panoramaUsername;
    }


    /**
     * 获取版本类型
     */
    public String getVersionType() {
        return getChannel();
    }

    /**
     * 获取渠道
     */
    public String getChannel() {
        String channelStr = "";
        try {
            PackageManager manager = appContext.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(appContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getString yields null when the manifest has no CHANNEL_NAME entry, so callers
            // can get null as well as the empty string left after NameNotFoundException.
            channelStr = info.metaData.getString("CHANNEL_NAME");

        } catch (PackageManager.NameNotFoundException e) {
        }

        return channelStr;
    }

    public String getAegisConfiger() {
        String result = "";
        // Each entry prints through Map.Entry.toString as key=value followed by a blank line;
        // HashMap iteration order is unspecified, so line order can differ between runs.
        result = Stream.of(mConfStrList)
                .map(hashMapEntry -> hashMapEntry.toString() + "\n\n")
                .reduce((s1, s2) -> s1 + s2)
                .get();

        result += "channel=" + getChannel();
        // git版本
        result += "\ngit=03be896";
        // 编译时间
        result += "\n编译时间：2023-04-25 10:30:20";
        // 是否是release版本
        result += "\n是否是release版本：true";
        // 地图引擎版本
        result += "\n地图引擎版本：" + com.obrinor.common.Constants.MAP_ENGINE_VERSION;

        return result;
    }

    /***
     *
     * 读取资产目录下aegis_configer.data内容
     *
     * */
    private void readConfiger() {

        String line = "";
        BufferedReader reader = null;
        try {
            //读取资产文件
            String aegisConfiger = FileUtil.readStringFromAsets(appContext, CONFIGER_FILE);
            reader = new BufferedReader(new StringReader(aegisConfiger));
            while ((line = reader.readLine()) != null) {
                if (line.length() <= 0) {
                    continue;
                }
                // Only lines whose very first character is # are skipped; an indented "  # note"
                // reaches the split and is kept if it contains =.
                if (line.startsWith("#")) {
                    continue;
                }
                //获取=号的两边
                String[] data = line.split("=");
                if (data == null || data.length < 2) {
                    continue;
                }


                String key = data[0];
                String value = data[1];
                for (int i = 0; i < data.length - 2; i++) {
                    value += "=";
                    value += data[i + 2];
                }

                if (key == null || value == null) {
                    continue;
                }
                //修剪字符串左右的空格
                key = key.trim();
                value = value.trim();
                if (key.length() > 0 && value.length() > 0) {
                    // A key that appears twice keeps the value from its last line, since put
                    // replaces the earlier entry.
                    mConfStrList.put(key, value);
                }
                Log.i("-----------", key + " ======" + value);
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, ends parsing; entries already stored stay in
            // the map and the getters fall back for the rest.
            e.printStackTrace();
        } finally {
            IOUtil.closeQuietly(reader);
        }

    }
}
