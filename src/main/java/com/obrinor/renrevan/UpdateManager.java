/*
 * Checks a version service for a newer build of the app and shows either an update prompt or a
 * notice dialog. It downloads the package to a per-id file in the app's package directory, checks
 * its hash against the server's check code, and hands it to the system installer. Network
 * callbacks post to a Handler on the thread that built the manager, and that Handler drives the
 * UI: progress text, starting a download, and the finish-and-install step. The parsed version
 * fields, mSavePath, and the stored package id and length are shared between steps, so checkUpdate
 * must run before the dialog and download methods.
 */
package com.obrinor.renrevan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.renrevan.api.storage.FileSource;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.Constants;
import com.obrinor.common.utils.MD5Util;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.common.widget.CommonDialog;
import com.obrinor.service.version.v1.VersionAttributionClient;
import com.obrinor.service.version.v1.VersionCheckAttributionClient;
import com.obrinor.service.version.v1.model.VersionCheckAttributionResponse;
import com.obrinor.renrevan.utilities.FileUtil;
import com.obrinor.renrevan.widget.DownloadHttp;
import com.obrinor.renrevan.widget.FileCallBack;
import com.obrinor.renrevan.widget.UpdateBaseDialog;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds the update state for one check-and-install cycle. Fields filled by one response keep their
 * values into later calls on the same instance, unless a later response supplies a non-empty
 * replacement.
 */
public class UpdateManager {

    /**
     * Message codes for mUpdateProgressHandler: start a download, refresh the percentage, or
     * finish and install.
     */
    private static final int DOWNLOAD_FILE = 0;
    private static final int DOWNLOADING = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static int lastProgress;
    private Context mContext;
    /**
     * Last progress value taken from the download callback. It is read by the Handler when it
     * handles a DOWNLOADING message.
     */
    private int mProgress = 0;
    private ProgressBar mProgressBar;
    private TextView mTvProgressBar;
    private boolean mIsCancel = false;
    /**
     * Parsed fields from the server's Appinfo object. Each defaults to empty, zero or false, and
     * is overwritten only by a present, non-empty value.
     */
    private String mVersion_code = "";
    private String mVersion_name = "";
    private String mVersion_desc = "";
    private String mVersion_reserved = "";
    private String mVersion_notice = "";
    private int mVersion_length = 0;
    private String mVersion_id = "";
    /**
     * Expected hash of the downloaded package. The DOWNLOAD_FINISH step skips the hash comparison
     * while this is empty.
     */
    private String mCheckCode = "";
    private boolean mVersion_force = false;
    /**
     * Set by checkUpdate. When true, the check shows a spinner and reports "up to date" and server
     * messages as toasts. When false, it stays silent unless an update or notice is found.
     */
    private boolean fromSetting = false;
    /**
     * One ProgressDialog shared by initDialog and initDownloadDialog, so dissmissDialog closes
     * whichever of them is showing.
     */
    private ProgressDialog initDialog;
    private UpdateBaseDialog updateBaseDialog;
    /**
     * Directory for the downloaded package, set by showNoticeDialog and the download methods.
     * installAPK and the hash check read it, so it must be set before either runs.
     */
    private String mSavePath;

    @SuppressLint("HandlerLeak")
    private Handler mUpdateProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOADING:
                    // Percentage is progress divided by the bar's max, truncated by the int cast.
                    // For example, max 100 and progress 37 gives 0.37 and "37%", while max 200 and
                    // progress 37 gives 0.185 and "18%". Float division means a zero max does not
                    // throw.
                    mProgressBar.setProgress(mProgress);
                    int max = mProgressBar.getMax();
                    int progress = mProgressBar.getProgress();
                    float sum = (float) (progress) / max;
                    int start = (int) (sum * 100);
                    mTvProgressBar.setText(start + "%");
                    break;
                case DOWNLOAD_FILE:
                    // Sent when the user taps the upgrade button. Control goes through the
                    // install-permission check before the download starts.
                    installProcess();
                    break;
                case DOWNLOAD_FINISH:// 安装文件
                    // Closes the progress dialog and removes the cached database before the
                    // installer is launched.
                    dissmissDialog();
                    deleteCacheDb();

