/*
 * Fetches the datastore JSON catalog and records its groups and files in the download database.
 * startDownload keeps the listener, context and database in static fields and checks for an active
 * network. It then starts an async download whose text reaches uiHandler as message what 0.
 * uiHandler passes that text to handleDatastoreJson and reports through listener.onResult, with
 * code 0 on success and 1, 3 or 5 on failure. handleDatastoreJson makes sure a root record exists,
 * then either flags existing rows as updated or parses the list through parseDataList, which
 * writes attr and item rows per file through parseFileEntry. The parse methods rely on the static
 * dbHelper, so startDownload must run first.
 */
package app.offlinedata;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.minemap.download.offlinednload.DownloadListener;

import app.downloaddb.DownloadDatabase;
import app.downloadmodel.AttrEntry;
import app.downloadmodel.DataVersion;
import app.downloadmodel.DownloadGroup;
import app.downloadmodel.DownloadTask;
import net.DownloadAsyncTask;
import net.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoader {
	
	/**
	 * Shared by every static method; each startDownload call replaces the listener, context and
	 * database kept by the previous one.
	 */
	private static DownloadListener listener;
	private static Context context;
	private static DownloadDatabase dbHelper;
	/**
	 * The no-argument Handler binds to the looper of the thread that initializes this class.
	 * Message what 0 carries the catalog text in obj, what 1 and what 5 become error codes 1 and
	 * 5, and other values are ignored.
	 */
	private static Handler uiHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
        	switch (msg.what) {
        	case 0:
        		try{
        			// A null obj becomes the text "null", which is not empty, so it reaches the
        			// parse and ends in the catch with code 5; only an empty string gives code 3.
        			if(!TextUtils.isEmpty(String.valueOf(msg.obj))){
        				JSONObject json = new JSONObject(msg.obj.toString());
        				if (handleDatastoreJson(json, context)) {
        					listener.onResult(0, 0, null);
        				} else {
        					listener.onResult(-1, 5, null);
        				}
        			} else {
        				listener.onResult(-1, 3, null);
        			}
        		}catch(Exception e){
        			e.printStackTrace();
        			listener.onResult(-1, 5, null);
        		}
        		break;
        	case 1:
        		listener.onResult(-1, 1, null);
        		break;
        	case 5:
        		listener.onResult(-1, 5, null); // 无法获取资源目录信息
        		break;
			default:
				break;
			}
        }
	};
	
	/**
	 * <pre>
	 * 网络请求 资源目录 数据文件 
	 * 访问网络失败  返回错误码 1
	 * 获取目录数据为空 返回错误码3
	 * 解析资源目录文件失败     返回错误码5 （资源最外层，无法继续进行）
	 * </pre>
	 * @param ls
	 * @param context
	 */
	public static void startDownload(Context context, DownloadListener ls){
		// Stored statically so uiHandler and the parse methods can reach them after this method
		// returns.
		listener = ls;
		DataLoader.context = context;
		dbHelper = DownloadDatabase.getInstance(context);
		
		NetworkInfo networkInfo = NetworkUtils.getInstance(DataLoader.context).getConnectivityManager().getActiveNetworkInfo();
		// With no active network, code 1 is reported at once and neither the thread nor the
		// download is started.
		if (networkInfo == null) {
			listener.onResult(-1, 1, null);
			return;
		}
		
		// getLooper waits until the started thread has prepared its looper, so start must come
		// before it.
		LoaderThread raiThread = new LoaderThread("database", uiHandler);
		raiThread.start();
		new Handler(raiThread.getLooper(), raiThread);

		dbHelper.getRoot();
		// uiHandler is given the 0 passed here; its case 0 is where the downloaded catalog text is
		// parsed.
		new DownloadAsyncTask(uiHandler, 0).execute(new String[]{AppConfig.datastoreUrl});
		
	}
	
	/**
	 * 解析datastore.json
	 * @param list
	 * @param context
	 * @return 是否成功
	 */
	public static boolean handleDatastoreJson(JSONObject list, Context context){
		try {
			// 1 若无根记录，先插入一条根记录
			boolean isUpdate = false;
			// isUpdate becomes true only when a root record exists and its isUpdate value is
			// non-empty. A missing root gets a new one inserted, and parsing goes on as a first
			// load.
			DataVersion root = dbHelper.getRoot();
			if (root != null) {
				String isUpdateStr = root.getIsUpdate();
				if (!TextUtils.isEmpty(isUpdateStr)) {
					isUpdate = true;
				}
			} else {
				createTempRecord();
			}
			
			// 2 创建各记录
			String downloadStr = list.getString("datastore");
			// On an update no entries are parsed; rows of types 1, 2 and 3 get isUpdate set to 1.
			// The else branch runs only when isUpdate is false, so parseDataList always receives
			// false here.
			if (isUpdate) {
				// 如果已经下载过，将类型为 1、2、3 的记录 isupdate 改为 1
				dbHelper.updateIsUpdateByType(1, "1,2,3");
			} else if (!parseDataList(downloadStr, isUpdate)) {
				// A parse failure returns before the root record is updated with the new catalog
				// text, so the stored root keeps its earlier content.
				return false;
			}

			// 3 更新根记录
			dbHelper.updateJsonRoot(downloadStr, 0d, "0");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 初始化记录，
	 * --> 先向数据库添加一条根记录
	 * @return
	 */
	private static boolean createTempRecord(){
		// The root id is the current time in milliseconds. handleDatastoreJson ignores the boolean
		// result, so a failed insert only prints a trace.
		try {
			DataVersion root = new DataVersion();
			root.setId(String.valueOf(System.currentTimeMillis()));
			dbHelper.insertRoot(root);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Expects an object whose "data" field holds an array of named groups, each with its own
	 * "data" array of file entries. Only the first group whose name equals the literal is stored,
	 * as type 3 with an id hashed from its name; its files go to parseFileEntry with index 4, and
	 * the loop then stops. Input without such a group writes nothing and still returns true.
	 */
	private static boolean parseNestedData(String downloadStr, boolean isUpdate){
		try {
			if (!TextUtils.isEmpty(downloadStr)) {
				JSONObject json = new JSONObject(downloadStr);
				JSONArray array = new JSONArray(json.getString("data"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					String name = item.getString("name");
					DownloadGroup dn = new DownloadGroup(); // 下载项
					dn.setId(FileUtils2.hashString(name)); // id
					if("增强版电子眼".equals(name)){ // 如果是增强版，只考虑增强版
						dn.setName(name);
						dn.setType(3); // checkbox
						if(!isUpdate){
							// On an update the group row is left as it is, while its files are
							// still passed on with isUpdate set.
							dbHelper.insertName(dn);
						}
						
						JSONArray array2 = new JSONArray(item.getString("data"));
						for (int j = 0; j < array2.length(); j++) {
							JSONObject item2 = array2.getJSONObject(j);
							// The result of parseFileEntry is ignored, so a bad entry neither
							// stops the remaining ones nor changes the return value.
							parseFileEntry(item2, dn, 4, isUpdate);
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * <pre>
	 * 解析季度目录列表
	 * - 每个目录
	 * 		+ 插入 name 表（即insert item group）
	 * - 每一个文件
	 * 		+ 插入 item 表（即 item info）
	 * 		+ 插入 item_attr 表（即 attr）
	 * 
	 * </pre>
	 * @param list
	 * @param isUpdate
	 * @return 是否成功
	 */
	private static boolean parseDataList(String list, boolean isUpdate){
		// Expects a JSON array of quarter directories, each with name, dataId, version and
		// updatePaths; only the fileList of the first updatePaths element is read.
		try {
			if (!TextUtils.isEmpty(list)) {
				JSONArray array = new JSONArray(list);
				for (int i = 0; i < array.length(); i++) { // 季度目录
					JSONObject item = array.getJSONObject(i);
					String name = item.getString("name"); // 季度目录的名字
					String dataId = item.getString("dataId"); // 季度目录的 id
					// The version value is discarded, but getDouble still throws when it is
					// missing or not numeric, which fails the whole parse.
					item.getDouble("version");
					DownloadGroup dn = new DownloadGroup(); // 下载项
					dn.setId(dataId);
					dn.setName(name);
					dn.setType(2);
					JSONArray array2 = new JSONArray(item.getString("updatePaths")); // 季度目录 数据文件数组
					// An empty updatePaths array makes getJSONObject(0) throw, so the method
					// returns false.
					JSONArray array3 = new JSONArray(array2.getJSONObject(0).get("fileList").toString()); // 数据文件数组的 fileList
					for (int j = 0; j < array3.length(); j++) {
						JSONObject item2 = array3.getJSONObject(j);
						// The index is 2 plus the file's position, so the first file gets 2 and
						// the third gets 4. A failing entry returns false at once; rows written
						// for earlier files stay, and the group row is not inserted.
						if (!parseFileEntry(item2, dn, 2+j, isUpdate)) {
							return false;
						}
					}
					
					// The group row is written only after all of its files have been parsed.
					if (!isUpdate) {
						dbHelper.insertName(dn);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Public entry to parseNestedData, with the same input layout and result.
	 */
	public static boolean parseDataTree(String data, boolean isUpdate) {
		return parseNestedData(data, isUpdate);
	}
	
	/**
	 * Walks the same data and group layout as parseNestedData. In each group it writes only the
	 * first file whose dataid, with its dots removed, equals id. Only file rows are written here;
	 * the group object only supplies its id.
	 */
	public static boolean parseDataById(String data, String id, boolean isUpdate) {
		try {
			if (!TextUtils.isEmpty(data)) {
				JSONObject json = new JSONObject(data);
				JSONArray array = new JSONArray(json.getString("data"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					String name = item.getString("name");
					DownloadGroup dn = new DownloadGroup(); // 下载项
					dn.setId(FileUtils2.hashString(name)); // id
					dn.setName(name);
					JSONArray array2 = new JSONArray(item.getString("data"));
					// 子节点
					if ("".equals(name)) {
						dn.setType(1);
						for (int j = 0; j < array2.length(); j++) {
							JSONObject item2 = array2.getJSONObject(j);
							String itemId = item2.getString("dataid");
							// The [.] pattern removes every dot, so a dataid of "1.2.3" is
							// compared as "123".
							itemId = itemId.replaceAll("[.]", "");
							if (itemId.equals(id)) {
								parseFileEntry(item2, dn,
										1, isUpdate);
								break;
							}
						}
					}else{
						dn.setType(2);
						for (int j = 0; j < array2.length(); j++) {
							JSONObject item2 = array2.getJSONObject(j);
							String itemId = item2.getString("dataid");
							itemId = itemId.replaceAll("[.]", "");
							if (itemId.equals(id)) {
								parseFileEntry(item2, dn, 2+j,
										isUpdate);
								break;
							}
						}
					}					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * <pre>
	 * 解析 datastore 文件节点
	 * 
	 * 先在attr表插入
	 * 再在item表插入
	 * </pre>
	 * @param item 当前文件对象
	 * @param name 所属季度对象
	 * @param itemIndex 所属季度的索引
	 * @param isUpdate 是否已经存在 item 表
	 * @return 是否成功
	 */
	private static boolean parseFileEntry(JSONObject item, DownloadGroup name, int itemIndex, boolean isUpdate){
		// Both the item id here and each attr id below are taken from the current time in
		// milliseconds.
		DownloadTask inf = new DownloadTask(); // 下载项下的子项
		inf.setId(String.valueOf(System.currentTimeMillis())); // id
		inf.setGroupId(name.getId()); // 所属下载项id
		try {
			// url, localPath, size, md5 and tables are all required. They are read before any
			// write, so a missing key returns false with nothing stored for this entry.
			String url = item.getString("url");
			String localPath = item.getString("localPath");
			long size = item.getLong("size");
			String md5 = item.getString("md5");
			// The file name is the text after the last slash: "a/b/c.zip" gives "c.zip", and a url
			// with no slash gives the whole url because lastIndexOf returns -1.
			String fileName = url.substring(url.lastIndexOf("/") + 1);
			JSONArray array3 = new JSONArray(item.getString("tables")); // 该数据文件内对应的表名称
			// 记录  item_attr 表
			AttrEntry dt = new AttrEntry();
			for (int k = 0; k < array3.length(); k++) {
				dt.setId(String.valueOf(System.currentTimeMillis()));
				dt.setTableName(array3.getString(k));
				dt.setFileName(fileName);
				if(isUpdate){
					dbHelper.updateAttr(fileName, dt);
				}else{
					dbHelper.insertAttr(dt);
				}
			}
			// 记录 item_info 表
			inf.setFileName(fileName);//数据文件的 fileName
			inf.setIndex(itemIndex);//函数调用那里传过来的 itemIndex
			inf.setLocalPath(localPath);//数据文件的 localPath
			inf.setUrl(url);//数据文件的 url
			inf.setSize(size); //数据文件的 文件大小
			inf.setMd5(md5);
			// On both insert and update the entry starts at state 1, with nothing downloaded, zero
			// progress and no failures.
			inf.setState(1); // 初始化传 1
			inf.setDownloadedSize(0L); // 已下载大小 初始化为 0
			inf.setProgress(0);
			inf.setFailCount(0);
			
			if(isUpdate){
				dbHelper.updateItemInfo(fileName, inf);
			}else{
				dbHelper.insertItemInfo(inf);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 后台线程，处理消息并回复到 replyHandler
	 */
	private static class LoaderThread extends HandlerThread implements Handler.Callback{
		
        /**
         * This is the uiHandler passed from startDownload, which maps what 1 to error code 1 and
         * ignores what 2.
         */
        private Handler replyHandler;

        public LoaderThread(String name, Handler replyHandler) {
            super(name);
            this.replyHandler = replyHandler;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
				if (msg.what == 1) {
					switch (msg.arg1) {
					case 0:
						 if(!TextUtils.isEmpty(String.valueOf(msg.obj))){
							JSONObject json = new JSONObject(msg.obj.toString());
							handleDatastoreJson(json, context);
						 } 
						break;
					case 1:{
						replyHandler.sendEmptyMessage(1);
						return true;
					}
					case 2:{
						replyHandler.sendEmptyMessage(2);
						return true;
					}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
            
            return true;
        }
    }
	
}
