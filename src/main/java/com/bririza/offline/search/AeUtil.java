/*
 * Prepares the native offline-search engine by loading its shared library and building its startup
 * parameters from app storage and bundled assets. initResource creates the storage root and its
 * data_v6 subdirectory, makes sure res.zip from the offlinesea assets is extracted into res780,
 * reads GNaviConfig.xml, and fills a JniProperties.InitParam with normalized paths. Extraction
 * sets the static global_db_path that getGlobalDbPath returns, so that getter yields null until a
 * check or extraction has succeeded. The loaded flag and the offline data path live in the static
 * config_offsea SGGISBuildConfig and are shared by every call.
 */
package com.bririza.offline.search;

import android.content.Context;
import android.text.TextUtils;

import com.renrevan.api.col.search.SearchLogger;
import com.bririza.config_offsea.SGGISBuildConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AeUtil {
    public static final String CONFIGNAME = "GNaviConfig.xml";
    public static final String ROOTPATH = "/renrevan/";
    public static final String OFFLINE_VMAP_AE8 = "map/";
    public static final String ROOT_DATA_PATH_NAME = "data_v6"; //地图数据存储在 data_v6 下面
    public static final String RESZIPNAME = "res.zip";
    public static final String RESZIP_TARGET_DIR_NAME = "res780";
    /**
     * Set only by loadEngineRes, after a successful extraction or a passing completeness check.
     */
    private static String global_db_path;

    private static final String GLOBAL_DB_NAME = "global.db";

    public static String getGlobalDbPath() {
        return global_db_path;
    }

    /**
     * Skips System.loadLibrary when the shared flag is already set. Any Throwable, such as
     * UnsatisfiedLinkError, is logged and turned into false, and the flag then stays false so a
     * later call tries the load again.
     */
    public static boolean loadLib() {
        boolean ret = true;
        try {
            if (!SGGISBuildConfig.isSoLoaded) {
                System.loadLibrary(SGGISBuildConfig.SO_FILENAME);
                SGGISBuildConfig.isSoLoaded = true;
            }
        } catch (Throwable t) {
            SearchLogger.logThrowable(t);
            ret = false;
        }
        return ret;
    }

    public static JniProperties.InitParam initResource(Context context) {
        String mapBaseStorage = FileUtil.getMapBaseStorage(context);
        // With a storage base of /base this is /base/data_v6/, so the offline data path built
        // below starts as /base/data_v6//map/ before formatFileSeparator turns it into
        // /base/data_v6/map/.
        String AdCodeDataPath = mapBaseStorage + "/" + ROOT_DATA_PATH_NAME + "/";
        // 创建 root 根目录
        File f = new File(mapBaseStorage);
        // mkdir creates one level only and its result is ignored, so when the base's parent is
        // missing neither directory appears and initialization goes on anyway.
        if (!f.exists()) {
            f.mkdir();
        }
        // 创建 离线包根目录
        File dataDir = new File(AdCodeDataPath);
        if (!dataDir.exists()) {
            dataDir.mkdir();
        }
        // 解压 resource：从 assets 将 res.zip 解压到 res780 目录中
        loadEngineRes(mapBaseStorage, context);

        JniProperties.InitParam initParam = new JniProperties.InitParam();
        // 读取 Config 文件
        byte[] configByte = FileUtil.readFileContentsFromAssets(context, "offlinesea/" + CONFIGNAME);
        initParam.mRootPath = mapBaseStorage;
        // A missing config asset gives null here, and mConfigContent keeps the empty string from
        // InitParam's constructor.
        if (configByte != null) {
            try {
                initParam.mConfigContent = new String(configByte, "utf-8");
                // The check does not stop initialization: the exception goes to the catch below,
                // is printed, and mConfigContent keeps the text already assigned.
                if (!initParam.mConfigContent.contains(ROOT_DATA_PATH_NAME)) {
                    throw new Exception("GNaviConfig.xml 和数据目录" + ROOT_DATA_PATH_NAME + "不匹配");
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        //离线数据路径,为解压包路径
        if (TextUtils.isEmpty(SGGISBuildConfig.mOfflineDataFilePath)) {
            SGGISBuildConfig.mOfflineDataFilePath = formatFileSeparator(AdCodeDataPath + "/" + OFFLINE_VMAP_AE8);
        }
        initParam.mOfflineDataPath = SGGISBuildConfig.mOfflineDataFilePath;

        // 格式化路径
        initParam.mRootPath = formatFileSeparator(initParam.mRootPath);
        // 3D跨层离线包
        initParam.mP3dCrossPath = formatFileSeparator(AdCodeDataPath);

        // The logged text includes the entire config file content.
        SearchLogger.logMessage(initParam.toString());
        return initParam;
    }

    /**
     * Collapses each doubled slash into one. String.replace scans left to right without overlap,
     * so "///" becomes "//". Null passes through.
     */
    private static String formatFileSeparator(String raw) {
        return raw != null ? raw.replace("//", "/") : raw;
    }

    /**
     * Makes sure res780 under the given root holds the extracted resources, then records the
     * global.db path inside it.
     */
    private static void loadEngineRes(String filePath, Context context) {
        File resFile = new File(filePath, RESZIP_TARGET_DIR_NAME);
        boolean unit = false;
        // Also runs when res780 exists as a plain file, in which case mkdirs fails. unit is true
        // only when the directory was created here, which forces extraction without calling
        // checkEngineRes.
        if (!resFile.exists() || !resFile.isDirectory()) {
            unit = resFile.mkdirs();
        }
        // 目录是新建的，或已有目录中资源不完整时，重新解压
        if (unit || !checkEngineRes(resFile)) {
            InputStream is = null;
            try {
                is = context.getAssets().open("offlinesea/" + RESZIPNAME);
                FileUtil.decompress(is, resFile.getAbsolutePath());
                // Reached only when decompress returns normally. On an exception or
                // OutOfMemoryError the path keeps its previous value, null on a first run.
                global_db_path = resFile + "/" + GLOBAL_DB_NAME;

                return;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                // The stream is closed on every outcome, including the early return after success.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return;
        }
        // Reached only when the directory already existed and global.db was found, so nothing is
        // extracted.
        global_db_path = resFile + "/" + GLOBAL_DB_NAME;
    }

    /**
     * 检查解压后的资源完整性
     *
     * @param resFile res包解压后的目录
     * @return 目录中有 global.db，返回true；否则返回false;
     */
    private static boolean checkEngineRes(File resFile) {
        // listFiles gives null when resFile is not a directory or on an I/O error, which counts as
        // incomplete.
        File[] listFiles = resFile.listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (File f : listFiles) {
                // Matches by substring, so a name such as global.db-journal also passes.
                if (f != null && f.getName().contains(GLOBAL_DB_NAME)) {
                    // 有 global.db
                    return true;
                }
            }
        }
        return false;
    }
}
