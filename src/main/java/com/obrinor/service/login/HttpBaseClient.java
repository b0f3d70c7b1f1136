/*
 * Builds Retrofit instances for the login and trip endpoints. They share one lazily created
 * OkHttpClient whose EncryptInterceptor SM4-encrypts the body of the listed POST requests when
 * LoginSPUtil.needSM4() is true, and for one group of paths decrypts the reply when it does not
 * parse as JSON. A call passes from the Retrofit service through EncryptInterceptor (encryptBody,
 * then the rest of the chain, then decryptBody or handleDecryptBody) and then through the logging
 * network interceptor before reaching the network. The cached clients are instance fields, so each
 * HttpBaseClient or subclass instance builds its own. getRetrofitNoInterceptor uses a separate
 * client with no interceptors, so its traffic is sent and returned as it is.
 */
package com.obrinor.service.login;

import android.util.Log;

import cn.renrevan.commons.Constants;

import com.obrinor.service.crypto.util.CryptoUtil;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpBaseClient {
    /**
     * Read once when the class is initialised, so later changes to what Constants.getApiBaseUrl
     * returns do not reach getRetrofit, whereas getRetrofitNoInterceptor reads the URL on every
     * call.
     */
    public static String FEEKBACK_URL = Constants.getApiBaseUrl();
    private OkHttpClient okHttpClient = null;
    private OkHttpClient okHttpClientNoInterceptor = null;
    /**
     * Added only to okHttpClient, as a network interceptor, so it sees each request after
     * EncryptInterceptor has replaced the body; at BASIC level it logs request and response lines,
     * not bodies.
     */
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("HttpLog", "message --> " + message);
                }
            });
    public static final String TAG = "ISCLogin";

    public HttpBaseClient() {
    }

    /**
     * Builds a new Retrofit on every call but reuses the cached client, so interceptors, timeout
     * and SSL settings are shared by all services created from this instance.
     */
    public Retrofit getRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(FEEKBACK_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Same cached client and Gson converter as getRetrofit, but a fixed base URL instead of the
     * configured one.
     */
    public Retrofit getRetrofit2(){
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl("http://192.168.28.167")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Lazily builds and caches the client on first use; setLevel runs on every call, so the level
     * is put back to BASIC even if a caller changed it in between.
     */
    private OkHttpClient getOkHttpClient() {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        if (okHttpClient == null) {
            // EncryptInterceptor is an application interceptor, so it runs once per call before
            // the network interceptors and the logger sees the encrypted body.
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(30000, TimeUnit.SECONDS)
                    .addNetworkInterceptor(loggingInterceptor)
                    .addInterceptor(new EncryptInterceptor());
            // When no custom factory is set, the platform's default TLS setup is used.
            if (Constants.sslSocketFactory != null) {
                okHttpClientBuilder.sslSocketFactory(Constants.sslSocketFactory);
            }

            okHttpClient = okHttpClientBuilder
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Reads the whole body into memory as text, using the charset of the content type or UTF-8
     * when there is none. It encrypts the text with CryptoUtil.SM4Encrypt and rebuilds the request
     * as a POST that keeps the original content type. A request without a body is returned
     * unchanged.
     */
    private Request encryptBody(Request request) throws IOException {
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            // newBuilder keeps the URL and headers such as x-sid; only the body is swapped for the
            // encrypted text.
            Request newRequest = request.newBuilder().post(
                    MultipartBody.create(contentType, CryptoUtil.SM4Encrypt(buffer.readString(charset)))
            ).build();
            //拦截器加密完成
            return newRequest;
        }else {
            return request;
        }
    }

    /**
     * Only successful (2xx) responses are rebuilt; any other response is returned with its body
     * untouched. The text is read from a clone of the buffer, so the source is not consumed, and
     * is then put into a new body, decrypted first when needDecrypt is true.
     */
    private Response decryptBody(Response response, Boolean needDecrypt) throws IOException {
        Log.d("收到的响应", "decryptBody");
        ResponseBody responseBody = null;
        if (response.isSuccessful()) {
            ResponseBody oldBody = response.body();
            BufferedSource source = oldBody.source();
            // Pulls the entire body into the source's buffer so that the clone below holds all of
            // it, not just the first chunk.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = oldBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String content = buffer.clone().readString(charset);
            if (needDecrypt) {
                content = CryptoUtil.SM4Decrypt(content);
            }
            // The new body is built from the re-encoded string, so after decryption its length can
            // differ from the received one.
            responseBody = ResponseBody.create(contentType, content);
            //拦截器解密完成
            response = response.newBuilder().body(responseBody).build();
            Log.d("收到的响应", "response.code:" + response.code() + " response.message():" + response.message());
        }
        return response;
    }

    /**
     * Logs the request and response bodies and, when the response JSON has a "code" equal to one
     * of four listed values, notifies HttpTimeOutManager. The request body is copied with writeTo
     * and the response is read from a cloned buffer, so both stay readable further down the chain.
     */
    public class LoggingInterceptor implements Interceptor {
        private final Charset UTF8 = Charset.forName("UTF-8");
        @Override public Response intercept(Interceptor.Chain chain) throws IOException {
            final String requestBody;
            final String rBody;
            Request request = chain.request();
            RequestBody reqbody = request.body();
            Buffer buf = new Buffer();
            if (reqbody != null) {
                reqbody.writeTo(buf);
                Charset charset = UTF8;
                MediaType contentType = reqbody.contentType();
                requestBody = buf.readString(contentType != null ? contentType.charset(UTF8) : charset);
            } else {
                requestBody = null;
            }
            // The timing covers only chain.proceed, that is, the rest of the chain and the network
            // round trip.
            long startNs = System.nanoTime();
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
            ResponseBody responseBody = response.body();
            if (response != null) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                rBody = buffer.clone().readString(charset);
            } else {
                rBody = null;
            }
            Log.d("Httplog2", "收到响应: response.code():" + response.code()
                    + " response.message():" + response.message() + " body:" + requestBody + " rBody" + rBody
            );
            // Any body that fails to parse or has no "code" throws and is ignored, so only
            // well-formed replies can fire the callback; a numeric code such as {"code":14007} is
            // read back as the string "14007" and matches.
            try {
                JSONObject Raw = new JSONObject(rBody);
                String code = Raw.getString("code");
                Log.d("Httplog2", "收到响应:my code: "+ code);
                if(code.equalsIgnoreCase("14007") || code.equalsIgnoreCase("14003") || code.equalsIgnoreCase("30165") || code.equalsIgnoreCase("14051")){
                    HttpTimeOutManager.getInstant().timeOut(code);
                }
            }catch (Exception e){

            }
            return response;
        }
    }

    /**
     * 对指定 POST 接口的请求体做 SM4 加密，并按需解密响应体。
     */
    class EncryptInterceptor implements Interceptor {

        private final Charset UTF8 = Charset.forName("UTF-8");

        /**
         * Picks a path by URL suffix: the first group gets an encrypted request and a reply left
         * as it is, the second gets an encrypted request and a reply that is decrypted if needed,
         * and every other call passes through untouched.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = null;
            Request request = chain.request();
            String method = request.method();
            Boolean needDecrypt;
            String encryptUrl = request.url().toString();
            if (encryptUrl == null) {
                return null;
            }
            // Keeps the text from the last slash on, so .../authentication/user/telLogin gives
            // "/telLogin"; a query string stays attached, so "/telLogin?a=1" matches no name and
            // is sent unencrypted.
            String urlPath = encryptUrl.substring(encryptUrl.lastIndexOf("/"), encryptUrl.length());
            // Read on every request, so a change to the stored setting applies to the next call
            // without rebuilding the client.
            Boolean needEncrypt = LoginSPUtil.needSM4();
            if (method == "POST" && (urlPath.equals("/commonRegister")
                    || urlPath.equals("/approveInternalPerson")
                    || urlPath.equals("/resetUserApproveInfo")
                    || urlPath.equals("/findPwd")
                    || urlPath.equals("/telLogin")
                    || urlPath.equals("/loginByIscAccountId"))
                    && needEncrypt) {
                // For this group only the request is encrypted; decryptBody rebuffers the reply
                // but keeps its text as received.
                needDecrypt = false;
                Response rawResponse = chain.proceed(encryptBody(request));
                response = decryptBody(rawResponse, needDecrypt);
            } else if (method == "POST" && (urlPath.equals("/createHistoryTrips")
                    || urlPath.equals("/getHistoryTrips")
                    || urlPath.equals("/listTripsHistory"))
                    && needEncrypt) {
                // For the trip history paths the reply may be plain or encrypted;
                // handleDecryptBody decides by whether the text parses.
                needDecrypt = true;
                Response rawResponse = chain.proceed(encryptBody(request));
                response = handleDecryptBody(rawResponse, needDecrypt);
            } else {
                // All other calls pass through unchanged, and so does every call when needSM4 is
                // false.
                response = chain.proceed(request);
            }
            return response;
        }

        /**
         * Like decryptBody, but it decrypts only when Gson throws JsonSyntaxException while
         * parsing the text as HttpResponse. A reply that parses is passed on as received. The
         * parse result is discarded and serves only as the test, and other exceptions from
         * fromJson are not caught here.
         */
        private Response handleDecryptBody(Response response, Boolean needDecrypt) throws IOException {
            Log.d("收到的响应", "decryptBody");
            ResponseBody responseBody = null;
            if (response.isSuccessful()) {
                ResponseBody oldBody = response.body();
                BufferedSource source = oldBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = oldBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                String content = buffer.clone().readString(charset);
                try {
                    Gson gson = new Gson();
                    gson.fromJson(content, HttpResponse.class);//这里走明文

                } catch (JsonSyntaxException ex) {
                    //解析失败时按密文处理
                    if (needDecrypt) {
                        content = CryptoUtil.SM4Decrypt(content);
                    }
                }
                responseBody = ResponseBody.create(contentType, content);
                //拦截器解密完成
                response = response.newBuilder().body(responseBody).build();
                Log.d("收到的响应", "response.code:" + response.code() + " response.message():" + response.message());
            }

            return response;
        }

        /**
         * Runs the same copy, log and four-code check as LoggingInterceptor on a response already
         * in hand; both bodies are copied, so the caller can still read them afterwards.
         */
        private void addXsidTimeOut(Request request, Response response) throws IOException {
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            final String body;
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                body = buffer.readString(contentType != null ? contentType.charset(UTF8) : charset);
            } else {
                body = null;
            }
            final String rBody;
            ResponseBody responseBody = response.body();
            if (response != null) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                rBody = buffer.clone().readString(charset);
            } else {
                rBody = null;
            }
            Log.d("Httplog2", "收到响应: response.code():" + response.code()
                    + " response.message():" + response.message() + " body:" + body + " rBody" + rBody
            );
            try {
                JSONObject data = new JSONObject(rBody);
                String code = data.getString("code");
                Log.d("Httplog2", "收到响应:my code: "+ code);
                if(code.equalsIgnoreCase("14007") || code.equalsIgnoreCase("14003") || code.equalsIgnoreCase("30165") || code.equalsIgnoreCase("14051")){
                    HttpTimeOutManager.getInstant().timeOut(code);
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Reads the base URL on every call and uses the client without interceptors, so requests made
     * through it are neither encrypted nor logged.
     */
    public Retrofit getRetrofitNoInterceptor() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClientNoInterceptor())
                .baseUrl(Constants.getApiBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Caches its own client in okHttpClientNoInterceptor, separate from the one built by
     * getOkHttpClient.
     */
    private OkHttpClient getOkHttpClientNoInterceptor() {
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        if (okHttpClientNoInterceptor == null) {
            // Only a connect timeout is set, with no SSL factory, so Constants.sslSocketFactory
            // does not apply to this client.
            okHttpClientNoInterceptor = new OkHttpClient.Builder()
                    .connectTimeout(10000, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClientNoInterceptor;
    }
}
