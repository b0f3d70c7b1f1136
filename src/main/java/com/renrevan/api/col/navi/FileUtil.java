/*
 * Checks that a File is an existing, readable directory; null gives false.
 */
package com.renrevan.api.col.navi;

import java.io.File;

/** 导航 SDK 的文件判断。 */
public final class FileUtil {
    private FileUtil() {
    }

    /** 可用的数据目录：存在、是目录且可读。 */
    public static boolean isValid(File dir) {
        return dir != null && dir.exists() && dir.isDirectory() && dir.canRead();
    }
}
