/*
 * Wraps one okhttp3 Call built from a ready Request and runs it either on OkHttp's background
 * threads or on the calling thread. The async variants turn OkHttp's Callback into HttpCallback
 * calls posted to the main looper, so UI code can run inside them directly; a status outside
 * 200–299 or a missing body becomes onFailure. An OkHttp Call runs only once, so use just one of
 * executeAsync, executeAsyncPure or execute per instance; cancel() stops whichever is in flight.
 */
package cn.renrevan.commons.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

//请求类（异步、同步、取消）
public class RequestCall {
    private Call call;
    /**
     * Bound to the main looper at construction, so a RequestCall can be created on any thread and
     * still deliver results on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Written on OkHttp's callback thread and read by the Runnable that executeAsync posts.
     */
    private String json;

    public RequestCall(OkHttpClient httpClient, Request request) {
        this.call = httpClient.newCall(request);
    }

    private void execute(RequestCall call,Callback callback){
        // enqueue returns at once; the callback later runs on an OkHttp dispatcher thread, not the
        // caller's.
        call.getCall().enqueue(callback);
    }

    /**
     * 异步方式
     */
    public void executeAsync(final HttpCallback httpCallback){
        execute(this, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions thrown by the caller's callback are printed and swallowed so
                        // they do not escape into the main looper.
                        try {
                            if (httpCallback != null){
                                httpCallback.onFailure(call, e);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response response) throws IOException {
                json = null;
                // Any status outside 200–299, e.g. a 404, takes the else branch and is reported as
                // onFailure with a generic IOException; the status code is not passed on.
                if (response != null && response.body() != null && response.isSuccessful()){
                    // The body is read fully here on the background thread before posting, since
                    // string() blocks on the network and closes the body; the callback gets the
                    // text and must not read the body again.
                    json = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (httpCallback != null){
                                    httpCallback.onResponse(call, response,json);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (httpCallback != null){
                                    httpCallback.onFailure(call, new IOException("response = null or response.body() = null or response fail"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 异步方式,数据不基于Json
     */
    public void executeAsyncPure(final HttpCallback httpCallback){
        execute(this, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (httpCallback != null){
                                httpCallback.onFailure(call, e);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response response) throws IOException {
                json = null;
                // The body is left unread and "" is passed as json, so the callback must read or
                // close response.body() itself, e.g. to stream binary data.
                if (response != null && response.body() != null && response.isSuccessful()){
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (httpCallback != null){
                                    httpCallback.onResponse(call, response,"");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (httpCallback != null){
                                    httpCallback.onFailure(call, new IOException("response = null or response.body() = null or response fail"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 同步方式
     */
    public cn.renrevan.commons.http.Response execute(){
        // Blocks the calling thread until the response arrives; any failure, including a second
        // execution of the same Call, is printed and turned into null, so callers must check for
        // null.
        try {
            return new cn.renrevan.commons.http.Response(call.execute());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Call getCall(){
        return call;
    }

    /**
     * A cancelled async call normally reaches onFailure with an IOException, which the async
     * variants forward to the main thread like any other failure.
     */
    public void cancel(){
        if (call != null){
            call.cancel();
        }
    }

    /**
     * 自定义请求回调
     */
    public interface HttpCallback{
        void onFailure(Call call, IOException e);
        /**
         * Runs on the main thread with the status already checked; json is the body text from
         * executeAsync or "" from executeAsyncPure.
         */
        void onResponse(Call call, okhttp3.Response response,String json) throws IOException;
    }
}
