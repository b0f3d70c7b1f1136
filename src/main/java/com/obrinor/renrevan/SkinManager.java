/*
 * Asks the version service whether a newer skin package exists and, when the server marks it
 * forced and its version code is above the one in the stored skin file name, downloads it and
 * renames it after that version code. downloadSkin fills the three version fields from the
 * response, and skinDownload later reads them to build the URL and the final file name, so a
 * download depends on a completed check. The static IS_NEXT_SKIN_CHANGE is shared with
 * MainMapActivity, which reads it when finishing to choose how old skin files are cleaned up.
 */
package com.obrinor.renrevan;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.commons.auth.RenreVanAuthManager;

import com.obrinor.common.Constants;
import com.obrinor.common.skin.SkinPlugin;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.service.version.v1.VersionCheckAttributionClient;
import com.obrinor.service.version.v1.model.VersionCheckAttributionResponse;
import com.obrinor.renrevan.utilities.FileUtil;
import com.obrinor.renrevan.utilities.SPUtil;
import com.obrinor.renrevan.utilities.SkinUtil;
import com.obrinor.renrevan.widget.DownloadHttp;
import com.obrinor.renrevan.widget.FileCallBack;
import com.google.gson.JsonObject;

import java.io.File;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 皮肤更新
 */
public class SkinManager {

    //服务器下发的强制更新皮肤标志
    public static boolean IS_NEXT_SKIN_CHANGE = true;
    private String mVersion_code = "";
    private String mVersion_name = "";
    private String mVersion_id = "";
    /**
     * The no-argument Handler binds to the looper of the creating thread; MainMapActivity creates
     * this object inside a main-thread Runnable, so the delayed download is posted to the main
     * thread.
     */
    private Handler handler = new Handler();


