/*
 * Sums file lengths: a plain file gives its own length, and a directory gives the total of every
 * file below it, found by recursion.
 */
package com.renrevan.api.col.navi;

import java.io.File;

public final class DirectorySize {


    /**
     * 计算文件或文件夹大小
     */
    public static long calculateSize(File file) {
        if (file.isDirectory()){
            long r = 0;
            File flist[] = file.listFiles();
            // Unreadable directories give null from listFiles and count as zero.
            if (flist == null){
                return 0;
            }
            for(File f : flist) {
                if (f.isDirectory()){
                    r += calculateSize(f);
                }
                else {
                    r += f.length();
                }
            }
            return r;
        }
        else {
            return file.length();
        }

    }
}
