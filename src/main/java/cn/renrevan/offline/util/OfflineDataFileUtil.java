/*
 * Stores and reads storage paths in the private SharedPreferences file "base_path".
 * checkPathIsCanUse accepts a path only if it names an existing directory that can be both read
 * and written. The map base path uses a key chosen by API level, and the setter and getter apply
 * the same rule so they meet on one key. Setting the current offline-data path first copies a
 * differing old value under the same key with "_before" appended.
 */
package cn.renrevan.offline.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

public class OfflineDataFileUtil {
	/**
	 * This key holds the current offline-data path. Appending "_before" to it gives the key for
	 * the previous value.
	 */
	private final static String PATH_FLAG_OFFLINE_DATA_STORAGE = "offline_data_storage";

	public static boolean checkPathIsCanUse(String rootPath) {
		// A null or empty path fails at once without touching the file system.
		if (!TextUtils.isEmpty(rootPath)) {
			File file = new File(rootPath);
			if (file.exists() && file.isDirectory() && file.canWrite() && file.canRead()) {
				return true;
			}
		}
		return false;
	}
	
	public static void setMapBaseDBStorage(Context context, String path)
	{
		String string_flag = "";
		// SDK_INT above 18 means API 19 and later store the path under a separate key from older
		// levels.
		if (Build.VERSION.SDK_INT > 18)
		{
			string_flag = "map_base_path_v44";
		}
		else
		{
			string_flag = "map_base_path";
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("base_path", Context.MODE_PRIVATE);
		if (sharedPreferences != null)
		{
			Editor editor = sharedPreferences.edit();
			if (editor != null)
			{
				// commit writes the change to disk synchronously.
				editor.putString(string_flag, path).commit();
			}
		}
	}
	
	public static String getMapBaseDBStorage(Context context)
	{
		String string_flag = "";
		if (Build.VERSION.SDK_INT > 18)
		{
			string_flag = "map_base_path_v44";
		}
		else
		{
			string_flag = "map_base_path";
		}
		SharedPreferences preferences = context.getSharedPreferences("base_path", Context.MODE_PRIVATE);
		// Returns an empty string when nothing has been saved for this API level's key.
		String mapBasePath = preferences.getString(string_flag, "");
		return mapBasePath;
	}
	
	public static String getCurrentOfflineDataStorage(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("base_path", Context.MODE_PRIVATE);
		String note = preferences.getString(PATH_FLAG_OFFLINE_DATA_STORAGE, "");
		return note;
	}
	
	public static void setCurrentOfflineDataStorage(Context context, String note) {
		SharedPreferences preferences = context.getSharedPreferences("base_path", Context.MODE_PRIVATE);
		// backup
		String lastNote = preferences.getString(PATH_FLAG_OFFLINE_DATA_STORAGE, "");
		// The backup is written only when the value changes. On the first call, lastNote is the
		// default "", so setting "x" stores "" as the before value.
		if (lastNote != null && !lastNote.equals(note)) {
			// apply, available from API 9, updates memory at once and writes to disk in the
			// background. Older levels use the synchronous commit instead.
			if (Build.VERSION.SDK_INT >= 9) {
				preferences.edit().putString(PATH_FLAG_OFFLINE_DATA_STORAGE+"_before", lastNote).apply();
			} else {
				preferences.edit().putString(PATH_FLAG_OFFLINE_DATA_STORAGE+"_before", lastNote).commit();
			}
		}
		// set current
		if (Build.VERSION.SDK_INT >= 9) {
			// The backup and the current value are written in two separate edits.
			preferences.edit().putString(PATH_FLAG_OFFLINE_DATA_STORAGE, note).apply();
		} else {
			preferences.edit().putString(PATH_FLAG_OFFLINE_DATA_STORAGE, note).commit();
		}
	}
	
	public static String getOfflineDataExternalSDCardStorage(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("base_path", Context.MODE_PRIVATE);
		// Returns an empty string when no value is saved under this key.
		String note = preferences.getString("offline_data_storage_sdcard", "");
		return note;
	}
}
