/*
 * Static helpers that choose and remember where offline map data lives, and that do plain file
 * reads, writes and deletes. Storage volumes are found by calling StorageManager's getVolumeList
 * and getVolumeState through reflection. When that API level is unavailable or reflection fails,
 * the code falls back to Environment's single external directory. enumExternalSDcardInfo turns the
 * volumes into SdCardInfo entries and keeps them in one static list that other lookups read.
 * Chosen paths are saved in the "base_path" SharedPreferences file under keys such as
 * "offline_data_storage" and "map_base_path", so the getters try the saved value first and probe
 * volumes again only when it is empty or not a usable directory. Per-city data folders are
 * resolved and pruned by file name, and zip names come from the route and POI download tables.
 */
package cn.renrevan.offline.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import cn.renrevan.commons.utils.EncryptUtil;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.controller.DownloadCityPoiController;
import cn.renrevan.offline.controller.DownloadCityRouteController;
import cn.renrevan.offline.db.DownloadCityPoi;
import cn.renrevan.offline.db.DownloadCityRoute;
import cn.renrevan.offline.model.OfflineParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 文件操作.
 */
public class FileUtil {
    /**
     * 日志 TAG.
     */
    private static final String TAG = "FileUtil";

    /**
     * Shared cache of the last enumeration. Every call to enumExternalSDcardInfo replaces it with
     * a fresh list, so getInnerSDCardPath, iSHasSdcardPath, getCanWritePath and similar callers
     * refresh it as a side effect. getSDcardInfoList fills it only when it is null or an update is
     * requested.
     */
    private static ArrayList<SdCardInfo> sdCardInfoList;

    /**
     * 获取sdcard路径列表.
     *
     * @param mContext
     * @param isNeedUpdate 是否需要更新
     * @return
     */
    public static ArrayList<SdCardInfo> getSDcardInfoList(Context mContext, boolean isNeedUpdate) {
        // Returns the cached list when one exists and no update is asked for; the first call
        // always enumerates, whatever isNeedUpdate says. The list handed back is the static field
        // itself, so a caller holding it does not see a later replacement unless it calls again.
        if (sdCardInfoList != null) {
            //需要更新
            if (isNeedUpdate) {
                sdCardInfoList = enumExternalSDcardInfo(mContext);
            }

        } else {
            sdCardInfoList = enumExternalSDcardInfo(mContext);
        }

        return sdCardInfoList;
    }

    /**
     * 获取sd卡路径
     * @param mContext
     * @param isExternalCard
     * @param isNeedRefresh
     * @return
     */
    private static String getSDCardPath(Context mContext, boolean isExternalCard, boolean isNeedRefresh) {
        // isNeedRefresh goes straight to getSDcardInfoList, so false reuses whatever list is
        // cached, possibly one filled by an earlier, unrelated enumeration.
        List<SdCardInfo> sdCardInfoList = getSDcardInfoList(mContext, isNeedRefresh);
        // With isExternalCard true the first EXTERNALCARD entry wins; with false the first
        // INNERCARD entry wins, and null entries are skipped. Example: the list [INNERCARD /a,
        // EXTERNALCARD /b] gives /b for true and /a for false.
        for (int i = 0; i < sdCardInfoList.size(); i++) {
            SdCardInfo cardInfo = sdCardInfoList.get(i);
            if (cardInfo != null) {
                if (isExternalCard) {
                    /** 手机内置存储卡sd卡  */
                    if (cardInfo.isExternalCard == SdCardInfo.SDCardType.INNERCARD) {

                    } else {
                        /** 外置存储卡sd卡 */
                        if (cardInfo.isExternalCard == SdCardInfo.SDCardType.EXTERNALCARD) {
                            return cardInfo.path;
                        }

                    }
                } else {
                    /** 外置存储卡sd卡 */
                    if (cardInfo.isExternalCard == SdCardInfo.SDCardType.EXTERNALCARD) {

                    } else {
                        /** 手机内置存储卡sd卡  */
                        if (cardInfo.isExternalCard == SdCardInfo.SDCardType.INNERCARD) {
                            return cardInfo.path;
                        }
                    }
                }

            }
        }

        // Reached when no entry of the requested type exists, including when the list is empty.
        return null;
    }

    /**
     * Saves the base map path under the same API-dependent key that getMapBaseDBStorage and
     * getMapBaseStorage read. A value saved on one side of the API 19 split is therefore not seen
     * by reads on the other side.
     */
    public static void setMapBaseDBStorage(Context mContext, String path) {
        String keyName = "map_base_path";
        // SDK_INT above 18 means API 19 or later; from that level on the value goes to
        // "map_base_path_v44" instead of "map_base_path".
        if (Build.VERSION.SDK_INT > 18) {
            keyName = "map_base_path_v44";
        }

        SharedPreferences sp = mContext.getSharedPreferences("base_path",
                Context.MODE_PRIVATE);
        // If the preferences or the editor is null, the method returns quietly, so nothing is
        // saved and no error is raised.
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (editor == null) {
            return;
        }
        // commit writes synchronously, and its boolean result is dropped.
        editor.putString(keyName, path).commit();
    }

    /**
     * 获取手机内置存储卡sd卡.
     *
     * @param mContext
     * @return
     */
    public static String getInternalSDCardPath(Context mContext) {
        // Reads the cached card list. Use getInternalRefreshSDCardPath to re-enumerate first.
        return getSDCardPath(mContext, false, false);
    }

    /**
     * 刷新后获取手机内置存储卡sd卡.
     *
     * @param mContext
     * @return
     */
    public static String getInternalRefreshSDCardPath(Context mContext) {
        // Re-enumerates the volumes, replacing the shared list, then returns the first INNERCARD
        // path or null.
        return getSDCardPath(mContext, false, true);
    }

    /**
     * 获取外置存储卡sd卡.
     *
     * @param mContext
     * @return
     */
    public static String getExternalSDCardPath(Context mContext) {
        // Returns the first EXTERNALCARD path from the cached list, or null when no removable
        // mounted volume was listed.
        return getSDCardPath(mContext, true, false);
    }

    /**
     * 刷新后获取外置存储卡sd卡.
     *
     * @param mContext
     * @return
     */
    public static String getExternalRefreshSDCardPath(Context mContext) {
        // Same lookup after a fresh enumeration, which also rewrites the saved external-card path
        // whenever a mounted removable volume is met.
        return getSDCardPath(mContext, true, true);
    }

    /**
     * 设置离线地图数据存放路径至外置存储卡sd卡.
     *
     * @param mContext
     * @param path
     */
    public static void setOfflineDataExternalSDCardStorage(Context mContext,
                                                           String path) {
        // Writes the "offline_data_storage_sdcard" key that getOfflineDataExternalSDCardStorage
        // reads. Enumeration and the volume probes call this each time they meet a mounted
        // removable volume, so the value written last wins.
        SharedPreferences sp = mContext.getSharedPreferences("base_path",
                Context.MODE_PRIVATE);
        sp.edit().putString("offline_data_storage_sdcard", path).commit();// 存储离线地图存于外置存储卡路径
    }

