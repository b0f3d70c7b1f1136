/*
 * Downloads one city's offline data file into the directory for its data type, resuming from the
 * bytes already on disk by sending an HTTP Range header. run() checks the pause flags, gets the
 * response from DownloadSearch, checks that the remaining length matches the expected size, then
 * streams into a RandomAccessFile placed at the end of the saved part. Start, progress, pause,
 * finish, size mismatch, HTTP errors and exceptions are reported through the DownloadCallBack
 * together with fromType. Another thread pauses the download through setPause(), and run() reads
 * the flags after each written chunk.
 */
package cn.renrevan.offline.service;

import android.content.Context;
import android.text.TextUtils;

import cn.renrevan.api.services.offlinemap.DownloadQuery;
import cn.renrevan.api.services.offlinemap.DownloadSearch;
import cn.renrevan.offline.api.DownloadCallBack;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.util.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

/**
 * 文件下载实现类，支持断点续传
 */
public class DownloadThread extends Thread {
    private String TAG = "OfflineManager";
    private OfflineMapCity city;
    private DownloadCallBack callback;
    private Boolean isPause = false;
    private boolean isDebug = true;
    private String fromType = "";
    private Context context;

    public OfflineMapCity getCity() {
        return city;
    }

    public String getFromType() {
        return fromType;
    }

    public DownloadThread(Context context, OfflineMapCity city, String fromType, DownloadCallBack callback) {
        this.fromType = fromType;
        this.city = city;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Besides the local flag, this marks the city object itself as paused with status 3, so the
     * pause is seen by anything holding the same city.
     */
    public void setPause(Boolean pause) {
        isPause = pause;
        city.setPause(true);
        city.setStatus(3);
    }

    public void run() {
        // Status 3 is the status setPause() writes, so a thread paused before it starts ends here
        // without any callback.
        if (isPause || (city != null && city.isPause())) {//暂停
            return;
        } else if (city != null && city.getStatus() == 3) {//暂停
            return;
        }
        callback.startCallBack(city, fromType);//开始下载
        // startCallBack has already been sent, so a missing type, city or file name ends the run
        // after the start callback with no further callback.
        if (TextUtils.isEmpty(fromType) || city == null || city.getFileName() == null) {
            return;
        }
        final DownloadSearch downloadSearch = new DownloadSearch(context);
        DownloadQuery query = new DownloadQuery();
        File file = new File(FileUtil.getAppSDCardMapPath(context, fromType), city.getFileName());
        File baseDir = new File(FileUtil.getAppSDCardMapPath(context, fromType), ".");
        // Rejects a file name that resolves outside the map directory, e.g. one containing "../".
        if (!isInsideDir(baseDir, file)) {
            return;
        }
        long fileLength = file.length();
        query.setAdCode(city.getAdCode().toString());
        query.setUrl(city.getBaseUrl());
        // Requests from the current file length onward; with 400 bytes on disk and a map size of
        // 1000 the header is "bytes=400-1000".
        query.setRange("bytes=" + fileLength + "-" + city.getMapSize());
        if (fileLength == city.getMapSize()) {//文件已下载
            callback.finishedCallBack(city, fromType);
            return;
        }
        try {
            Response response = downloadSearch.download(query, fromType);
            if (response != null && response.body() != null) {
                try {
                    if (response.code() == 200 || response.code() == 206) {
                        // The body must hold exactly the missing bytes: with 400 on disk and 1000
                        // expected, a 600-byte body passes; any other length becomes the new map
                        // size and an error is reported.
                        if ((response.body().contentLength() + fileLength) != city.getMapSize()) {//大小与预期不符
                            city.setMapSize(response.body().contentLength());
                            callback.errorCallBack(city, fromType);
                            return;
                        }
                    } else {//请求错误
                        callback.neterror(city, response.code(), response.message(), fromType);
                        return;
                    }
                    InputStream is = response.body().byteStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    // 读到流末尾为 true，暂停中断为 false
                    boolean isFinished = true;
                    RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rwd");
                    // Seeking to the saved length appends after the existing bytes; "rwd" mode
                    // writes file content to the device on each write.
                    if (file.exists()) { //已下载部分文件
                        randomAccessFile.seek(fileLength);
                    }
                    while ((len = bis.read(buffer)) != -1) {
                        randomAccessFile.write(buffer, 0, len);
                        callback.progressCallBack(city, file.length(), fromType);
                        city.setDownloadedSize(file.length());
                        // Pause is checked after each chunk of up to 1024 bytes, so a pause leaves
                        // a partial file that the next run resumes from.
                        if (isPause || city.isPause() || city.getStatus() == 3) {//用户触发暂停
                            isFinished = false;
                            callback.pauseCallBack(city, fromType);
                            break;
                        }
                    }
                    bis.close();
                    is.close();
                    randomAccessFile.close();
                    // Only a stream read to its end is checked for a short file; a paused download
                    // is expected to be incomplete.
                    if (isFinished && (file.length() != city.getMapSize())) {//文件下载不相等比较
                        city.setMapSize(response.body().contentLength());
                        callback.errorCallBack(city, fromType);
                    }
                    // Also reached after a pause when the last chunk read happened to complete the
                    // file.
                    if (file.length() == city.getMapSize()) {
                        callback.finishedCallBack(city, fromType);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    callback.exceptionCallBack(city, e.getMessage(), fromType);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.exceptionCallBack(city, e.getMessage(), fromType);
        }
    }

    /**
     * Compares canonical paths so links and ".." segments are resolved first; the trailing
     * separator stops a sibling such as "maps2" from matching "maps". If resolution fails, the
     * file counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