                    // The hash is compared only when both the save path and the server check code
                    // are known. If the hash is null or matches, or either value is empty,
                    // installation goes straight to installAPK below.
                    if (!TextUtils.isEmpty(mSavePath) && !TextUtils.isEmpty(mCheckCode)) {
                        // The file is hashed twice here, once for the null test and once for the
                        // comparison. On a mismatch, a confirm dialog is shown and the method
                        // returns, so installAPK runs only if the user confirms.
                        if (MD5Util.getFileSHA256(new File(mSavePath, SharedPreferencesUtil.getApkUrlId() + ".apk")) != null
                                && !MD5Util.getFileSHA256(new File(mSavePath, SharedPreferencesUtil.getApkUrlId() + ".apk")).equals(mCheckCode)) {
                            new CommonDialog(mContext, R.style.dialog, "继续安装", new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        installAPK();
                                        dialog.dismiss();
                                    }
                                }
                            }).setTitle("安装包sha256校验异常: 可能为非官方提供。是否继续安装？").show();
                            return;
                        }
                    }

                    installAPK();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies the API base URL into the shared static Constants field. Every later client and
     * download URL in this class reads it, so construction must come before any request.
     */
    public UpdateManager(Context context) {
        Constants.VERSION_BASE_UPDATE_API_URL = cn.renrevan.commons.Constants.getApiBaseUrl();
        mContext = context;
    }

    /**
     * Sends the installed package name, versionName and versionCode to the check service, and acts
     * on the reply. If the package lookup fails, the client stays null and no request is sent.
     */
    public void checkUpdate(final boolean val) {
        fromSetting = val;
        //判断是否需要弹出加载提示框
        if (val) {
            initDialog();
        }
        VersionCheckAttributionClient client = null;
        if (mContext != null) {
            try {
                //获取当前app的包名
                String app_name = mContext.getPackageName();
                //获取当前app的版本号
                String app_version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                int version_code = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
                client = new VersionCheckAttributionClient();
                client.setAccessToken("YOUR_ACCESS_TOKEN");
                client.setAppName(app_name);
                client.setAppVersion(app_version);
                client.setVersionCode(version_code);
                client.setOs("android");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (client != null) {
                // The response is handled asynchronously. A failure only closes the spinner and
                // logs, and never shows a message to the user.
                client.enqueueCall(new Callback<VersionCheckAttributionResponse>() {
                    @Override
                    public void onResponse(Call<VersionCheckAttributionResponse> call, Response<VersionCheckAttributionResponse> response) {
                        dissmissDialog();
                        if (response.body() != null) {

                            // Response values arrive with JSON quotes still attached, so every
                            // comparison below strips double quotes first.
                            String Code = response.body().Code;

                            // A code of M010011 ends the check, with a toast only when the check
                            // came from settings. M010001 and 10000 go on to parse Appinfo. Any
                            // other code with a Message shows that message, again only from
                            // settings.
                            if (Code != null && Code.replaceAll("\"", "").equals("M010011")) {
                                if (val) {
                                    ToastHelper.showToast("已是最新版本");
                                }
                                return;
                            }

                            if (Code != null
                                    && (Code.replaceAll("\"", "").equals("M010001")
                                    || Code.replaceAll("\"", "").equals("10000"))) {

                                if (response.body().Appinfo != null) {
                                    JsonObject jobj = response.body().Appinfo;
                                    if (jobj != null) {
                                        // JsonElement.toString() returns a JSON string with its
                                        // surrounding quotes, which is why each value has its
                                        // quotes removed before the emptiness test and assignment.
                                        if (jobj.get("id") != null && !"".equals(jobj.get("id").toString().replaceAll("\"", ""))) {
                                            mVersion_id = jobj.get("id").toString().replaceAll("\"", "");
                                        }
                                        if (jobj.get("appName") != null && !"".equals(jobj.get("appName").toString().replaceAll("\"", ""))) {
                                            mVersion_name = jobj.get("appName").toString().replaceAll("\"", "");
                                        }
                                        if (jobj.get("appVersion") != null && !"".equals(jobj.get("appVersion").toString().replaceAll("\"", ""))) {
                                            mVersion_code = jobj.get("appVersion").toString().replaceAll("\"", "");
                                        }
                                        if (jobj.get("note") != null && !"".equals(jobj.get("note").toString().replaceAll("\"", ""))) {
                                            mVersion_desc = jobj.get("note").toString().replaceAll("\"", "");
                                        }
                                        if (jobj.get("compulsiveUpdate") != null && !"".equals(jobj.get("compulsiveUpdate").toString().replaceAll("\"", ""))) {
                                            // Force mode is on only when the value reads exactly
                                            // true. Any other non-empty value turns it off, and an
                                            // absent value leaves the previous setting.
                                            mVersion_force = jobj.get("compulsiveUpdate").toString().replaceAll("\"", "").equals("true");
                                        }
                                        if (jobj.get("checkcode") != null && !"".equals(jobj.get("checkcode").toString().replaceAll("\"", ""))) {
                                            mCheckCode = jobj.get("checkcode").toString().replaceAll("\"", "");
                                        }
                                        if (jobj.get("reserved") != null && !"".equals(jobj.get("reserved").toString().replaceAll("\"", ""))) {
                                            mVersion_reserved = jobj.get("reserved").toString().replaceAll("\"", "");
                                        }
                                        if (jobj.get("notice") != null && !"".equals(jobj.get("notice").toString().replaceAll("\"", ""))) {
                                            mVersion_notice = jobj.get("notice").toString().replaceAll("\"", "");
                                        }

                                        // A reserved value of 1 or 2 shows the announcement dialog
                                        // instead of the update prompt. Any other value, including
                                        // empty, goes to the update path.
                                        if (mVersion_reserved.equals("1") || mVersion_reserved.equals("2")) {
                                            showReservedNoticeDialog(mVersion_reserved);
                                        } else {
                                            // Both branches leave the stored package id equal to
                                            // mVersion_id. It is written when it is empty or
                                            // differs, and left alone when it already matches. The
                                            // id must be stored before showNoticeDialog, which
                                            // names the local file after it.
                                            if (!TextUtils.isEmpty(SharedPreferencesUtil.getApkUrlId())) {
                                                if (!SharedPreferencesUtil.getApkUrlId().equals(mVersion_id)) {
                                                    SharedPreferencesUtil.saveApkUrlId(mVersion_id);
                                                }
                                            } else {
                                                SharedPreferencesUtil.saveApkUrlId(mVersion_id);
                                            }
                                            showNoticeDialog();
                                        }
                                    }
                                }
                            } else if (response.body().Message != null) {
                                if (val) {
                                    ToastHelper.showToast(response.body().Message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<VersionCheckAttributionResponse> call, Throwable e) {
                        dissmissDialog();
                        Timber.i("Failure: " + e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Deactivates the file source first, then deletes the offline database file from the app's
     * files directory. Any exception is printed and swallowed, and delete's result is ignored, so
     * installation continues even if removal fails.
     */
    private void deleteCacheDb() {
        try {
            //删除数据库前需要deactivate
            FileSource.getInstance(mContext).deactivate();
            File file = new File(mContext.getFilesDir().getAbsolutePath(), "mbgl-offline.db");
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("CacheDatabase", " " + mContext.getFilesDir().getAbsolutePath());
    }

    /**
     * Decides between offering a download and offering an install. The decision depends on whether
     * <id>.apk already exists with the length stored from the last finished download.
     */
    private void showNoticeDialog() {
        // 构建对话框
        final UpdateBaseDialog baseDialog = new UpdateBaseDialog(mContext, R.style.BaseDialog, R.layout.app_update_custom_dialog_layout);
        final TextView textView = baseDialog.findViewById(R.id.tv_msg);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        Button cancelBtn = baseDialog.findViewById(R.id.btn_cancel);
        Button updateBtn = baseDialog.findViewById(R.id.btn_update);

        // Sets mSavePath here so that installAPK, reached from the install button, has a directory
        // even when no download runs in this session.
        mSavePath = FileUtil.getAPKFilePath(mContext.getApplicationContext());
        final File file = new File(mSavePath, SharedPreferencesUtil.getApkUrlId() + ".apk");
        // A missing file, or one whose size differs from the stored length, is treated as
        // incomplete or stale, and is deleted. For example, with a stored length of 5,000,000
        // bytes and a file of 4,200,000 bytes, the file is removed and the download button is
        // shown.
        if (!file.exists() || file.length() != SharedPreferencesUtil.getApkLength()) {
            if (file.exists()) {
                file.delete();
            }
            Log.i("UpdateManager2", mVersion_desc);
            String notice = mVersion_desc;
            // The server text carries literal backslash-n sequences. These become real line
            // breaks, and literal backslash-r sequences are dropped.
            notice = notice.replace("\\n", "\n").replace("\\r", "");
            textView.setText("版本号：" + mVersion_code + "\n\n新版特性：\n" + notice);

            updateBtn.setText("立即升级");
            updateBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    baseDialog.dismiss();
                    // The Handler starts the download rather than calling it directly, so
                    // installProcess runs on the Handler's thread.
                    mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FILE);
                }
            });
        } else {
            textView.setText("新版本已下载完成，是否安装？");
            updateBtn.setText("立即安装");
            updateBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    baseDialog.dismiss();
                    installAPK();
                }
            });
        }
        // In force mode the cancel button is hidden, so the dialog can only be left through the
        // update or install action.
        if (mVersion_force) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    baseDialog.dismiss();
                }
            });
        }
        // Any exception from show() is printed and swallowed, so a failed dialog does not end the
        // check with a crash.
        try {
            baseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server notice text with only a confirm button. The type decides the title, and
     * whether confirming closes the activity.
     */
    public void showReservedNoticeDialog(final String reservedType) {
        // 构建对话框
        final UpdateBaseDialog baseDialog = new UpdateBaseDialog(mContext, R.style.BaseDialog, R.layout.app_update_custom_dialog_layout);
        final TextView textView = baseDialog.findViewById(R.id.tv_msg);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        Button cancelBtn = baseDialog.findViewById(R.id.btn_cancel);
        Button updateBtn = baseDialog.findViewById(R.id.btn_update);
        TextView text_title = baseDialog.findViewById(R.id.tv_title);

        Log.i("UpdateManager2", "mVersion_notice: " + mVersion_notice);
        String notice = mVersion_notice;
        notice = notice.replace("\\n", "\n").replace("\\r", "");
        // Type 1 gets the urgent-notice title. Every other value, including 2, gets the general
        // title.
        text_title.setText(reservedType.equals("1") ? "紧急公告" : "公 告");
        textView.setText("" + notice);

        updateBtn.setText("确 定");
        updateBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                baseDialog.dismiss();
                // For type 1, confirming closes the activity. This requires mContext to be a
                // MainMapActivity; a failed cast or finish is caught and printed.
                if (reservedType.equals("1")) { //当为紧急公告时，点击确定退出app
                    try {
                        ((MainMapActivity) mContext).finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The cancel button is always hidden here, so the confirm button is the only way out.
        cancelBtn.setVisibility(View.GONE);
        baseDialog.show();
    }

    /**
     * 下载apk
     */
    private void downloadAPK() {
        // Fetches the package for the stored id through the version client, and streams the body
        // to disk. Nothing happens when no id is stored.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getApkUrlId())) {
            final VersionAttributionClient client = new VersionAttributionClient();
            client.setBaseUrl(Constants.VERSION_BASE_UPDATE_API_URL);
            client.setAccessToken(RenreVanAuthManager.getInstance(mContext).getAccessToken());
            client.setId(SharedPreferencesUtil.getApkUrlId());  //设置查询的包id
            client.enqueueCall(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            InputStream inputStream = response.body().byteStream();
                            //获取apk的大小
                            if (response.headers() != null) {
                                if (response.headers().get("Real-Length") != null) {
                                    // The Real-Length header, when present, becomes the stored
                                    // length that showNoticeDialog compares against later. A
                                    // non-numeric value throws and is caught below, and then
                                    // nothing is written.
                                    SharedPreferencesUtil.saveApkLength(Integer.parseInt(response.headers().get("Real-Length")));
                                }
                            }

                            mSavePath = FileUtil.getAPKFilePath(mContext.getApplicationContext());

                            String apkFile = mSavePath + SharedPreferencesUtil.getApkUrlId() + ".apk";
                            // writeToLocal sends DOWNLOAD_FINISH only after the whole stream has
                            // been copied without error.
                            writeToLocal(apkFile, inputStream);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dissmissDialog();
                    ToastHelper.showToast(t.getMessage());
                }
            });
        }
    }

    /**
     * Shows a progress dialog and downloads <id>.apk with OkHttp. Progress, success and failure
     * are routed back through the Handler or straight to dialogs.
     */
    private void downloadAPKWithProgress() {
        updateBaseDialog = new UpdateBaseDialog(mContext, R.style.BaseDialog, R.layout.custom_download_layout);
        mTvProgressBar = updateBaseDialog.findViewById(R.id.tv_progress);
        mProgressBar = updateBaseDialog.findViewById(R.id.pb);
        // The views are bound before the id check, so the dialog exists even when no download
        // starts. In that case it is simply never shown.
        mProgressBar.setProgress(mProgress);

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getApkUrlId())) {
            if (updateBaseDialog != null) {
                updateBaseDialog.show();
            }

            // The package id goes in the query string. The user access token from the auth manager
            // is sent separately in the Authorization header.
            String apkUrl = Constants.VERSION_BASE_UPDATE_API_URL + "/console/apps/v1/download?id=";
            apkUrl += SharedPreferencesUtil.getApkUrlId() + "&accessToken=YOUR_ACCESS_TOKEN";
            Request request = new Request.Builder().url(apkUrl).addHeader("Authorization", RenreVanAuthManager.getInstance(mContext).getAccessToken()).build();
            mSavePath = FileUtil.getAPKFilePath(mContext.getApplicationContext());
            // 设置下载路径和apk文件名
            DownloadHttp.getHttpClient().newCall(request).enqueue(new FileCallBack(mSavePath, SharedPreferencesUtil.getApkUrlId() + ".apk") {
                @Override
                public void onSuccess(File file, okhttp3.Call call, okhttp3.Response response) {
                    //这里的file就是下载好的文件
                    SharedPreferencesUtil.saveApkLength((int) file.length());
                    mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                }

                @Override
                public void onDownloading(int progress) {
                    // Progress updates are throttled to one every 500 ms. curTime starts at 0, so
                    // the first callback always passes. Values arriving in between are dropped, so
                    // the bar may never show 100 before DOWNLOAD_FINISH closes it.
                    if (System.currentTimeMillis() - curTime > 500) {
                        mProgress = progress;
                        mUpdateProgressHandler.sendEmptyMessage(DOWNLOADING);
                        curTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onDownloadFailed(String errorCode) {
                    // On failure, the error code is shown in a toast and both dialogs are closed.
                    // No retry is attempted.
                    ToastHelper.showToast("下载文件异常，错误代码：" + errorCode);
                    dissmissDialog();
                }
            });
        }
    }

    /**
     * Time of the last progress message sent, in epoch milliseconds, used by the 500 ms throttle
     * in onDownloading.
     */
    private long curTime = 0;

    /**
     * 保存apk到本地
     *
     * @param apkFile
     * @param inputStream
     */
    private void writeToLocal(String apkFile, InputStream inputStream) {
        // Copies the stream in 1 KB chunks, flushing after each write. Any I/O error is printed,
        // and DOWNLOAD_FINISH is then not sent.
        FileOutputStream out = null;
        try {
            byte[] bytes = new byte[1024];
            out = new FileOutputStream(apkFile);
            int len = 0;
            while ((len = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, len);
                out.flush();
            }
            mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whatever the outcome, and errors on close are ignored, so
            // the caller's stream is always consumed here.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Reads the gzip stream in 256-byte chunks into memory, and returns at the first read of zero
     * or less. On an exception it returns whatever was collected so far, so callers can receive
     * partial content without any signal.
     */
    private ByteArrayOutputStream unzipStream(GZIPInputStream responseStream, int length) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int Length = 256;
        byte[] buffer = new byte[Length];
        int count = 0;
        try {
            do {
                count = responseStream.read(buffer);
                if (count <= 0) {
                    return baos;
                }
                baos.write(buffer, 0, count);
            } while (count > 0);
            mUpdateProgressHandler.sendEmptyMessage(DOWNLOAD_FINISH);
        } catch (Exception e) {
            Log.d("response", "UnzipStream Exception: " + e.toString());
            e.printStackTrace();
        }
        return baos;
    }

    /**
     * Queries the check service and notifies the caller's Handler with message 64 only when the
     * server reports a package id different from the stored one. The new id is saved before the
     * message is sent.
     */
    public void getNewestDownloadUrl(final Handler mHandler) {
        VersionCheckAttributionClient client = null;
        if (mContext != null) {
            try {
                //获取当前app的包名
                String app_name = mContext.getPackageName();
                // A fixed version string is sent in place of the installed versionName, while
                // versionCode is still the installed one.
                String app_version = "0.0.1";
                int version_code = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
                client = new VersionCheckAttributionClient();
                client.setBaseUrl(Constants.VERSION_BASE_UPDATE_API_URL);
                client.setAccessToken("YOUR_ACCESS_TOKEN");
                client.setAppName(app_name);
                client.setAppVersion(app_version);
                client.setVersionCode(version_code);
                client.setOs("android");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (client != null) {
                client.enqueueCall(new Callback<VersionCheckAttributionResponse>() {
                    @Override
                    public void onResponse(Call<VersionCheckAttributionResponse> call, Response<VersionCheckAttributionResponse> response) {
                        if (response.body() != null) {
                            // Only M010001 is accepted here. Unlike checkUpdate, a code of 10000
                            // is ignored.
                            if (response.body().Code != null && response.body().Code.replaceAll("\"", "").equals("M010001")) {
                                if (response.body().Appinfo != null) {
                                    JsonObject jobj = response.body().Appinfo;
                                    if (jobj != null) {
                                        if (jobj.get("id") != null && !"".equals(jobj.get("id").toString().replaceAll("\"", ""))) {
                                            mVersion_id = jobj.get("id").toString().replaceAll("\"", "");
                                            // An id equal to the stored one returns with no
                                            // message. An empty or different stored id is
                                            // replaced, and then 64 is sent.
                                            if (!TextUtils.isEmpty(SharedPreferencesUtil.getApkUrlId())) {
                                                if (SharedPreferencesUtil.getApkUrlId().equals(mVersion_id)) {
                                                    return;
                                                } else {
                                                    SharedPreferencesUtil.saveApkUrlId(mVersion_id);
                                                }
                                            } else {
                                                SharedPreferencesUtil.saveApkUrlId(mVersion_id);
                                            }
                                            mHandler.sendEmptyMessage(64);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<VersionCheckAttributionResponse> call, Throwable e) {
                        Timber.i("Failure: " + e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * 下载apk
     */
    public void installProcess() {
        // From Android 8.0 on, the app must be allowed to install unknown apps before downloading.
        // When it is not, the user is sent to the permission screen through MainMapActivity, and
        // the download does not start in that branch, so the user has to start it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 检查未知来源安装权限
            boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) { // 去申请试用安装未知来源应用的权限
                new CommonDialog(mContext, R.style.dialog, "安装应用需要打开未知来源权限，请在设置中允许开启权限。", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ((MainMapActivity) mContext).startInstallPermission();
                            }
                            dialog.dismiss();
                        }
                    }
                }).setTitle("").show();
            } else {
                downloadAPKWithProgress();
            }
        } else {
            downloadAPKWithProgress();
        }
    }

    /**
     * 安装apk文件
     */
    private void installAPK() {
        // Installs <id>.apk from mSavePath, and returns silently if the file is absent.
        File apkFile = new File(mSavePath, SharedPreferencesUtil.getApkUrlId() + ".apk");
        if (!apkFile.exists()) {
            return;
        }

        String apkName = apkFile.getPath();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 on, a file URI passed in an Intent is rejected. The package is
        // therefore exposed through FileProvider with a read grant, and the authority must match
        // the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = (new File(apkName));
            // NEW_TASK is needed to start an activity from a Context that may not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data = FileProvider.getUriForFile(mContext, "com.obrinor.renrevan.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //对目标应用临时授权该Content Uri所代表的文件
            intent.setDataAndType(data, "application/vnd.android.package-archive");
        } else {
            // Before Android 7.0, a plain file URI is accepted by the installer.
            intent.setDataAndType(Uri.fromFile(new File(apkName)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Reuses the shared ProgressDialog. It is cancellable, so the user can dismiss the
     * version-check spinner with back.
     */
    private void initDialog() {
        if (initDialog == null) {
            initDialog = new ProgressDialog(mContext);
        }
        initDialog.setMessage("正在检查程序版本");
        initDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        initDialog.setIndeterminate(false);
        initDialog.setCancelable(true);
        initDialog.show();
    }

    private void initDownloadDialog() {
        if (initDialog == null) {
            initDialog = new ProgressDialog(mContext);
        }
        initDialog.setMessage("下载中...");
        initDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        initDialog.setIndeterminate(false);
        // Unlike the check spinner, the download spinner cannot be dismissed with back.
        initDialog.setCancelable(false);
        initDialog.show();
    }

    /**
     * Closes the shared spinner and the download progress dialog. The null checks let it run
     * before either dialog has been created, which happens when no spinner was requested.
     */
    private void dissmissDialog() {
        if (initDialog != null) {
            initDialog.dismiss();
        }
        if (updateBaseDialog != null) {
            updateBaseDialog.dismiss();
        }
    }

}