    /**
     * 获取SDCard空间大小，单位为bytes: [可用空间, 已用空间, 总空间].
     */
    public static long[] getSDCardSpaceArray(String path) {
        // The slots stay 0 when StatFs or its getters throw, for example when the path is
        // rejected, because the Throwable is caught and the zeroed array is still returned.
        long[] retspace = new long[3];
        try {
            StatFs statfs_in = new StatFs(path);
            long blockSize = statfs_in.getBlockSize(); // block的size
            long availableBlocks = statfs_in.getAvailableBlocks();// 可使用的Block的数量
            long totalBlocks = statfs_in.getBlockCount(); // block总数
            // Example: block size 4096 with 1000 of 2500 blocks available gives [4096000, 6144000,
            // 10240000] bytes. The products are computed in long, so large volumes do not overflow
            // int.
            retspace[0] = blockSize * availableBlocks; // 可用的磁盘容量（以byte为单位）
            retspace[1] = blockSize * (totalBlocks - availableBlocks); // 已被占的磁盘容量（以byte为单位）
            retspace[2] = blockSize * totalBlocks; // 磁盘总的容量（以byte为单位）
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return retspace;
    }

    /**
     * Gives the total capacity of the data partition in bytes, not its free space. It returns 0
     * only when Environment gives no directory, and StatFs errors are not caught here.
     */
    public static long getDataDirectorySize() {
        long SDMemorySize = 0L;
        File file = Environment.getDataDirectory();
        if (file != null) {
            String path = file.getPath();
            StatFs stat2 = new StatFs(path);
            long blockSize = stat2.getBlockSize();
            long blockCount = stat2.getBlockCount();
            SDMemorySize = blockCount * blockSize;
        }

        return SDMemorySize;
    }

    /**
     * 将assets中的文件拷贝至sd卡.
     * @param mContext
     * @param fileName
     * @param file
     * @throws Exception
     */
    public static void copy(Context mContext, String fileName, File file)
            throws Exception {

        // Any existing target is removed first. The asset goes into one buffer sized by
        // available(), filled with a single read call and written out in one call. Exceptions
        // propagate to the caller.
        file.delete();

        InputStream mInputStream = mContext.getAssets().open(fileName);

        int size = mInputStream.available();
        byte[] buffer = new byte[size];

        mInputStream.read(buffer);
        mInputStream.close();

        FileOutputStream fos = new FileOutputStream(file);
        fos.write(buffer);

        fos.close();

    }

    /**
     * 获取手机内置存储卡sd卡路径.
     *
     * @param mContext
     * @return
     */
    public static String getInnerSDCardPath(Context mContext) {
        // Enumerates afresh on every call, replacing the shared cached list, and returns the first
        // INNERCARD path or null. Unlike getInternalSDCardPath, it never reuses the cache.
        ArrayList<SdCardInfo> sdCardInfoList = enumExternalSDcardInfo(mContext);
        for (int i = 0; i < sdCardInfoList.size(); i++) {
            SdCardInfo cardInfo = sdCardInfoList.get(i);
            if (cardInfo != null && cardInfo.isExternalCard != null) {
                /**手机内置存储卡sd卡*/
                if (cardInfo.isExternalCard == SdCardInfo.SDCardType.INNERCARD) {
                    return cardInfo.path;
                }
            }
        }


        return null;
    }

    /**
     * 获取外置存储卡路径.
     *
     * @param mContext
     * @return
     */
    public static String getExterSDCardPath(Context mContext) {
        // Same fresh enumeration, returning the first EXTERNALCARD path. On API 19 and later with
        // several volumes, that path is the app's own files directory on the card whenever
        // getExternalFilesDirs lists one inside the card root.
        ArrayList<SdCardInfo> sdCardInfoList = enumExternalSDcardInfo(mContext);
        for (int i = 0; i < sdCardInfoList.size(); i++) {
            SdCardInfo cardInfo = sdCardInfoList.get(i);
            if (cardInfo != null && cardInfo.isExternalCard != null) {
                /**外置存储卡sd卡*/
                if (cardInfo.isExternalCard == SdCardInfo.SDCardType.EXTERNALCARD) {
                    return cardInfo.path;
                }
            }
        }
        return null;
    }

    /**
     * 判断文件是否被占用.
     *
     * @param filePath
     * @return
     */
    public static boolean isFileLocked(String filePath) {
        // Opens the file in "rw" mode, which creates it when absent, and tries a non-blocking
        // exclusive lock. A null lock means another program holds an overlapping lock, so the
        // result is true, and a failure to open or lock also reports true. Any lock taken here is
        // released in finally, so the check leaves the file unlocked.
        FileChannel channel = null;
        FileLock lock = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(filePath, "rw");
            channel = randomAccessFile.getChannel();
            lock = channel.tryLock();

            if (lock == null) {
                return true;
            }

            return false;
        } catch (FileNotFoundException e) {
            return true;
        } catch (IOException e) {
            return true;
        } finally {
            // Release, channel close and file close run in that order. An IOException from any of
            // them is swallowed and skips the closes after it.
            try {
                if (lock != null) {
                    lock.release();
                }

                if (channel != null) {
                    channel.close();
                }

                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
            } catch (IOException e2) {
            }
        }

    }

