/*
 * Performs a single HTTP GET or POST to a fixed URL on a new background thread and hands the
 * response body to a callback on the main thread. Each request thread reads the body through
 * is2String, wraps it in a message with what 0 and sends it to a Handler bound to the main looper;
 * handleMessage then calls onResponse. A non-200 status or an IOException is delivered the same
 * way as an empty string, so both success and these failures arrive through onResponse.
 */
package cn.renrevan.api.plugins.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * http请求工具
 *
 */

public class HttpUtil implements Handler.Callback {

    private static final String TAG = "HttpUtil";

    /**
     * 请求结果的回调接口
     */
    public interface HttpUtilCallback {
        /**
         * 请求结果回调
         * @param json 响应内容
         */
        void onResponse(String json);

        /**
         * 请求失败回调
         * @param errorInfo 失败原因
         */
        void onFailure(String errorInfo);
    }

    /**
     * 请求方式
     */
    public enum ContentType {
        /**
         * 键值对
         */
        KEYVALUE,
        /**
         * json
         */
        JSON
    }

    private String mUrl;
    private HttpUtilCallback mCallback;
    /**
     * Created in the instance initializer, so every constructor, the empty one included, gets a
     * handler that delivers on the main thread whichever thread builds the object.
     */
    private Handler mHandler;
    {
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * http请求
     * @param url 地址
     * @param callback 回调接口
     */
    public HttpUtil(String url, HttpUtilCallback callback) {
        mUrl = url;
        mCallback = callback;
    }

    /**
     * http请求
     */
    public HttpUtil() {
    }

    /**
     * Reads the stream in 1024-byte chunks into memory until end of stream; on an IOException it
     * stops and returns what was read so far, possibly an empty string.
     */
    private String is2String(InputStream is){
        byte[] bytes = new byte[1024];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            while ((len = is.read(bytes)) != -1) {
                bos.write(bytes, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 整体解码,避免多字节字符在分块边界被截断
        return new String(bos.toByteArray(), Charset.forName("utf-8"));
    }


    /**
     * http Get请求
     * 子线程请求,主线程回调结果
     */
    public void doGet() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL _url = new URL(mUrl);
                    HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
                    conn.setRequestMethod("GET");
                    // Connect and read each give up after 10 seconds, which surfaces as an
                    // IOException and therefore as an empty response.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        String backStr = is2String(is);
                        // what 0 is the only code handleMessage acts on, and obj carries the body
                        // text.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 0;
                        msg.obj = backStr;
                        mHandler.sendMessage(msg);
                        is.close();
                    }else{
                        Message msg = mHandler.obtainMessage();
                        msg.obj = "";
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    }
                    conn.disconnect();
                } catch (IOException e) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "";
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * http Post请求
     * 子线程请求,主线程回调结果
     * @param contentType 方式 json or Map
     * @param data  数据
     */
    public void doPost(ContentType contentType, String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
//       创建连接对象
                try {
                    URL _url = new URL(mUrl);
                    HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    // Only JSON posts with a body get an explicit JSON Content-Type; KEYVALUE
                    // posts send the data string as written, with no header set here.
                    if(data != null && contentType == ContentType.JSON) {
//                setRequestProperty() --请求参数为JsonObject类型,设置请求头
                        conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    }
                    conn.connect();

                    // The body is written and the writer closed before getResponseCode, so the
                    // whole payload is flushed before the response is read.
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "utf-8"));
                    // A null data sends an empty body.
                    if (data != null) {
                        writer.write(data);
                    }
                    writer.close();
                    String backStr = null;
                    // Result handling matches doGet: status 200 delivers the body, and any other
                    // status delivers an empty string.
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        backStr = is2String(is);
                        Message msg = mHandler.obtainMessage();
                        msg.obj = backStr;
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                        is.close();
                    }else{
                        Message msg = mHandler.obtainMessage();
                        msg.obj = "";
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    }
                    conn.disconnect();
                } catch (IOException e) {
                    // As in doGet, a POST IOException reaches the callback as an empty string.
                    Message msg = mHandler.obtainMessage();
                    msg.obj = "";
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the main thread; with no callback, as after the empty constructor, results are
        // dropped.
        if(msg.what == 0 && mCallback != null ) {
            mCallback.onResponse((String) msg.obj);
        }
        // Returning true tells the Handler the message is consumed, so its own handleMessage is
        // not called.
        return true;
    }
}
