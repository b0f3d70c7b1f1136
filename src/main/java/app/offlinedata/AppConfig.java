/*
 * Holds shared static settings for offline data: the catalog URL built from the API base URL, the
 * data root directory, fixed file and directory names and suffixes, a map of running tasks keyed
 * by string, and the OS release string.
 */
package app.offlinedata;

import android.os.Build;

import cn.renrevan.commons.Constants;
import net.TaskHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static. basePath starts null and must be assigned before other code joins paths
 * to it, as deleteTempFiles does.
 */
public class AppConfig {

    /**
     * 离线数据文件下载地址
     */
    public static String datastoreUrl = Constants.getApiBaseUrl() + "/navicore/datastore/mapdata/005002000/cn/000015_ful/datastore.json";
    /**
     * 离线数据根目录
     */
    public static String basePath;
    /**
     * 离线数据JSON文件名
     */
    public static final String jsonDataFileName = "jsondata.txt";
    /**
     * 临时文件夹
     */
    public static final String tmpDir = "/tmp";
    /**
     * 其他数据压缩包文件名后缀
     */
    public static final String otherUtSuffix = "_other_ut";
    /**
     * 数据JSON  压缩包文件名后缀
     */
    public static final String jsonUtSuffix = "_json_ut";
    /**
     * 空字符串
     */
    public static final String emptyValue = "";
    /**
     * 老版本文件名后缀
     */
    public static final String oldSuffix = ".old";

    /**
     * 任务map
     */
    public static Map<String,TaskHandler> taskMap = new HashMap<String,TaskHandler>();

    // 系统版本号
    public static String osVersion = Build.VERSION.RELEASE;

}
