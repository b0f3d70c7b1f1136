/*
 * Lazily builds one OkHttpClient for downloads, with a 15 second connect timeout and a 60 second
 * read timeout, and returns that same instance to every caller. synchronized keeps two threads
 * from building two clients.
 */
package com.obrinor.renrevan.widget;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 文件下载用的 OkHttpClient（安装包、皮肤包）
 */
public class DownloadHttp {

    private static OkHttpClient sClient;

    public static synchronized OkHttpClient getHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }
}
