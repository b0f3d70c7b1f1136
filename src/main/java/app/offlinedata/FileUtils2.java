/*
 * Helpers for offline data files: cancelling running tasks, hashing names into ids, copying a
 * downloaded file to its target and checking its size, and extracting a zip into a data directory.
 * There is also a helper that deletes temporary and target files. Target locations join an
 * AttrEntry target path to a base directory, and deleteTempFiles builds them from
 * AppConfig.basePath and tmpDir. The copy and unzip helpers delete their source only after
 * success, and unzip stops at the first entry whose resolved path falls outside the target
 * directory.
 */
package app.offlinedata;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.minemap.download.offlinednload.DownloadListener;

import app.downloadmodel.AttrEntry;
import app.downloadmodel.DownloadTask;
import net.TaskHandler;

public class FileUtils2 {

	/**
	 * 取消任务
	 * @param map
	 * @param listener 
	 */
	public static void cancelTasks(Map<String,TaskHandler> map, DownloadListener listener){
		// A null or empty map does nothing; every task receives the same listener for its cancel
		// callback.
		if(map != null && map.size() > 0){
			Collection<TaskHandler> taskHandlers = map.values();
			for (TaskHandler taskHandler : taskHandlers) {
				taskHandler.cancel(listener);
			}
		}
	}
	
	/**
	 * Group ids come from here, so equal names give equal ids.
	 */
	public static final String hashString(String string){
		return Md5Util.stringMd5(string);
	}
	
