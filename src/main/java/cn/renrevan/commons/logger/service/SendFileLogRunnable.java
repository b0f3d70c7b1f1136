/*
 * Uploads one log file by HTTP POST and reports whether the server accepted it. sendLog drives the
 * flow: doSendFileByAction opens the file, getActionHeader signs headers with the key, secret and
 * device id that setIp stores, doPostRequest streams the file and returns the body only on HTTP
 * 200, and handleSendLogBackData counts a JSON reply with code "10000" as success. setIp or
 * setTestIp must run before sendLog, or the default local URL is used.
 */
package cn.renrevan.commons.logger.service;

import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.commons.logger.LogUtil;
import cn.renrevan.commons.logger.Logger;
import cn.renrevan.commons.logger.SendLogRunnable;
import cn.renrevan.commons.logger.bean.LogHeader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上传-http
 */

public class SendFileLogRunnable extends SendLogRunnable {

    /**
     * Default target until setIp or setTestIp replaces it; on a device, localhost means the device
     * itself, port 3000.
     */
    private String mUploadLogUrl = "http://localhost:3000/logupload";

    private String TAG = "SGLog_log";
    /**
     * Empty until setIp stores the values that both the query string and the signed headers use.
     */
    private String mAppKey = "";
    private String mAppSecret = "";
    private String mDeviceId = "";

    public SendFileLogRunnable() {

    }

    @Override
    public void sendLog(final File logFile) {
        Log.i(TAG, "上传文件 logFile：" + logFile.getName());
        // Runs the upload synchronously; it yields false on a missing file, a network failure, a
        // non-200 status, unparseable JSON or a code other than "10000".
        boolean result = doSendFileByAction(logFile);
        Log.i(TAG, "日志上传测试结果：" + result);
        finish();

        String copyFileName = logFile.getName();
        // A name containing ".copy" marks the file for deletion after the attempt, whether or not
        // the upload succeeded; other files stay on disk.
        if (logFile.getName().contains(".copy")) {
            logFile.delete();
        }
        String fileName = copyFileName.replaceAll(".copy", "");
        Log.i(TAG, "fileName: " + fileName);
        Logger.d(fileName);

    }


    /**
     * 设置日志上传地址及签名信息
     */
    public void setIp(String LogServerDomainName,String appKey, String appSecret, String deviceId, String platformName) {
        this.mAppKey = appKey;
        this.mAppSecret = appSecret;
        this.mDeviceId = deviceId;
        this.mUploadLogUrl = LogServerDomainName + "/log/v1/uploads?appKey=" + this.mAppKey + "&deviceId=" + mDeviceId +"&platform="+platformName;
        Log.i(TAG, "mUploadLogUrl " + mUploadLogUrl);
    }

    /**
     * 网络上传接口测试使用
     */
    public void setTestIp(String ip) {
        mUploadLogUrl = "http://" + ip + ":3000/logupload";
    }

    /**
     * 获取签名请求头header
     */
    private HashMap<String, String> getActionHeader() {
        LogHeader header = new LogHeader();
        header.appKey = mAppKey;
        header.appSecret = mAppSecret;
        header.deviceId = mDeviceId;
        header.contentType = "binary/octet-stream";
        header.algo = "hmac-sha256";
        header.md5 = "54bf770c590b392b0914aefc259d8319";
        header.logVersion = "1.0.0";
        // Epoch milliseconds as decimal text; this one string feeds both the Date header and the
        // signed header object, so they always match.
        header.date = System.currentTimeMillis() + "";

        String authorization = LogUtil.getAuthorization(header);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", header.contentType);
        headers.put("client","android");
        headers.put("X-Log-Version", header.logVersion);
        headers.put("X-Log-Sign-Algo", header.algo);
        headers.put("Content-MD5", header.md5);
        headers.put("Date", header.date);
        headers.put("Authorization", authorization);

        return headers;
    }

    /**
     * 发送日志文件
     */
    private boolean doSendFileByAction(File logFile) {
        boolean sent = false;
        try {
            // Left open here on purpose: doPostRequest closes this stream in its finally block on
            // every path, so it owns the stream once passed in.
            FileInputStream fileStream = new FileInputStream(logFile);

            byte[] responseResult = doPostRequest(mUploadLogUrl, fileStream, getActionHeader());
            sent = handleSendLogBackData(responseResult);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return sent;
    }

    private byte[] doPostRequest(String postUrl, InputStream input, Map<String, String> headers) {
        byte[] buffer = new byte[2 * 1024];
        byte[] callbackContent = null;
        HttpURLConnection uRLconn = null;
        OutputStream output = null;
        InputStream in = null;
        try {
            URL url = new URL(postUrl);
            uRLconn = (HttpURLConnection) url.openConnection();

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                uRLconn.addRequestProperty(entry.getKey(), entry.getValue());
            }
            uRLconn.setReadTimeout(15 * 1000);
            uRLconn.setConnectTimeout(15 * 1000);
            uRLconn.setDoInput(true);
            uRLconn.setDoOutput(true);
            uRLconn.setRequestMethod("POST");

            output = uRLconn.getOutputStream();

            int len = 0;
            // Copies the whole input into the request body in chunks of at most 2048 bytes until
            // read returns -1.
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();

            int responseCode = uRLconn.getResponseCode();

            // Only a 200 status yields a body; any other status leaves callbackContent null, which
            // the caller treats as failure.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in = uRLconn.getInputStream();
                len = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                callbackContent = out.toByteArray();
            }

        } catch (ProtocolException e) {
            // Errors are printed and swallowed, so the method returns null; these subclass catches
            // must stay above the IOException catch to compile.
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            if (output != null) {

                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {

                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (input != null) {

                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (uRLconn != null) {
                uRLconn.disconnect();
            }
        }

        return callbackContent;
    }

    /**
     * 处理发送返回的数据
     */
    private boolean handleSendLogBackData(byte[] backData) throws JSONException {
        boolean sendSuccess = false;
        if (backData != null) {
            // Decoded with the platform default charset; a null or empty body counts as failure
            // without parsing.
            String showInfo = new String(backData);
            if (!TextUtils.isEmpty(showInfo)) {
                JSONObject obj = new JSONObject(showInfo);
                // optString gives "" when code is absent, so such a reply fails the comparison
                // instead of throwing.
                String code = obj.optString("code");
                Log.i(TAG, "code: " + code);
                if (code.equalsIgnoreCase("10000")) {
                    sendSuccess = true;
                }
            }
        }

        return sendSuccess;

    }

}
