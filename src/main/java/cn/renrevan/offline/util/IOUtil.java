/*
 * Static helpers for closing streams and cursors, reading or copying streams, writing UTF-8 text,
 * and deleting files recursively. The closers accept null and swallow any Throwable from close.
 * The reading, writing and copying methods never close the stream they are given, so the caller
 * keeps ownership and must close it.
 */
package cn.renrevan.offline.util;

import android.database.Cursor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * IO操作工具类
 * 
 */
public class IOUtil {

	private IOUtil() {

	}

	/**
	 * 关闭流
	 * 
	 * @param closeable
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable e) {
				// 不处理
			}
		}
	}
	
	public static void closeQuietly(Cursor cursor) {
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Throwable e) {
				// 不处理
			}
		}
	}
	
	/**
	 * 读取所有的byte值
	 * 
	 * @param is
	 * @return
	 * @throws IOException 
	 */
	public static byte[] readBytes(InputStream is) throws IOException {
		ByteArrayOutputStream os = null;
		try {
			os = new ByteArrayOutputStream();
			byte[] tmp = new byte[1024];
			int readSize;
			// The loop reads until read returns -1. A read of zero bytes appends nothing and the
			// loop goes on.
			while ((readSize = is.read(tmp)) != -1) {
				os.write(tmp, 0, readSize);
			}
			return os.toByteArray();
		} finally {
			// Only the internal ByteArrayOutputStream is closed here. The input stream stays open
			// even though it has been drained.
			IOUtil.closeQuietly(os);
		}
	}

	public static String readStr(InputStream is) throws IOException {
		Reader reader = new InputStreamReader(is, "utf-8");
		StringBuilder sb = new StringBuilder();
		int readCount = 0;
		char[] buffer = new char[1024];
		// Reader.read returns -1 at end of input, which ends the loop. The reader is not closed,
		// so the underlying stream stays open.
		while ((readCount = reader.read(buffer)) >= 0) {
			sb.append(buffer, 0, readCount);
		}
		return sb.toString();
	}

	public static void writeStr(OutputStream os, String str) throws IOException {
		Writer out = new OutputStreamWriter(os, "utf-8");
		out.write(str);
		// OutputStreamWriter holds encoded bytes in its own buffer. Because the writer is never
		// closed, this flush is what pushes the text into os.
		out.flush();
	}

	public static void copy(InputStream is, OutputStream os) throws IOException {
		// A stream that is already buffered is used as it is, so it is not wrapped a second time.
		if (!(is instanceof BufferedInputStream)) {
			is = new BufferedInputStream(is);
		}
		if (!(os instanceof BufferedOutputStream)) {
			os = new BufferedOutputStream(os);
		}
		byte[] buffer = new byte[1024];
		int readCount;
		while ((readCount = is.read(buffer)) != -1) {
			os.write(buffer, 0, readCount);
		}
		// The BufferedOutputStream wrapper is not closed, so without this flush the last partial
		// buffer would never reach os.
		os.flush();
	}
	
	/**
	 * 删除文件或文件夹
	 * 
	 * @param fileOrDir
	 * @return 删除成功返回true
	 */
	public static boolean deleteFileOrDir(File fileOrDir) {
		// A null or missing path counts as already deleted and returns true.
		if (fileOrDir == null || !fileOrDir.exists()) {
			return true;
		}
		if (fileOrDir.isFile()) {
			return fileOrDir.delete();
		}
		// If listFiles returns null, the method goes straight to deleting the directory itself.
		// The first child that fails to delete stops the walk, so the remaining entries are left
		// in place.
		File[] subs = fileOrDir.listFiles();
		if (subs != null) {
			for (File sub : subs) {
				boolean ok = deleteFileOrDir(sub);
				if (!ok) {
					return false;
				}
			}
		}
		return fileOrDir.delete();
	}

}
