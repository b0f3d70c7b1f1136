/*
 * Builds app-specific directory paths for downloaded install packages and skin packages, creating
 * the directories on demand. It also reads streams and asset files into UTF-8 strings. The paths
 * prefer external app storage and fall back to internal files when that is unavailable.
 */
package com.obrinor.renrevan.utilities;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 应用文件路径（安装包、皮肤包）与流读取
 */
public class FileUtil {

    /**
     * 下载的安装包所在目录，以 "/" 结尾
     */
    public static String getAPKFilePath(Context context) {
        return dir(context, "apk");
    }

    /**
     * 皮肤包所在目录，以 "/" 结尾；皮肤包以其版本号命名（如 12.apk）
     */
    public static String getSkinAPKFilePath(Context context) {
        return dir(context, "skin");
    }

    /**
     * Returns the path even if mkdirs fails. The trailing separator lets callers append a file
     * name, for example the skin directory followed by 12.apk.
     */
    private static String dir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static String inputStream2String(InputStream in) {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        try {
            // Reads in 4 KB chunks until the end of the stream. On an I/O error, the bytes read so
            // far are still returned.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is always closed here, so callers must not use it again.
                in.close();
            } catch (IOException ignored) {
            }
        }
        return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * 读取 assets 下的文本文件，读不到时返回空串
     */
    public static String readStringFromAsets(Context context, String fileName) {
        try {
            return inputStream2String(context.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
