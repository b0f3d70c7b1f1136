/*
 * Checks a remote globaldb resource for a new version of the global database file and downloads it
 * when the version differs. checkGlobalDbUpdate stores the local version and the target path in
 * fields, then sends an asynchronous GET built by getGlobalDbCall. The callback reads code and
 * resultValue from the JSON reply, compares the version strings and passes the file URL and MD5 to
 * downloadFile. downloadFile fetches the file with a new OkHttp client, writes it to a temporary
 * file while hashing it, and moves it onto the target only after any expected hash matches.
 * Outcomes are written to the log only.
 */
package cn.renrevan.api.navi.offline;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.http.NewHttpClient;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.logger.LogManager;
import cn.renrevan.commons.utils.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobaldbUtil {
    private final String TAG = GlobaldbUtil.class.getSimpleName();
    private Context mContext;
    private String token;
    /**
     * Local version and target path from the latest checkGlobalDbUpdate call. They are read later
     * on HTTP callback threads, so a second call before an earlier check finishes changes that
     * check's comparison and download target.
     */
    private String curVersion;
    private String savePath;
    public GlobaldbUtil(Context context){
        mContext = context;
    }

    /**
     * The value from Constants is overwritten at once, so the request always goes to the
     * RenreVanManager base URL with the globaldb resource path appended.
     */
    public RequestCall getGlobalDbCall(){
        String baseUrl = Constants.getApiBaseUrl();
        baseUrl = RenreVanManager.getApiBaseUrl();
        Log.d(TAG,"getGlobalDbCall() baseurl="+baseUrl);
        baseUrl += "/offlinemap/v1/resource/globaldb";
        RequestCall call = NewHttpClient.get()
                .url(baseUrl)
                .build();
        return call;
    }

    public interface OnGlobalDbListener{
        void onUpdateResult(GlobaldbBean result);
        void onFailure(Throwable throwable);
    }

    // 检测文件更新，若有更新并下载
    public void checkGlobalDbUpdate(String version, String savepath){
        Log.d(TAG,"checkGlobalDbUpdate() version="+version+" ,savepath= "+savepath);
        // Both fields must be set before the request is sent, because the asynchronous callback
        // reads them instead of taking them as arguments.
        curVersion = version;
        savePath = savepath;
        checkGlobalDbAsync();
    }
    /**
     * Returns null when the text is empty, is not valid JSON or has no resultValue object. Fields
     * missing inside resultValue become empty strings through optString and do not cause a
     * failure.
     */
    private GlobaldbBean getResult(String result){
        GlobaldbBean globaldbBean = null;
        String size = "";
        String path = "";
        String dataformat = "";
        String version = "";
        String md5 = "";
        if(!TextUtils.isEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                if (obj != null) {
                    JSONObject resultObj = obj.optJSONObject("resultValue");
                    if (resultObj != null) {
                        size = resultObj.optString("size");
                        path = resultObj.optString("path");
                        dataformat = resultObj.optString("dataformat");
                        version = resultObj.optString("version");
                        md5 = resultObj.optString("md5");

                        globaldbBean = new GlobaldbBean();
                        globaldbBean.setSize(size);
                        globaldbBean.setPath(path);
                        globaldbBean.setDataformat(dataformat);
                        globaldbBean.setVersion(version);
                        globaldbBean.setMd5(md5);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return globaldbBean;
    }
    /**
     * Passes a null digest, so the MD5 comparison below is skipped. savePath must already have
     * been set by checkGlobalDbUpdate.
     */
    public void downloadFile(String url){
        downloadFile(url, null);
    }

    private void downloadFile(String url, final String md5){
        // Captured before the asynchronous request, so totalTime below includes the wait for the
        // response as well as the transfer.
        long startTime = System.currentTimeMillis();
        Log.i(TAG,"downloadFile() url="+url);
        Log.i(TAG,"startTime="+startTime);
        // A null or empty URL sends no request and logs nothing further.
        if(!TextUtils.isEmpty(url)){
            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    Log.i(TAG, "download failed");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        is = response.body().byteStream();
                        response.body().contentLength();
                        File file = new File(GlobaldbUtil.this.savePath);
                        Log.i(TAG,"path = "+file.getPath());
                        // The body goes to savePath plus .tmp first. The target file is touched
                        // only at the rename, after the whole body has been written and any
                        // expected MD5 has matched, so a failed or partial download leaves the
                        // existing file in place.
                        File tmpFile = new File(file.getPath() + ".tmp");
                        // The digest is updated with the same bytes and lengths as the file write,
                        // so it covers exactly what was stored.
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        fos = new FileOutputStream(tmpFile);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            digest.update(buf, 0, len);
                        }
                        fos.flush();
                        fos.close();
                        // Cleared so the finally block does not close this stream a second time.
                        fos = null;
                        // The expected hash is trimmed and compared case-insensitively with the
                        // lowercase hex from toHex. A null or empty expected value skips
                        // verification.
                        if (!TextUtils.isEmpty(md5)
                                && !md5.trim().equalsIgnoreCase(toHex(digest.digest()))) {
                            tmpFile.delete();
                            Log.i(TAG, "download failed, md5 mismatch");
                            return;
                        }
                        // If the first rename fails, the existing target is deleted and the rename
                        // is tried once more. If that also fails, the temp file is removed and the
                        // IOException is handled by the catch below.
                        if (!tmpFile.renameTo(file)) {
                            file.delete();
                            if (!tmpFile.renameTo(file)) {
                                tmpFile.delete();
                                throw new IOException("rename failed");
                            }
                        }
                        Log.i(TAG, "download success");
                        long totalTime = System.currentTimeMillis()-startTime;
                        Log.i(TAG,"totalTime="+totalTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "download failed");
                    } finally {
                        if (is != null){
                            try {
                                is.close();
                            } catch (IOException e) {
                            }
                        }
                        if (fos != null){
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            });
        }
    }

    private void saveFile(){

    }

    /**
     * Each byte is masked with 0xff so negative values print as two unsigned digits. For example,
     * byte -1 gives ff and byte 10 gives 0a, so a 16-byte MD5 yields 32 characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Reads only resultValue.md5. It returns an empty string when the text is empty, unparsable or
     * lacks resultValue, and an empty value makes downloadFile skip verification.
     */
    private String getMd5(String result){
        String md5 = "";
        if(!TextUtils.isEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                JSONObject resultObj = obj.optJSONObject("resultValue");
                if (resultObj != null) {
                    md5 = resultObj.optString("md5");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return md5;
    }

    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * A download starts only when three conditions hold: the server code is 10000, resultValue
     * exists, and its version differs from curVersion.
     */
    private void checkGlobalDbAsync(){
        getGlobalDbCall().executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, Response response, String result) throws IOException {
                Log.d(TAG,"checkGlobalDbAsync() onResponse() ");
                if(result != null){
                    int errorCode = getErrorCode(result);
                    // Any other code is logged under that code and ends the check without a
                    // download.
                    if(errorCode != 10000){
                        LogManager.writeProgramLog(errorCode, errorCode+"", TAG, "checkGlobalDbAsync");
                        return;
                    }
                    GlobaldbBean globaldbBean = getResult(result);
                    if(globaldbBean == null){
                        Log.d(TAG,"checkGlobalDbAsync() no resultValue");
                        return;
                    }
                    // 与本地版本比较，不一致则下载平台文件
                    String newVersion = globaldbBean.getVersion();
                    Log.d(TAG,"checkGlobalDbAsync() cur="+curVersion+" , new="+newVersion);
                    // This is plain string inequality, not an ordering. With curVersion 3 and a
                    // server version of 2, the file is still downloaded.
                    if(!curVersion.equals(newVersion)){
                        downloadFile(globaldbBean.getPath(), getMd5(result));
                    }
                }else{
                    // A null body is logged under code 10002.
                    LogManager.writeProgramLog(10002, "json为空", TAG, "checkGlobalDbAsync");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG,"checkGlobalDbAsync() onFailure() "+e.toString());
            }
        });
    }
    /**
     * Defaults to 10000, the value the caller treats as success, when the text is empty or is not
     * valid JSON. Such a reply passes the code check and then stops at the null result of
     * getResult.
     */
    private int getErrorCode(String result){
        int code = 10000;
        if(!TextUtils.isEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                code = Integer.parseInt(obj.optString("code"));
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return code;
    }
}