	/**
	 * 复制文件
	 * 
	 * @param downFile
	 * @param baseDir
	 * @param down
	 * @param subResList
	 * @return
	 */
	public static boolean copyAndVerify(File downFile, String baseDir, DownloadTask down, AttrEntry[] subResList) {
		// Only the first AttrEntry sets the destination: baseDir plus its target path. An empty
		// array throws here, before the try.
		AttrEntry subRes = subResList[0];
		File destFile = new File(baseDir + subRes.getTargetPath());
		try {
			// A missing source returns false before the destination file is opened or created.
			if (!downFile.exists()) {
				return false;
			}
			InputStream in = new FileInputStream(downFile);
			FileOutputStream out = new FileOutputStream(destFile);
			byte[] buffer = new byte[1444];
			int byteread = 0, bytesum = 0;
			// Copies in chunks of up to 1444 bytes; bytesum is a running total used only for the
			// printed progress.
			while ((byteread = in.read(buffer)) != -1) {
				bytesum += byteread;
				System.out.println(bytesum);
				out.write(buffer, 0, byteread);
			}
			in.close();
			out.close();
			
			// isMd5Verify is false, so only the length is compared with the task's size. For
			// example, a size of 2048 and a 2048-byte copy pass, and the downloaded source is then
			// deleted. On a mismatch both files are kept and false is returned.
			if (checkFile(false, down.getSize(), subRes.getMd5(),destFile)) {
				downFile.delete(); // 复制数据成功，删除原文件
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			System.out.println("复制文件操作出错");
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 解压出包中指定文件。
	 * @param zipFile 文件压缩包
	 * @param unitPath 文件基路径
	 * @param unit 上一层
	 * @param subResList 当前层
	 * @return
	 */
	public static boolean unzipFile(File zipFile, String unitPath,DownloadTask unit, AttrEntry[] subResList) {
		try {
			ZipFile zipFile2 = new ZipFile(zipFile);
			Enumeration<? extends ZipEntry> em = zipFile2.entries();
			byte[] buffer = new byte[1024];
			String strPath,str;
			while (em.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) em.nextElement();
				System.out.println("upZipFile ze.getName() = " + entry.getName());
				// Each entry goes to unitPath plus its name unless some AttrEntry target path ends
				// with that name, in which case the first such path is used. For example, entry
				// "roads.db" and target path "/data/roads.db" give unitPath + "/data/roads.db".
				str = unitPath + entry.getName();
				// 若属性列表中有以该条目名结尾的路径，使用该路径代替str
				for (AttrEntry att : subResList) {
					if (att.getTargetPath().endsWith(entry.getName())) {
						str = unitPath + att.getTargetPath();
						break;
					}
                }
				strPath = new String(str.getBytes("8859_1"),"");
				System.out.println("upZipFile str = " + strPath);
				// An entry that resolves outside unitPath closes the zip and throws, and the catch
				// turns this into false; files extracted before that entry stay on disk and the
				// archive is kept.
				if (!isInsideDir(new File(unitPath), new File(strPath))) {
					zipFile2.close();
					throw new IOException("Zip entry outside target directory: " + entry.getName());
				}
				
				new File(unitPath).mkdirs();
				if (entry.isDirectory()) {
					new File(strPath).mkdirs();
					continue;
				}
				new File(strPath).getParentFile().mkdirs();
				System.out.println("upZipFile ze.getName() = " + entry.getName());

				OutputStream out = new BufferedOutputStream(new FileOutputStream(strPath));
				InputStream in = new BufferedInputStream(zipFile2.getInputStream(entry));
				int readLen = 0;
				while ((readLen = in.read(buffer, 0, 1024)) != -1) {
					out.write(buffer, 0, readLen);
				}
				in.close();
				out.close();
			}
			zipFile2.close();
			System.out.println("upZipFile finish");
			
			// The archive is deleted only after every entry has been written.
			zipFile.delete();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * A separator is appended to the base before the prefix test so that "/data2/x" does not match
	 * base "/data". The base path itself does not match either, since it lacks the trailing
	 * separator.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.startsWith(prefix);
	}
	
	/**
	 * Builds a file under dir from a slash-separated name and creates the parent directories. A
	 * name with no slash returns dir itself rather than a file inside it.
	 */
	private static File createEntryFile(String dir, String name) {
		File file;

		String[] dirs;
		dirs = name.split("/");
		file = new File(dir);
		String substr;
		if (dirs.length > 1) { // name 中有目录结构
			for (int i = 0; i < dirs.length - 1; i++) {
				substr = dirs[i];
				try {
					substr = new String(substr.getBytes("8859_1"), "");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				file = new File(file, substr); // create parent
			}
			System.out.println("" + file);
			if (!file.exists()) {
				file.mkdirs(); // create parent
			}
			substr = dirs[dirs.length - 1]; // if file
			try {
				substr = new String(substr.getBytes("8859_1"), "");
				System.out.println("upZipFile substr = " + substr);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			file = new File(file, substr);
			System.out.println("" + file);
			return file;

		} else { // name 中无目录结构
			return file;
		}

	}
	
	
	/**
	 * 检查文件是否正常，仅在不做摘要校验时比较文件大小
	 * @param isMd5Verify
	 * @param fileSize
	 * @param md5
	 * @param file 文件
	 * @return
	 */
	private static boolean checkFile(boolean isMd5Verify, long fileSize, String md5, File file){
		// With isMd5Verify true the result is true for any file; with false, any length other than
		// fileSize gives false.
		long resultSize = file.length();
		if (!isMd5Verify && resultSize != fileSize) {
			System.out.println("");
			return false;
		}
		
		return true;
	}
	
	/** 读取文件首尾各100字节作抽样 */  
    private static byte[] readFileSignature(File file) {  
        // Returns 200 bytes, the first 100 followed by the last 100: it skips to length minus 100,
        // reads, then seeks back to 0. On an I/O error it returns null.
        int length = 100;  
        RandomAccessFile randomAccessFile = null;  
        try {  
            randomAccessFile = new RandomAccessFile(file, "");  
            randomAccessFile.skipBytes((int) (randomAccessFile.length() - length));  
            byte[] bufferfoot = new byte[length];
            randomAccessFile.read(bufferfoot, 0, length);  
            randomAccessFile.seek(0);  
            byte[] bufferhead = new byte[length];
            randomAccessFile.read(bufferhead);  
            byte[] buffer =concatBytes(bufferhead, bufferfoot);  
            
            return buffer;
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        } finally {  
            try {  
                if (randomAccessFile != null) {  
                	randomAccessFile.close();  
                }  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
        return null;
    }
	
    /**
     * The result length is the sum of both lengths: arrays of 100 and 100 give 200, with bytes1
     * starting at index 100. A null argument throws.
     */
    public static byte[] concatBytes(byte[] bytes0, byte[] bytes1) {
		int length0 = bytes0.length;
		int length1 = bytes1.length;
		byte[] transfer = new byte[length0 + length1];
		for (int i = 0; i < length0; i++) {
			transfer[i] = bytes0[i];
		}

		for (int i = 0; i < length1; i++) {
			transfer[length0 + i] = bytes1[i];
		}
		return transfer;
	}
	
	/**
	 * 删除数据时的临时下载文件
	 */
	public static void deleteTempFiles(DownloadTask down, AttrEntry[] subResList) {
		// 删除目录地址
		String unitPath = AppConfig.basePath;
		// The temp file is basePath + tmpDir + "/" + the task's file name: basePath "/sd/data" and
		// file "a.zip" give "/sd/data/tmp/a.zip". If basePath is unset, the path begins with
		// "null".
		String baseDir = AppConfig.basePath + AppConfig.tmpDir + "/"
				+ down.getFileName();

		// 删除临时文件
		String editOtherPath = baseDir + "";
		File editOtherFile = new File(editOtherPath);
		if (editOtherFile.exists()) {
			editOtherFile.delete();
			System.out.println("临时文件已删除:" + editOtherPath);
		}
		// 删除目标文件
		for (AttrEntry att : subResList) {
            // 取得目标地址
			String targetPath = unitPath + att.getTargetPath();
			// Each target is basePath plus an AttrEntry target path; files that do not exist are
			// skipped.
			File targetFile = new File(targetPath);
			if (targetFile.exists()) {
				targetFile.delete();
				System.out.println("目标文件已删除："+ targetPath);
			}
		}

	}

}