    public void downloadSkin(final Context context) {
        String skinName = SkinPlugin.PLUGIN_PACK_NAME;

        VersionCheckAttributionClient attributionClient = new VersionCheckAttributionClient();
        attributionClient.setAccessToken("YOUR_ACCESS_TOKEN");
        attributionClient.setAppName(skinName);
        attributionClient.setAppVersion("0.0.0");
        attributionClient.setVersionCode(0);
        attributionClient.setOs("android");
        if (null == attributionClient) {
            return;
        }
        attributionClient.enqueueCall(new Callback<VersionCheckAttributionResponse>() {

            @Override
            public void onResponse(Call<VersionCheckAttributionResponse> call, Response<VersionCheckAttributionResponse> response) {
                if (null != response.body()) {
                    String code = response.body().Code;
                    // A no-update code ends the callback before anything is stored or persisted.
                    if (code != null && code.replaceAll("\"", "").equals("M010011")) { //无更新
                        return;
                    }
                    if (code != null && (code.replaceAll("\"", "").equals("M010001") || code.replaceAll("\"", "").equals("10000"))) {
                        //更新皮肤信息
                        if (response.body().Appinfo != null) {
                            JsonObject jsonObject = response.body().Appinfo;
                            if (null != jsonObject) {
                                // Each field is overwritten only when present and non-empty after
                                // quote stripping, so a missing compulsiveUpdate keeps the static
                                // flag's previous value, which starts as true.
                                if (jsonObject.get("id") != null && !"".equals(jsonObject.get("id").toString().replaceAll("\"", "")))
                                    mVersion_id = jsonObject.get("id").toString().replaceAll("\"", "");
                                if (jsonObject.get("appName") != null && !"".equals(jsonObject.get("appName").toString().replaceAll("\"", "")))
                                    mVersion_name = jsonObject.get("appName").toString().replaceAll("\"", "");
                                if (jsonObject.get("versionCode") != null && !"".equals(jsonObject.get("versionCode").toString().replaceAll("\"", "")))
                                    mVersion_code = jsonObject.get("versionCode").toString().replaceAll("\"", "");
                                if (jsonObject.get("compulsiveUpdate") != null && !"".equals(jsonObject.get("compulsiveUpdate").toString().replaceAll("\"", "")))
                                    IS_NEXT_SKIN_CHANGE = jsonObject.get("compulsiveUpdate").toString().replaceAll("\"", "").equals("true");
                            }
                        }

                        Log.i("SkinManager", "id:" + mVersion_id + " versionname: " + mVersion_name + " versioncode: " + mVersion_code + " version force: " + IS_NEXT_SKIN_CHANGE);
                        // The flag is persisted before the download decision, whatever that
                        // decision is.
                        SPUtil.setSkinChange(IS_NEXT_SKIN_CHANGE);
                        // The download starts 2000 ms after the decision and only when forced and
                        // newer, for example force true with server code 12 over a stored name of
                        // 10.
                        if (isDownloadApk(IS_NEXT_SKIN_CHANGE, mVersion_code))
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    skinDownload(context);
                                }
                            }, 2000);
                    } else {
                        String errorMsg = response.body().Message;
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionCheckAttributionResponse> call, Throwable t) {
            }
        });
    }

    //检查是否需要更新

    /**
     * @param is_skin_change true 强制更新皮肤
     * @param version_code   服务器的皮肤版本号
     * @return 是否更新
     */
    private boolean isDownloadApk(boolean is_skin_change, String version_code) {
        // Both conditions are required: an update that is not forced is never downloaded, however
        // new its version code.
        if (is_skin_change && isVersionCodebigger(version_code))
            return true;
        return false;
    }


    /**
     * 判断服务器版本是否大于本地版本
     *
     * @param version_code
     * @return
     */
    private boolean isVersionCodebigger(String version_code) {
        String fileName = SkinUtil.getSkinFileName();
        Log.i("SkinManager", "fileName:" + fileName);
        Log.i("SkinManager", "versionCode:" + version_code);
        // No stored skin file name counts as older, so true is returned. A parse failure leaves
        // values at 0: server "12" with an unparseable file name compares 12 > 0 and returns true,
        // while an unparseable server code stops before the name is parsed and compares 0 > 0,
        // returning false.
        if (null != fileName) {
            int code = 0;
            int name = 0;
            try {
                code = Integer.parseInt(version_code);
                name = Integer.parseInt(fileName);
                Log.i("SkinManager", "code:" + code + " name:" + name);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("SkinManager", "error message:" + e.getMessage());
            }
            Log.i("SkinManager", "2code:" + code + " name:" + name);
            return code > name;
        }
        return true;
    }

    private void skinDownload(Context context) {
        // The id stored by the last check selects which package the service returns.
        String url = Constants.VERSION_BASE_UPDATE_API_URL + "/console/apps/v1/download?id=" + mVersion_id + "&accessToken=YOUR_ACCESS_TOKEN";
        Log.i("SkinManager", "url: " + url);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", RenreVanAuthManager.getInstance(context).getAccessToken())
                .build();
        okhttp3.Call call = DownloadHttp.getHttpClient()
                .newCall(request);
        // The body is first written as skin.apk in the skin directory, then on success renamed to
        // that directory path plus the version code, so code 12 gives a name ending in 12.apk.
        call.enqueue(new FileCallBack(FileUtil.getSkinAPKFilePath(RenreVanManager.getApplicationContext()), "skin.apk") {


            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onSuccess(File ret, okhttp3.Call call, okhttp3.Response response) {
                Log.i("SkinManager", "download success " + ret.getName());
                SkinManager.rename(ret, FileUtil.getSkinAPKFilePath(RenreVanManager.getApplicationContext()) + mVersion_code + ".apk");
            }

            @Override
            public void onDownloadFailed(String error) {
                ToastHelper.showToast("下载文件异常，错误代码：" + error);
                Log.i("SkinManager", "onDownloadFailed " + error);
            }

        });
    }

    /**
     * 对文件重命名
     * @param oldFile
     * @param newName
     * @return
     */
    public static boolean rename(File oldFile, String newName) {
        // Returns false for a missing source and when the target already exists or renameTo fails;
        // a newName equal to the source's bare file name counts as done without touching the file.
        if (oldFile == null || !oldFile.exists()) {
            return false;
        }
        if (newName.equals(oldFile.getName())) {
            return true;
        }
        File newFile = new File(newName);
        if (!newFile.exists() && oldFile.renameTo(newFile)) {
            return true;
        }
        return false;
    }
}
