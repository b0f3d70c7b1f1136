/*
 * An OkHttp Callback that streams a successful response body into a file under destDir and reports
 * to subclasses through three abstract methods. OkHttp calls onFailure and onResponse off the main
 * thread, so every report is posted to a main-looper Handler. Progress messages are posted during
 * the copy, and exactly one of onSuccess or onDownloadFailed follows.
 */
package com.obrinor.renrevan.widget;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把下载的响应写入 destDir/fileName，在主线程回调进度、成功与失败
 */
public abstract class FileCallBack implements Callback {

    private final String destDir;
    private final String fileName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileCallBack(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    public abstract void onSuccess(File file, Call call, Response response);

    public abstract void onDownloading(int progress);

    public abstract void onDownloadFailed(String errorCode);

    @Override
    public void onFailure(Call call, IOException e) {
        // String.valueOf turns a null message into the text "null".
        handler.post(() -> onDownloadFailed(String.valueOf(e.getMessage())));
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            // The failure is reported with the HTTP status code as text, for example "404".
            handler.post(() -> onDownloadFailed(String.valueOf(response.code())));
            response.close();
            return;
        }
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        ResponseBody body = response.body();
        // contentLength is -1 when the size is unknown, and then no progress is posted.
        long total = body.contentLength();
        long sum = 0;
        byte[] buf = new byte[8192];
        int len;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Example: 4096 of 16384 bytes gives 25. One post is made per chunk read.
                    final int progress = (int) (sum * 100 / total);
                    handler.post(() -> onDownloading(progress));
                }
            }
            out.flush();
        } catch (IOException e) {
            // Removes the partly written file before reporting the failure.
            file.delete();
            handler.post(() -> onDownloadFailed(String.valueOf(e.getMessage())));
            return;
        }
        // This runs after try-with-resources has closed both streams, so the file is complete. The
        // response body has already been consumed at this point.
        handler.post(() -> onSuccess(file, call, response));
    }
}
