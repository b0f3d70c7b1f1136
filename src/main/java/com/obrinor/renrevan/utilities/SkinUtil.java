/*
 * Finds skin package files named as a number plus .apk in the skin directory and compares them by
 * that number. The newest one can be reported by its version, older ones can be pruned, or all of
 * them can be deleted.
 */
package com.obrinor.renrevan.utilities;

import cn.renrevan.api.RenreVanManager;

import java.io.File;

/**
 * 皮肤包文件：SkinManager 把下载的皮肤包存为 "版本号.apk"（FileUtil.getSkinAPKFilePath 目录下）
 */
public class SkinUtil {

    private static File[] skinFiles() {
        File dir = new File(FileUtil.getSkinAPKFilePath(RenreVanManager.getApplicationContext()));
        // Only names made of digits plus .apk pass the filter, so versionOf can always parse them.
        // A missing directory yields an empty array.
        File[] files = dir.listFiles((d, name) -> name.matches("\\d+\\.apk"));
        return files == null ? new File[0] : files;
    }

    private static int versionOf(File f) {
        String name = f.getName();
        // Strips the four characters of .apk, so 12.apk gives 12.
        return Integer.parseInt(name.substring(0, name.length() - 4));
    }

    /**
     * 最新皮肤包的版本号（文件名去掉 .apk），没有皮肤包时为 null
     */
    public static String getSkinFileName() {
        File newest = null;
        for (File f : skinFiles()) {
            if (newest == null || versionOf(f) > versionOf(newest)) {
                newest = f;
            }
        }
        return newest == null ? null : String.valueOf(versionOf(newest));
    }

    /**
     * 只保留最新的皮肤包，删除旧版本
     */
    public static void clearSkinFile() {
        String newest = getSkinFileName();
        for (File f : skinFiles()) {
            if (!String.valueOf(versionOf(f)).equals(newest)) {
                f.delete();
            }
        }
    }

    /**
     * 删除全部皮肤包
     */
    public static void deleteAllSkinFlie() {
        for (File f : skinFiles()) {
            f.delete();
        }
    }
}
