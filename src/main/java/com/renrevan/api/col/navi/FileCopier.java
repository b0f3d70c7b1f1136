/*
 * Copies a file or directory tree to a destination and returns a running byte count, recursing
 * into directories so each child lands at the matching path under the destination. The count is
 * threaded through every recursive call: each call starts from the copiedSize it is given, adds
 * the bytes it writes, and hands the sum on to the next sibling. Errors are printed and swallowed,
 * so the returned count reflects only what was written before the failure.
 */
package com.renrevan.api.col.navi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopier {
    public interface CopyCallback {

    }



    /**
     * 拷贝文件或文件夹
     *
     * @param src 源文件（路径）
     * @param dest 目标文件（路径）
     * @param copiedSize 已拷贝的大小，为 0 时不拷贝
     * @param totalSize 原样传给子项
     * @param callback 回调接口
     * @return 已拷贝文件的大小
     */
    public final long copyFileOrDirectory(File src, File dest, long copiedSize, long totalSize, CopyCallback callback) {
        long bufferCurrentSize = copiedSize;
        // A copiedSize of zero returns 0 at once and copies nothing, so callers must pass a
        // nonzero starting value; for example, starting at 1 and copying a 4096-byte file returns
        // 4097.
        if (copiedSize == 0){
            return 0;
        }
        String sourcePath = src.getAbsolutePath();
        String destinationPath = dest.getAbsolutePath();
        try{
            if (src.isDirectory()){
                if(!dest.exists()){
                    if (!dest.mkdirs())
                        throw new IOException("Cannot create dir "+dest.getAbsolutePath());
                }
                String files[] = src.list();

                if (files != null){
                    int num = files.length;
                    for (int i=0; i< num; i++){
                        // Each child lands at dest/<child>, mirroring the source tree.
                        bufferCurrentSize = copyFileOrDirectory(new File(src, files[i]),
                                new File(dest, files[i]),
                                bufferCurrentSize,
                                totalSize,
                                callback);
                    }
                }

            }
            else {
                // The parent directories of the target file are created first so that the output
                // stream can open.
                File parent = dest.getParentFile();
                if (parent != null){
                    if (!parent.exists()){
                        if (!parent.mkdirs())
                            throw new IOException("Cannot create dir "+parent.getAbsolutePath());
                    }
                }
                InputStream in = new FileInputStream(src);
                OutputStream out = new FileOutputStream(dest);

                // Copy the bits from instream to outstream
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                    bufferCurrentSize+=len;
                }
                in.close();
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bufferCurrentSize;
    }
}