    /**
     * Null or empty paths give false. Otherwise any existing entry, file or directory, gives true.
     */
    public static boolean isFileExists(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            return file.exists();
        } else {
            return false;
        }
    }

    /**
     * 读取文件内容.
     *
     * @param file
     * @return
     */
    public static String getFileContent(File file) {
        InputStream inputStream = null;
        ByteArrayOutputStream arrayOutputStream = null;
        // Reads in 1024-byte chunks into memory, so the whole file must fit. The bytes are decoded
        // as UTF-8 only after the last chunk, which keeps multi-byte characters that span a chunk
        // boundary intact. Returns null when the file cannot be opened or read.
        byte[] buf = new byte[1024];
        String content = null;
        try {
            arrayOutputStream = new ByteArrayOutputStream();

            inputStream = new FileInputStream(file);

            int len;
            while ((len = inputStream.read(buf)) != -1) {
                arrayOutputStream.write(buf, 0, len);
            }
            content = new String(arrayOutputStream.toByteArray(), "utf-8");
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            if (arrayOutputStream != null) {
                try {
                    arrayOutputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * 删除文件.
     *
     * @param file
     */
    public static void deleteFile(File file) {
        // Deletes the children before the directory, since File.delete fails on a non-empty
        // directory. Delete results are ignored, so a child that cannot be removed silently leaves
        // its parents in place.
        if (file == null) {
            return;
        }
        // listFiles returns null for plain files and for unreadable directories, and the null
        // check ends the recursion in both cases.
        File[] files = file.listFiles();

        if (file.isDirectory() && files != null) {
            for (File subFile : files) {
                deleteFile(subFile);
            }
        }

        file.delete();
    }

    /**
     * 判断sd卡路径是否可写.
     */
    public static boolean iSHasSdcardPath(Context context) {
        // True when at least one listed volume path is an existing writable directory; an empty
        // list gives false. The flag can only turn on, so list order does not matter.
        boolean isHasSdcardPath = false;
        ArrayList<SdCardInfo> sdCardInfoList = enumExternalSDcardInfo(context);
        if (sdCardInfoList == null) {
            return false;
        }
        if (sdCardInfoList.size() == 0) {
            return false;
        }
        if (sdCardInfoList != null && sdCardInfoList.size() > 0) {
            for (int i = 0; i < sdCardInfoList.size(); i++) {
                SdCardInfo sdCardInfo = sdCardInfoList.get(i);
                if (sdCardInfo.path != null) {
                    File file = new File(sdCardInfo.path);
                    if (file.exists() && file.isDirectory()) {
                        if (file.canWrite()) {
                            isHasSdcardPath |= true;
                        } else {
                            isHasSdcardPath |= false;
                        }
                    }
                }
            }
        }

        return isHasSdcardPath;
    }

    /**
     * 获取可以写的的指定路径.
     *
     * @param context
     * @return
     */
    public static String getCanWritePath(Context context) {
        // Scans every entry and keeps overwriting, so it returns the last writable directory in
        // list order, while canWritePath returns the first. Example: with [/a writable, /b
        // writable], this gives /b and canWritePath gives /a.
        String canWritePath = null;
        ArrayList<SdCardInfo> sdCardInfoList = enumExternalSDcardInfo(context);
        if (sdCardInfoList == null) {
            return null;
        }
        if (sdCardInfoList.size() == 0) {
            return null;
        }
        if (sdCardInfoList != null && sdCardInfoList.size() > 0) {
            for (int i = 0; i < sdCardInfoList.size(); i++) {
                SdCardInfo sdCardInfo = sdCardInfoList.get(i);
                if (!TextUtils.isEmpty(sdCardInfo.path)) {
                    File file = new File(sdCardInfo.path);
                    if (file.isDirectory() && file.canWrite()) {
                        canWritePath = sdCardInfo.path;
                    }
                }
            }
        }

        return canWritePath;
    }

    /**
     * 获取离线地图数据存放路径.
     * @param mContext
     * @return
     */
    public static String getCurrentOfflineDataStorage(Context mContext) {
        // Returns the raw saved value, or "" when nothing was saved, without checking that the
        // path still exists; getOfflineDataStorage does that checking.
        SharedPreferences sp = mContext.getSharedPreferences("base_path",
                Context.MODE_PRIVATE);
        String data_path = sp.getString("offline_data_storage", "");
        return data_path;
    }

    /**
     * True only for a non-empty path that names an existing directory which is both readable and
     * writable. A writable plain file gives false.
     */
    public static boolean checkPathIsCanUse(String path) {
        boolean flag = false;
        if (TextUtils.isEmpty(path)) {
            return flag;

        }

        File file = new File(path);
        if (file.exists()) {
            boolean iscanwrite = file.canWrite();
            boolean iscanRead = file.canRead();
            boolean isDirectory = file.isDirectory();
            flag = iscanwrite && iscanRead && isDirectory;
        } else {
            flag = false;
        }

        return flag;

    }

    /**
     * 设置离线地图数据存放路径.
     *
     * @param mContext
     * @param path
     */
    public static void setCurrentOfflineDataStorage(Context mContext, String path) {
        // apply exists from API 9 and writes to disk in the background, and commit is used below
        // that level. Either way, later reads in this process see the new value at once.
        SharedPreferences sp = mContext.getSharedPreferences("base_path",
                Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= 9) {
            sp.edit()
                    .putString("offline_data_storage", path)
                    .apply();// 异步提交，不通知调用者
        } else {
            sp.edit()
                    .putString("offline_data_storage", path)
                    .commit();
        }
    }

    /**
     * 获取外置存储卡离线地图存储路径.
     * @param mContext
     * @return
     */
    public static String getOfflineDataExternalSDCardStorage(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("base_path",
                Context.MODE_PRIVATE);
        String data_path = sp.getString("offline_data_storage_sdcard", "");
        return data_path;
    }

    /**
     * 获取离线地图数据存放路径.
     *
     * @param mContext
     * @return
     */
    public static String getOfflineDataStorage(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("base_path",
                Context.MODE_PRIVATE);
        // 检查已配置的离线数据存储路径，如果不是目录，则获取有效路径并保存
        String data_path = sp.getString("offline_data_storage", "");
        // A saved path is accepted as long as it is a directory, even if it is not writable;
        // .nomedia is attempted only when it is writable. An accepted path is returned without
        // being saved again.
        if (!TextUtils.isEmpty(data_path)) {
            File file = new File(data_path);
            if (file.isDirectory()) {
                if (file.canWrite()) {
                    createNoMediaFileIfNotExist(data_path);
                }
                return data_path;
            }

        }

        // When the saved path is empty or no longer a directory, the volume probe picks a new one,
        // which is saved only if it is a directory. Example: if the saved "/old" was deleted and
        // the probe returns the directory "/vol", then "/vol" is saved and returned. If the probe
        // gives null, null is returned and the saved value is left untouched.
        data_path = getOfflineInnerStroragePath(mContext);
        if (!TextUtils.isEmpty(data_path)) {
            File file = new File(data_path);
            if (file.isDirectory()) {
                if (file.canWrite()) {
                    createNoMediaFileIfNotExist(data_path);
                }
                if (Build.VERSION.SDK_INT >= 9) {
                    sp.edit()
                            .putString("offline_data_storage", data_path)
                            .apply();// 异步提交，不通知调用者
                } else {
                    sp.edit()
                            .putString("offline_data_storage", data_path)
                            .commit();
                }
                return data_path;
            }
        }

        return null;
    }

    /**
     * 获取可以写的的指定路径.
     *
     * @param context
     * @return
     */
    public static String canWritePath(Context context) {
        // Returns the first listed volume path that is a writable directory, or null.
        String canWritePath = null;
        ArrayList<SdCardInfo> sdCardInfoList = enumExternalSDcardInfo(context);
        if (sdCardInfoList == null) {
            return null;
        }

        if (sdCardInfoList.size() == 0) {
            return null;
        }

        if (sdCardInfoList != null && sdCardInfoList.size() > 0) {
            for (int i = 0; i < sdCardInfoList.size(); i++) {
                SdCardInfo sdCardInfo = sdCardInfoList.get(i);
                if (!TextUtils.isEmpty(sdCardInfo.path)) {
                    File file = new File(sdCardInfo.path);
                    if (file.isDirectory() && file.canWrite()) {
                        return sdCardInfo.path;
                    }
                }
            }
        }

        return canWritePath;
    }

    /**
     * 获取离线数据存储路径，优先使用已挂载的内置存储卡.
     *
     * @param mContext
     * @return
     */
    @SuppressLint("NewApi")
    @TargetApi(19)
    public static String getOfflineInnerStroragePath(Context mContext) {
        // HONEYCOMB_MR1 is API 12. Below it, or when reflection throws one of the three caught
        // exceptions, control falls through to the Environment fallback at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            try {
                StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
                // getVolumeList and getVolumeState are reached through reflection, and each
                // returned volume object is asked for getPath and isRemovable the same way.
                Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
                Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                Object[] storageVolumeElements = (Object[]) getVolumeList.invoke(storageManager);

                String internalPath = "";
                String internalState = "";
                String externalPath = "";
                String externalState = "";
                for (int i = 0; i < storageVolumeElements.length; ++i) {
                    Object storageElement = storageVolumeElements[i];
                    Method getPath = storageElement.getClass().getMethod("getPath");
                    Method isRemovable = storageElement.getClass().getMethod("isRemovable");
                    String path = (String) getPath.invoke(storageElement);

                    // getPath is invoked a second time to feed getVolumeState, whose string result
                    // is compared with Environment.MEDIA_MOUNTED.
                    String state = (String) getVolumeState.invoke(storageManager, getPath.invoke(storageElement));
                    Boolean removable = (Boolean) isRemovable.invoke(storageElement);
                    // A volume whose path contains "private", in any letter case, is skipped
                    // entirely.
                    if (!TextUtils.isEmpty(path) && path.toLowerCase(Locale.US).contains("private")) {
                        continue;
                    }
                    // Every removable volume becomes the external candidate, mounted or not, and a
                    // later removable volume replaces an earlier one. externalState moves with it.
                    if (removable) {
                        externalPath = path;
                        // When the card is mounted, its root is saved as the external-card path.
                        // On API 19 and later, the candidate is then swapped for the last
                        // getExternalFilesDirs entry containing the root; if that lookup fails,
                        // the root is kept.
                        if (path != null && state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                            setOfflineDataExternalSDCardStorage(mContext, path);
                            /** 大于4.4 使用应用在外置存储卡上的目录 */
                            if (Build.VERSION.SDK_INT > 18) {
                                try {
                                    File[] externalFilesDirs = mContext.getExternalFilesDirs(null);
                                    if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                                        for (File externalFile : externalFilesDirs) {
                                            if (externalFile != null) {
                                                String fileAbsolutPath = externalFile.getAbsolutePath();
                                                if (!TextUtils.isEmpty(fileAbsolutPath)) {
                                                    if (fileAbsolutPath.contains(path)) {
                                                        externalPath = fileAbsolutPath;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Throwable e) {

                                }
                            }
                        }
                        externalState = state;
                    } else {
                        // The first mounted non-removable volume with a non-empty path is returned
                        // at once, ending the scan, so it beats any removable volume. Example:
                        // volumes [removable /c mounted, non-removable /i mounted] return /i,
                        // although /c has already been saved as the external-card path.
                        if (!TextUtils.isEmpty(path) && state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                            return path;
                        }
                        internalPath = path;
                        internalState = state;
                    }

                }

                // After the loop, a mounted internal candidate is preferred, then the mounted
                // external candidate, which is saved again as the external-card path. Otherwise
                // null is returned directly, and the Environment fallback below is not tried.
                if (!TextUtils.isEmpty(internalPath) && internalState != null && internalState.equals(Environment.MEDIA_MOUNTED)) {
                    return internalPath;
                } else if (!TextUtils.isEmpty(externalPath) && externalState != null && externalState.equals(Environment.MEDIA_MOUNTED)) {
                    setOfflineDataExternalSDCardStorage(mContext, externalPath);
                    return externalPath;
                } else {
                    return null;
                }
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }

        // Reached only below API 12 or after a reflection failure. It returns the primary external
        // storage root when mounted, else null.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            return sdDir.toString();
        }

        return null;
    }

    /**
     * 获取地图基础数据存储路径.
     *
     * @param mContext
     * @return
     */
    public static String getMapBaseDBStorage(Context mContext) {
        // Returns "" when nothing is saved under the key for the current API level.
        String keyName = "map_base_path";
        if (Build.VERSION.SDK_INT > 18) {
            keyName = "map_base_path_v44";
        }

        SharedPreferences sp = mContext.getSharedPreferences("base_path",
                Context.MODE_PRIVATE);

        return sp.getString(keyName, "");
    }

    /**
     * True only for a directory that can be written. Paths of two characters or fewer are rejected
     * outright, so "/a" gives false.
     */
    public static boolean getPathIsCanWrite(String path) {
        boolean iswrite = false;
        if (null != path && path.length() > 2) {
            File file = new File(path);
            if (file.isDirectory()) {
                if (!file.canWrite()) {
                    return iswrite;
                } else {
                    iswrite = true;
                }
            }
        }
        return iswrite;

    }

    /**
     * The flag is stored under "clear_local_data", and getIsClearDataOperation reads it back with
     * false as the default.
     */
    public static void setClearDataOperation(Context mContext, boolean oper) {
        SharedPreferences sp = mContext.getSharedPreferences("base_path",
                Context.MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= 9) {
            sp.edit()
                    .putBoolean("clear_local_data", oper)
                    .apply();// 异步提交，不通知调用者
        } else {
            sp.edit()
                    .putBoolean("clear_local_data", oper)
                    .commit();
        }
    }

    public static boolean getIsClearDataOperation(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("base_path",
                Context.MODE_PRIVATE);
        boolean oper = sp.getBoolean("clear_local_data", false);
        return oper;
    }

    /**
     * 获取手机基础存储路径.
     *
     * @param mContext
     * @return
     */
    public static String getMapBaseStorage(Context mContext) {
        // The key follows the same API 19 split as setMapBaseDBStorage.
        String keyName = "map_base_path";
        if (Build.VERSION.SDK_INT > 18) {
            keyName = "map_base_path_v44";
        }

        SharedPreferences spSharedPreferences = mContext
                .getSharedPreferences("base_path", Context.MODE_PRIVATE);

        // 检查配置的存储路径，如果路径不可用，则获取可用的路径
        String localStorage = spSharedPreferences.getString(keyName, "");
        // Only a saved value longer than two characters that names a directory is considered.
        // Anything else, including "" when unset, drops through to the volume probe.
        if (localStorage != null && localStorage.length() > 2) {
            File sdDir = new File(localStorage);
            if (sdDir.isDirectory()) {
                // A read-only saved directory yields the app cache directory. That path is
                // returned but not saved, so the saved value is tried again on the next call.
                if (!sdDir.canWrite()) {
                    localStorage = getCacheDir(mContext).toString();
                    if (localStorage != null && localStorage.length() > 2
                            && new File(localStorage).isDirectory()) {
                        return localStorage;
                    }
                } else {
                    createNoMediaFileIfNotExist(localStorage);
                    return localStorage;
                }

            }
        }

        // 如果配置不可用，则获取外部存储路径
        String pathStorage = getExternalStroragePath(mContext);
        // The probed path replaces the saved value only when it is a directory; otherwise the
        // cache directory is returned, again without saving. Example: with nothing saved and a
        // probe that returns the directory "/vol", "/vol" is saved under the key, .nomedia is
        // attempted, and "/vol" is returned.
        if (null != pathStorage && pathStorage.length() > 2) {
            File file = new File(pathStorage);
            if (file.isDirectory()) {
                SharedPreferences.Editor editor = spSharedPreferences.edit();
                editor.putString(keyName, pathStorage);
                if (Build.VERSION.SDK_INT >= 9) {
                    editor.apply();
                } else {
                    editor.commit();
                }
                createNoMediaFileIfNotExist(pathStorage);
                return pathStorage;
            }
        }
        pathStorage = getCacheDir(mContext).toString();
        return pathStorage;
    }


    /**
     * 获取外部存储路径.
     *
     * @return
     */
    @SuppressLint("NewApi")
    @TargetApi(19)
    public static String getExternalStroragePath(Context mContext) {
        // Uses the same reflection scheme as getOfflineInnerStroragePath, but the preference order
        // differs by API level and nothing is saved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            try {
                StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
                Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
                Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                Object[] storageVolumeElements = (Object[]) getVolumeList.invoke(storageManager);

                String internalPath = "";
                String internalState = "";
                String externalPath = null;
                for (int i = 0; i < storageVolumeElements.length; ++i) {
                    Object storageElement = storageVolumeElements[i];
                    Method getPath = storageElement.getClass().getMethod("getPath");
                    Method isRemovable = storageElement.getClass().getMethod("isRemovable");
                    String path = (String) getPath.invoke(storageElement);

                    String state = (String) getVolumeState.invoke(storageManager, getPath.invoke(storageElement));
                    Boolean removable = (Boolean) isRemovable.invoke(storageElement);

                    // A volume whose path contains "private", in any letter case, is skipped.
                    if (path.toLowerCase(Locale.US).contains("private")) {
                        continue;
                    }
                    // Scanning stops at the first mounted removable volume, so volumes after it,
                    // internal ones included, are never examined. Each non-removable volume before
                    // that point overwrites the internal candidate, mounted or not.
                    if (removable) {
                        if (path != null && state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                            // 找到第一个已挂载的外置存储卡即停止
                            externalPath = path;
                            break;
                        }
                    } else {
                        //internal sd card
                        internalPath = path;
                        internalState = state;
                    }
                }

                // On API 19 and later, the card root is swapped for the last getExternalFilesDirs
                // entry containing it. If none matches, or the call throws, the root stays.
                if (externalPath != null && Build.VERSION.SDK_INT > 18) {
                    try {
                        File[] externalFilesDirs = mContext.getExternalFilesDirs(null);
                        if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                            String externalFilesPath = externalPath;
                            for (File externalFile : externalFilesDirs) {
                                if (externalFile != null) {
                                    String fileAbsolutPath = externalFile.getAbsolutePath();
                                    if (!TextUtils.isEmpty(fileAbsolutPath) && fileAbsolutPath.contains(externalPath)) {
                                        externalFilesPath = fileAbsolutPath;
                                    }
                                }
                            }
                            externalPath = externalFilesPath;
                        }
                    } catch (Throwable e) {

                    }
                }

                // On API 19 and later a mounted internal volume wins over the card. Below that the
                // card wins, and the internal volume is used only when no mounted card was found.
                // Otherwise the card path, possibly null, is returned without the Environment
                // fallback. Example: with internal /i mounted and seen before card /c, API 19
                // gives /i and API 18 gives /c.
                if (Build.VERSION.SDK_INT > 18) {
                    if (internalPath != null && internalState != null && internalState.equals(Environment.MEDIA_MOUNTED)) {
                        return internalPath;
                    }
                } else {
                    if (externalPath == null && internalPath != null && internalState != null
                            && internalState.equals(Environment.MEDIA_MOUNTED)) {
                        return internalPath;
                    }
                }
                return externalPath;

            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }

        }
        // Reached only below API 12 or when reflection fails.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            return sdDir.toString();
        }

        return null;
    }

    /**
     * 枚举已挂载的存储路径.
     *
     * @return
     */
    @SuppressLint("NewApi")
    @TargetApi(19)
    public static String[] enumExternalStroragePath(Context mContext) {
        String[] storagePaths = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            try {
                StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
                Method getVolumeList = StorageManager.class.getMethod("getVolumeList");
                Method getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                Object[] storageVolumeElements = (Object[]) getVolumeList.invoke(storageManager);

                // The array is sized by the volume count, or by the path count when that is larger;
                // skipped volumes leave trailing nulls, so callers must stop at the first null.
                List<String> pathList = new ArrayList<String>();
                for (int i = 0; i < storageVolumeElements.length; ++i) {
                    Object storageElement = storageVolumeElements[i];
                    Method getPath = storageElement.getClass().getMethod("getPath");

                    String path = (String) getPath.invoke(storageElement);

                    String state = (String) getVolumeState.invoke(storageManager, getPath.invoke(storageElement));
                    Method isRemovable = storageElement.getClass().getMethod("isRemovable");
                    boolean removable = (Boolean) isRemovable.invoke(storageElement);
                    if (path == null || state == null) {
                        continue;
                    }
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        continue;
                    }
                    // On API 19 and later with more than one volume, a removable card adds its
                    // root and then every getExternalFilesDirs entry containing that root, so one
                    // card can produce several entries. If that lookup throws, the root is added a
                    // second time.
                    if (Build.VERSION.SDK_INT > 18 && storageVolumeElements.length > 1 && removable) {
                        pathList.add(path);
                        try {
                            File[] externalFilesDirs = mContext.getExternalFilesDirs(null);
                            if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                                for (File externalFile : externalFilesDirs) {
                                    if (externalFile != null) {
                                        String fileAbsolutPath = externalFile.getAbsolutePath();
                                        if (!TextUtils.isEmpty(fileAbsolutPath) && fileAbsolutPath.contains(path)) {
                                            // Each match takes another slot.
                                            pathList.add(fileAbsolutPath);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            pathList.add(path);
                        }
                    } else {
                        pathList.add(path);
                    }

                }
                storagePaths = pathList.toArray(new String[Math.max(pathList.size(), storageVolumeElements.length)]);
                return storagePaths;
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }

        }

        // Fallback: a one-element array holding the primary external root, or null when it is not
        // mounted. The reflection path above never returns null, even when nothing is mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            String jstr = sdDir.toString();
            storagePaths = new String[1];
            storagePaths[0] = jstr;
            return storagePaths;
        }

        return null;
    }

    /**
     * 枚举已挂载的存储卡信息.
     * android 4.4 以上的外置存储卡使用应用在该卡上的目录.
     *
     * @param mContext
     * @return
     */
    @SuppressLint("NewApi")
    @TargetApi(19)
    public static ArrayList<SdCardInfo> enumExternalSDcardInfo(Context mContext) {
        // The static cache is replaced by a new empty list before probing. A reflection failure
        // midway therefore leaves it holding only the cards added so far, while callers holding
        // the old list keep it unchanged.
        sdCardInfoList = new ArrayList<SdCardInfo>();
        SdCardInfo sdCardInfo = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            StorageManager storageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
            String path = "";
            Method getVolumeList = null;
            Method getVolumeState = null;
            Object[] storageVolumeElements = null;
            // mounted receives the isRemovable result, not the mount state; the mount state comes
            // from getVolumeState below.
            Boolean mounted = false;
            try {
                getVolumeList = StorageManager.class.getMethod("getVolumeList");
                getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                storageVolumeElements = (Object[]) getVolumeList.invoke(storageManager);
                for (Object storageElement : storageVolumeElements) {
                    Method getPath = storageElement.getClass().getMethod("getPath");
                    path = (String) getPath.invoke(storageElement);

                    String state = (String) getVolumeState.invoke(storageManager, getPath.invoke(storageElement));
                    Method isRemovable = storageElement.getClass().getMethod("isRemovable");
                    mounted = (Boolean) isRemovable.invoke(storageElement);

                    // Volumes with no path or state, or not in MEDIA_MOUNTED, are left out of the
                    // list entirely.
                    if (path == null || state == null) {

                        continue;
                    }
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        continue;
                    }

                    /** 当android 版本大于 android 4.4 且为外置存储卡时（isRemovable 为 true） */
                    if (android.os.Build.VERSION.SDK_INT > 18 && storageVolumeElements.length > 1 && mounted) {
                        try {

                            // The card root is replaced by the last getExternalFilesDirs entry
                            // containing it, and sizes are then measured on that directory's file
                            // system.
                            String internalFile = path;
                            File[] externalFilesDirs = mContext.getExternalFilesDirs(null);
                            if (externalFilesDirs != null && externalFilesDirs.length > 0) {
                                for (File externalFile : externalFilesDirs) {
                                    if (externalFile != null) {
                                        String fileAbsolutPath = externalFile.getAbsolutePath();
                                        if (!TextUtils.isEmpty(fileAbsolutPath)) {
                                            if (fileAbsolutPath.contains(path)) {
                                                internalFile = fileAbsolutPath;
                                            }
                                        }
                                    }
                                }
                            }

                            sdCardInfo = new SdCardInfo(SdCardInfo.SDCardType.EXTERNALCARD, internalFile);
                            /** 获取磁盘信息*/
                            long totalCounts = 0;
                            long availableCounts = 0;

                            // Example: block size 4096 with 1000000 blocks, 250000 of them
                            // available, gives a total of 4096000000 bytes, 3072000000 used and
                            // 1024000000 available. Each figure becomes a display string through
                            // Formatter. If anything in this block throws, the card is left out of
                            // the list.
                            StatFs stat2 = new StatFs(internalFile);
                            long blockSize = stat2.getBlockSize();
                            long blockCount = stat2.getBlockCount();
                            availableCounts = stat2.getAvailableBlocks();

                            totalCounts = blockCount * blockSize;
                            long usedSize = (blockCount - availableCounts) * blockSize;

                            sdCardInfo.totalSize = Formatter.formatFileSize(mContext, totalCounts);
                            sdCardInfo.availableSize = Formatter.formatFileSize(mContext, availableCounts * blockSize);
                            sdCardInfo.usedSize = Formatter.formatFileSize(mContext, usedSize);
                            sdCardInfoList.add(sdCardInfo);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        // The saved external-card path is the card root, even when the list entry
                        // holds the app directory. It is saved even when measuring failed.
                        setOfflineDataExternalSDCardStorage(mContext, path);

                    } else {
                        // Below API 19, or with a single volume, removability alone decides the
                        // type, and the root path is stored as it is.
                        if (mounted) {
                            sdCardInfo = new SdCardInfo(SdCardInfo.SDCardType.EXTERNALCARD, path);
                            setOfflineDataExternalSDCardStorage(mContext, path);
                        } else {
                            sdCardInfo = new SdCardInfo(SdCardInfo.SDCardType.INNERCARD, path);
                        }

                        /** 获取磁盘信息*/
                        long totalCounts = 0;
                        long availableCounts = 0;

                        // In this branch an entry is added only after all three size strings are
                        // set, so a StatFs failure drops that volume.
                        try {
                            StatFs stat2 = new StatFs(path);
                            long blockSize = stat2.getBlockSize();
                            long blockCount = stat2.getBlockCount();
                            availableCounts = stat2.getAvailableBlocks();

                            totalCounts = blockCount * blockSize;
                            long usedSize = (blockCount - availableCounts) * blockSize;

                            sdCardInfo.totalSize = Formatter.formatFileSize(mContext, totalCounts);
                            sdCardInfo.availableSize = Formatter.formatFileSize(mContext, availableCounts * blockSize);
                            sdCardInfo.usedSize = Formatter.formatFileSize(mContext, usedSize);
                            sdCardInfoList.add(sdCardInfo);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }

                }

            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }

        } else {
            // Below API 12, the primary external root, when mounted, becomes a single INNERCARD
            // entry with no size strings set.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File sdDir = Environment.getExternalStorageDirectory();//获取根目录
                String jstr = sdDir.toString();

                sdCardInfo = new SdCardInfo(SdCardInfo.SDCardType.INNERCARD, jstr);
                sdCardInfoList.add(sdCardInfo);
            }

        }

        return sdCardInfoList;

    }

    /**
     * 将字符串内容写入文件.
     *
     * @param file
     * @param data
     */
    public static void writeTextFile(File file, String data) {

        // Missing parent directories are created, any existing file is deleted and recreated, and
        // the text is encoded with the platform default charset. Every exception is swallowed, so
        // callers get no sign of failure.
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
        writeLock.lock();
        try {

            if (!file.exists()) {
                // getParentFile is null for a bare file name, and the exception that follows is
                // swallowed by the catch.
                file.getParentFile().mkdirs();
            }

            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();

            byte[] dats = data.getBytes();

            OutputStream out = new FileOutputStream(file);
            out.write(dats);
            out.flush();
            out.close();

        } catch (Exception e) {
        } finally {
            writeLock.unlock();
        }

    }

    /**
     * 将byte内容写入文件.
     *
     * @param file
     * @param data
     */
    public static void writeTextFile(File file, byte[] data) {

        // Unlike the String overload, this one creates no parent directories and takes no lock. A
        // missing parent makes createNewFile throw, and the write is silently skipped.
        try {


            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();

            byte[] dats = data;

            OutputStream out = new FileOutputStream(file);
            out.write(dats);
            out.flush();
            out.close();

        } catch (Exception e) {
        }

    }

    /**
     * 获取临时目录路径.
     *
     * @param context
     * @return
     */
    public static String getTmpFilePath(Context context) {
        // Only builds the path; nothing is created. With storage mounted, the result ends in
        // "/aegis/tmp" under the external root; otherwise it is "tmp" under the app files
        // directory.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory() + "/aegis/tmp";
        } else {
            return FileUtil.getFilesDir(context) + "/tmp";
        }
    }


    /**
     * 功能：往指定文件写内容，完全覆盖之前内容 参数：要写入文件路径，要写入的内容
     *
     * @param file
     * @param datas
     */
    public static void writeDatasToFile(String file, byte[] datas) {
        // 读写锁
        ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
        ReentrantReadWriteLock.WriteLock wLock = rwLock.writeLock();
        // 上锁
        wLock.lock();
        try {

            // Null or empty data returns before anything is touched, so an existing file keeps its
            // old content. The early return still passes through finally and unlocks.
            if (datas == null || datas.length == 0) {
                return;
            }

            File fl = new File(file);
            // Parent directories are created before the file, so nested target paths work.
            File parentFile = fl.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            // The old file is deleted and recreated before writing, so its content is replaced,
            // not merged. All exceptions are swallowed.
            if (fl.exists()) {
                fl.delete();
            }

            fl.createNewFile();
            OutputStream out = new FileOutputStream(fl);
            out.write(datas);
            out.flush();
            out.close();
        } catch (Exception e) {
        } finally {
            // 一定在finally中释放锁
            wLock.unlock();
        }

    }

    /**
     * 读取指定路径文件内容.
     *
     * @param file
     * @return
     */
    public static byte[] readFileContents(String file) {
        // Returns null both for a missing file and for any read error, so callers cannot tell the
        // two apart. An existing empty file gives an empty array.
        try {
            File fl = new File(file);
            if (fl.exists()) {
                InputStream in = new FileInputStream(fl);
                byte[] b = new byte[1024];
                int n;
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                while ((n = in.read(b)) != -1) {
                    bout.write(b, 0, n);
                }
                bout.close();
                in.close();
                return bout.toByteArray();
            } else {
                return null;
            }
        } catch (Exception e) {
        }

        return null;
    }


    /**
     * 创建nomedia 文件.
     *
     * @param path
     */
    public static void createNoMediaFileIfNotExist(String path) {
        try {
            // The marker goes in the "aegis" subfolder of path, which must already exist because
            // createNewFile does not create parents; otherwise the exception is printed and
            // ignored. A .nomedia file makes the Android media scanner skip that folder. Its
            // timestamp is set to 0 whenever it is later than that.
            File file = new File(path + "/aegis/.nomedia");

            if (!file.exists()) {
                file.createNewFile();
            }

            if (file.lastModified() > 0) {
                file.setLastModified(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件内容
     *
     * @param path
     * @return
     */
    public static String readData(String path) {
        // Returns "" when the file is missing or reading fails. The buffer is sized by
        // available(), filled with a single read call, then decoded as UTF-8.
        String content = "";

        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        ReentrantReadWriteLock.ReadLock rLock = lock.readLock();
        File file = new File(path);

        try {
            rLock.lock();

            // Checking existence first means a missing file yields "" without any exception being
            // printed.
            if (file.exists()) {
                FileInputStream stream = new FileInputStream(file);
                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                content = new String(buffer, "UTF-8");
                stream.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            rLock.unlock();
        }
        return content;
    }

    /**
     * 返回SD card total capacity
     *
     * @return
     */
    public static String getSDTotalSize(Context mContext) {
        // Returns formatted size strings for the primary external storage. Unlike
        // getSDCardSpaceArray, StatFs errors are not caught here.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return Formatter.formatFileSize(mContext, blockSize * totalBlocks);
    }

    /**
     * 返回SD card available capacity
     *
     * @return
     */
    public static String getSDAvailableSize(Context mContext) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(mContext, blockSize * availableBlocks);
    }

    /**
     * 返回ROM total capacity
     *
     * @return
     */
    public static String getRomTotalSize(Context mContext) {
        // Same formatting for the data partition; the total and available variants differ only in
        // which block count is multiplied.
        File path = Environment.getDataDirectory();
        final StatFs stat = new StatFs(path.getPath());
        final long blockSize = stat.getBlockSize();
        final long totalBlocks = stat.getBlockCount();
        return Formatter.formatFileSize(mContext, blockSize * totalBlocks);
    }

    /**
     * 返回ROM available capacity
     *
     * @return
     */
    public static String getRomAvailableSize(Context mContext) {
        File path = Environment.getDataDirectory();
        final StatFs stat = new StatFs(path.getPath());
        final long blockSize = stat.getBlockSize();
        final long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(mContext, blockSize * availableBlocks);
    }


    /**
     * 根据保留文件目录进行清空其他文件.
     *
     * @param targetPath
     * @param keepTmpFile
     */
    public static void recursionDeleteFile(String targetPath, boolean keepTmpFile) {
        // With keepTmpFile true nothing is deleted at all. With false the target is removed depth
        // first: files directly, directories after their children.
        if (keepTmpFile) {
            return;
        }
        File file = new File(targetPath);
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFilePaths = file.listFiles();
            if (childFilePaths != null && childFilePaths.length != 0) {
                for (File filePath : childFilePaths) {
                    recursionDeleteFile(filePath.getPath(), keepTmpFile);
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    /**
     * 保存日志到制定文件.
     * @param szContent
     * @param szEncodeFileName
     */
    public static void saveLogToFile(String szContent, String szEncodeFileName) {
        // Appends to a file under the aegis directory of external storage, each entry followed by
        // a dashed separator line with CRLF. Nothing happens when storage is not mounted, and
        // write errors are swallowed. Example: ("x", "log.txt") appends "x", then CRLF, the dashes
        // and CRLF.
        String szPathInfo = getAppSDCardFileDir();
        if (null == szPathInfo) {
            return;
        }
        String mFileName = szPathInfo + "/" + szEncodeFileName;
        try {
            File file = new File(mFileName);
            File file_parent = file.getParentFile();
            if (!file_parent.exists()) {
                file_parent.mkdirs();
            }
            FileWriter fw = new FileWriter(mFileName, true);
            fw.write(szContent);
            fw.write("\r\n-------------------\r\n");
            fw.close();
        } catch (Exception e) {

        }
    }

    /**
     * 保存timber内容至文件.
     * @param ctx
     * @param content
     */
    @SuppressLint("SimpleDateFormat")
    public static void saveTimberToFile(Context ctx, String content) {
        // Writes one file per day in the app cache directory, named from the yyyyMMdd pattern plus
        // ".tmp". Each entry is prefixed with the full timestamp and a colon and followed by the
        // separator. Both formats use the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());
        String temp = formatter.format(curDate);
        String curDateInfo = dateFormat.format(curDate);

        String mFileName = temp + ".tmp";
        try {
            File file = new File(ctx.getCacheDir() + "/" + mFileName);
            FileWriter fw = new FileWriter(file, true);
            fw.write(curDateInfo + ":" + content);
            fw.write("\r\n-------------------\r\n");
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存二进制文件.
     * @param buffer
     * @param szEncodeFileName
     */
    public static void saveDataToFile(byte[] buffer, String szEncodeFileName) {

        // Saves through writeDatasToFile, so empty data is ignored and an existing file is
        // replaced. The aegis directory exists because getAppSDCardFileDir creates it.
        String szPathInfo = getAppSDCardFileDir();
        if (null == szPathInfo) {
            return;
        }
        String mFileName = szPathInfo + "/" + szEncodeFileName;
        FileUtil.writeDatasToFile(mFileName, buffer);
    }


    /**
     * 获取SD 卡根目录.
     *
     * @return
     */
    public static String getAppSDCardFileDir() {
        // Creates the "aegis" folder under the external root with a single mkdir when it is
        // missing, and returns null when external storage is not mounted.
        File sdDir = null;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
            File mCurrentDir = new File(sdDir, "aegis");
            if (!mCurrentDir.exists()) {
                mCurrentDir.mkdir();
            }
            sdDir = mCurrentDir;
        } else {
            sdDir = null;
        }

        if (null == sdDir) {
            return null;
        }

        return sdDir.toString();
    }

    /**
     * 获取db 存储路径
     *
     * @return
     */
    public static String getSDCardDbPath() {
        // The returned path keeps its trailing slash for callers that append file names, and only
        // the last level is created.
        String mDbPath = getAppSDCardFileDir() + "/db/";

        File mFile = new File(mDbPath);
        if (!mFile.exists()) {
            mFile.mkdir();
        }

        return mDbPath;

    }

    /**
     * 获取Android Device db 存储路径
     *
     * @return
     */
    public static String getAppSDCardDbPath(Context ctx) {
        // Uses the app-specific external "db" folder and adds a trailing slash to the returned
        // path.
        String mDbPath = ctx.getExternalFilesDir("db").getPath();

        File mFile = new File(mDbPath);
        if (!mFile.exists()) {
            mFile.mkdir();
        }

        return mDbPath + "/";

    }

    /**
     * 获取地图离线包路径
     * @param context
     * @param offlineDataType
     * @return
     */
    public static String getAppSDCardMapPath(Context context, String offlineDataType) {
        String mDbPath = "";
        // Map data goes to aegis/vmap/ on shared external storage, returned with a trailing slash.
        // Any other type goes to the app-specific external "vnavi" folder, returned without one.
        if (!TextUtils.isEmpty(offlineDataType) && (offlineDataType.equals(OfflineParams.OFFLINE_MAP))) {
            mDbPath = getAppSDCardFileDir() + "/vmap/";
            File mFile = new File(mDbPath);
            if (!mFile.exists()) {
                mFile.mkdir();
            }

        } else {
            mDbPath = context.getExternalFilesDir("vnavi").getPath();

            File mFile = new File(mDbPath);
            if (!mFile.exists()) {
                mFile.mkdir();
            }
        }

        return mDbPath;

    }

    /**
     * 获取应用缓存目录.
     * @param context
     * @return
     */
    public static File getCacheDir(Context context) {
        // Falls back from getCacheDir to an app "cache" directory from getDir, and finally to a
        // fixed path under /data/data. The directory is created if missing.
        File returnCacheDir = context.getCacheDir();
        if (returnCacheDir == null) {
            returnCacheDir = context.getDir("cache", Context.MODE_PRIVATE);
        }

        if (returnCacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/app_cache";
            returnCacheDir = new File(cacheDirPath);
        }

        if (!returnCacheDir.exists()) {
            returnCacheDir.mkdirs();
        }

        return returnCacheDir;
    }
    /**
     * 获取应用files 目录.
     * @param context
     * @return
     */
    public static File getFilesDir(Context context) {
        // Same fallback chain, applied to the files directory.
        File returnFilesDir = context.getFilesDir();
        if (returnFilesDir == null) {
            returnFilesDir = context.getDir("files", Context.MODE_PRIVATE);
        }

        if (returnFilesDir == null) {
            String fileDirPath = "/data/data/" + context.getPackageName() + "/app_files";
            returnFilesDir = new File(fileDirPath);
        }

        if (!returnFilesDir.exists()) {
            returnFilesDir.mkdirs();
        }
        return returnFilesDir;
    }
    /**
     * 获取应用database 路径.
     * @param context
     * @return
     */
    public static String getDatabasesDirPath(Context context) {
        // Gives the parent directory of where a database named "offline" would live, with a
        // trailing slash; the database itself need not exist.
        return context.getDatabasePath("offline").getParent() + "/";
    }

    /**
     * 根据数据类型查询zip name.
     * @param mContext
     * @param adCode
     * @param dataType
     * @return
     */
    public static String getZipNameFromAllCity(Context mContext, int adCode, String dataType) {
        // Route and POI types look the city up by adCode in their download tables and take the
        // stored file name. Any other type uses EncryptUtil.getEncryptName applied to the decimal
        // adCode string. A missing row, an empty name or a DBException leaves "".
        String zipName = "";

        if (!TextUtils.isEmpty(dataType) && (dataType.equals(OfflineParams.OFFLINE_ROUTE))) {
            try {
                DownloadCityRoute downloadCityRoute = DownloadCityRouteController.getInstance(mContext).getDownloadCityByCityId(adCode);
                if ((downloadCityRoute != null) && (!TextUtils.isEmpty(downloadCityRoute.getFileName()))) {
                    zipName = downloadCityRoute.getFileName();
                }
            } catch (DBException e) {
                e.printStackTrace();
            }

        } else if (!TextUtils.isEmpty(dataType) && (dataType.equals(OfflineParams.OFFLINE_POI))) {
            try {
                DownloadCityPoi downloadCityPoi = DownloadCityPoiController.getInstance(mContext).getDownloadCityByCityId(adCode);
                if ((downloadCityPoi != null) && (!TextUtils.isEmpty(downloadCityPoi.getFileName()))) {
                    zipName = downloadCityPoi.getFileName();
                }
            } catch (DBException e) {
                e.printStackTrace();
            }

        } else {
            zipName = EncryptUtil.getEncryptName(mContext, String.valueOf(adCode));
        }

        return zipName;
    }

    /**
     * 删除目录下文件.
     * @param fileFolder
     */
    public static void deleteFolder(File fileFolder) {
        // Removes the files throughout the tree but never the directories, so the folder structure
        // remains. An empty or unreadable directory returns at once.
        if (fileFolder.isDirectory()) {
            String[] childFilePaths = fileFolder.list();
            if (childFilePaths == null) {
                return;
            }

            if (childFilePaths.length == 0) {
                return;
            }
            for (String childFilePath : childFilePaths) {
                deleteFolder(new File(fileFolder, childFilePath));
            }
        } else {
            if (fileFolder.exists()) {
                fileFolder.delete();
            }

        }
    }

    /**
     * 获取文件夹大小
     * @param fileFolder
     * @return
     */
    public static long getFolderSize(File fileFolder) {
        // Sums file lengths recursively. Directories add nothing of their own, and a path that
        // does not exist contributes 0 through File.length.
        long size = 0;
        if (fileFolder.isDirectory()) {
            String[] childFilePaths = fileFolder.list();

            if (childFilePaths != null) {
                for (String childFilePath : childFilePaths) {
                    size += getFolderSize(new File(fileFolder, childFilePath));
                }

            }
        } else {
            size = size + fileFolder.length();
        }

        return size;
    }

    /**
     * 判断数据是否在外置sd 卡上.
     * @param mContext
     * @return
     */
    public static boolean isCurrentExtranel(Context mContext) {
        // Enumerates afresh, then iterates over a synchronized shallow copy, so a later
        // replacement of the shared cache does not disturb this loop.
        ArrayList<SdCardInfo> list = enumExternalSDcardInfo(mContext);
        List<SdCardInfo> sdCardInfoList = Collections.synchronizedList((List<SdCardInfo>) list.clone());
        boolean b_current_extranel = false;

        // The saved offline path must equal a card path exactly, and the first equal entry
        // decides. Example: a saved "/c/" against the card "/c" is no match and gives false, as
        // does an empty saved value.
        String offlineDataStorgy = FileUtil.getCurrentOfflineDataStorage(mContext);
        if (!TextUtils.isEmpty(offlineDataStorgy)) {
            if (sdCardInfoList != null && sdCardInfoList.size() > 0) {
                Iterator<SdCardInfo> iterator = sdCardInfoList.iterator();

                while (iterator.hasNext()) {
                    SdCardInfo sdCardInfo = iterator.next();
                    if (sdCardInfo != null && !TextUtils.isEmpty(offlineDataStorgy)) {
                        if (offlineDataStorgy.equals(sdCardInfo.path)) {
                            if (sdCardInfo.isExternalCard == SdCardInfo.SDCardType.EXTERNALCARD) {
                                b_current_extranel = true;
                            } else {
                                b_current_extranel = false;
                            }

                            break;
                        }

                    }
                }
            }
        }

        return b_current_extranel;

    }

    /**
     * 写入文件内容.
     * @param path
     * @param content
     */
    public static void writeStrToFileByAppend(String path, String content) {
        // "rw" mode creates the file when it is missing, but parents are not created, so a missing
        // directory ends in a printed exception.
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        ReentrantReadWriteLock.WriteLock wLock = lock.writeLock();
        RandomAccessFile accessFile = null;
        try {
            wLock.lock();
            accessFile = new RandomAccessFile(path, "rw");
            // Seeking to the end appends; the text is written as UTF-8 bytes.
            long fileLength = accessFile.length();
            accessFile.seek(fileLength);
            accessFile.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            wLock.unlock();
        }
    }

    /**
     * 删除数据文件.
     * @param context
     * @param adCode
     * @param updata_filename
     * @param updata_type 0 为poi 数据，否则为route 数据
     */
    public static void removeDataFile(Context context, int adCode, String updata_filename, int updata_type) {
        // Type 0 prunes POI files and any other value prunes route files, inside the app-specific
        // external "vmap" folder. That folder differs from the aegis/vmap/ folder given by
        // getAppSDCardMapPath. A null context does nothing.
        Log.d(TAG, "removeDataFile() adcode=" + adCode + " , filename=" + updata_filename + " , type=" + updata_type);
        if (context != null) {
            String sdCardVmapDBPath = context.getExternalFilesDir("vmap").getPath();
            Log.d(TAG, "removeDataFile() sdcardVMapDbPath=" + sdCardVmapDBPath);
            if (updata_type == 0) {
                FileUtil.removePoiDataFile(sdCardVmapDBPath, updata_filename);
            } else {
                FileUtil.removeRouteDataFile(sdCardVmapDBPath, updata_filename);
            }
        }
    }

    /**
     * 删除poi 文件.
     * @param dbPath
     * @param filePath
     */
    private static void removePoiDataFile(String dbPath, String filePath) {
        // Works on the folder dbPath/filePath and looks only at its direct children. The pair
        // removed for the "a0" folder differs from other folders, and removeRouteDataFile deletes
        // exactly the complement on the same folder.
        Log.d(TAG, "removePoiDataFile path=" + dbPath + " , filename=" + filePath);
        if (!TextUtils.isEmpty(dbPath)) {
            File fileFolder = new File(dbPath + "/" + filePath);
            if (fileFolder.exists()) {
                String tempFileName = "";
                if ((filePath.equals("a0"))) {
                    //删除m1.ans,m2.ans文件
                    File[] childFilePaths = fileFolder.listFiles();
                    if (childFilePaths != null) {
                        for (File tmpFile : childFilePaths) {
                            tempFileName = tmpFile.getName();
                            Log.d(TAG, "name=" + tempFileName);
                            if (tempFileName.equals("m1.ans") || tempFileName.equals("m2.ans")) {
                                tmpFile.delete();
                                Log.d(TAG, "delete " + "");
                            }
                        }
                    }
                } else {
                    //删除poi文件时，删除m1.ans,m3.ans文件
                    File[] childFilePaths = fileFolder.listFiles();
                    if (childFilePaths != null) {
                        for (File tmpFile : childFilePaths) {
                            tempFileName = tmpFile.getName();
                            Log.d(TAG, "name =" + tempFileName);
                            if (tempFileName.equals("m1.ans") || tempFileName.equals("m3.ans")) {
                                tmpFile.delete();
                                Log.d(TAG, "delete " + "");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除route 文件.
     * @param dbPath
     * @param filePath
     */
    private static void removeRouteDataFile(String dbPath, String filePath) {
        // Deletes every direct child except the kept pair. A child that is a non-empty directory
        // survives, since File.delete does not recurse.
        Log.d(TAG, "removeRouteDataFile path=" + dbPath + " , filename=" + filePath);
        if (!TextUtils.isEmpty(dbPath)) {
            File fileFolder = new File(dbPath + "/" + filePath);
            if (fileFolder.exists()) {
                String tempFileName = "";
                if ((filePath.equals("a0"))) {
                    //保留m1.ans,m2.ans文件
                    File[] childFilePaths = fileFolder.listFiles();
                    if (childFilePaths != null) {
                        for (File tmpFile : childFilePaths) {
                            tempFileName = tmpFile.getName();
                            Log.d(TAG, "name =" + tempFileName);
                            if (!(tempFileName.equals("m1.ans") || tempFileName.equals("m2.ans"))) {
                                tmpFile.delete();
                                Log.d(TAG, "delete " + "");
                            }
                        }
                    }
                } else {
                    //删除route文件时，保留m1.ans,m3.ans文件
                    File[] childFilePaths = fileFolder.listFiles();
                    if (childFilePaths != null) {
                        for (File tmpFile : childFilePaths) {
                            tempFileName = tmpFile.getName();
                            Log.d(TAG, "name =" + tempFileName);
                            if (!(tempFileName.equals("m1.ans") || tempFileName.equals("m3.ans"))) {
                                tmpFile.delete();
                                Log.d(TAG, "delete " + "");
                            }
                        }
                    }
                }
            }
        }
    }

}
