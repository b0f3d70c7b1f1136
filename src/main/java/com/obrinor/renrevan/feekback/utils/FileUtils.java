/*
 * Static helpers for the feedback module. delFile removes a file under SDPATH, a mppm folder on
 * external storage. doJson turns an OkHttp ResponseBody into a string decoded with the charset
 * from its content type.
 */
package com.obrinor.renrevan.feekback.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Description：文件操作<br>
 */
public class FileUtils {
    /**
     * Built once at class load from the external storage root; delFile appends fileName directly,
     * so it must be a path relative to this folder.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/mppm/";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    public static void delFile(String fileName) {
        File file = new File(SDPATH + fileName);
        // Only regular files are deleted; directories and missing paths are left alone.
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    /**
     *
     * @param response 响应体
     * @return 响应内容
     */
    public static String doJson(ResponseBody response) {
        long contentLength = response.contentLength();
        BufferedSource source = response.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = response.contentType();
        if (contentType != null) {
            try {
                // charset(UTF8) returns the declared charset or UTF-8 when none is declared; an
                // unsupported name keeps the UTF-8 default.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        // A length of -1 means unknown, so such bodies are still read; cloning leaves the source
        // buffer unconsumed.
        if (contentLength != 0) {
            return buffer.clone().readString(charset);
        } else {
            return "";
        }
    }
}
