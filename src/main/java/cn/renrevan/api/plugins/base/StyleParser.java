/*
 * Fetches style and sprite JSON for a style URL over HTTP and passes the body to a LayerCallback.
 * The nested URL class splits the style URL into query, scheme, domain and path, and both fetch
 * methods append that path to a base path and send it with an access_token parameter. A base path
 * set through setBaseStyleUrl is used by the next parseStyle call only and is then reset, while
 * parseSprite always uses the default base path. Request failures are only printed, so the
 * callback is not called for them.
 */
package cn.renrevan.api.plugins.base;

import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.http.FastHttpClient;
import cn.renrevan.commons.http.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class StyleParser {
    private static final String TAG = "StyleParser";
    private static final String BASE_SYTLE_URL = "/styles/v1";
    /**
     * One-shot override for the style base path; an empty value means BASE_SYTLE_URL is used.
     */
    private static String mBaseStyle = "";

    public static class URL {
        private String query;
        private String scheme;
        private String domain;
        private String path;
        private String pathPoint;

        public URL(String url) {
            if(TextUtils.isEmpty(url)){
                return;
            }
            int index = url.indexOf('?');
            int limit = url.length();
            int beginIndex = 0;
            int endIndex;
            if(index != -1){
                query = url.substring(index, url.length());
                limit = index;
            }

            if((index = url.indexOf(':')) != -1){
                scheme = url.substring(0, index);
                beginIndex = index + 1;
            }

            // Skips the ':' and any slashes after the scheme, so the domain starts at its first
            // real character and ends at the next '/' or at the end of the string.
            if(scheme != null && !scheme.isEmpty()){
                while (url.charAt(beginIndex) == ':' || url.charAt(beginIndex) == '/'){
                    beginIndex ++;
                }
                endIndex = url.indexOf('/', beginIndex);
                if(endIndex == -1){
                    endIndex = url.length();
                }
                domain = url.substring(beginIndex, endIndex);
            } else {
                endIndex = 0;
            }
            // Without a scheme endIndex is 0, so path and pathPoint stay null.
            if(beginIndex != 0 && endIndex != 0){
                path = url.substring(endIndex, limit);
                // replaceFirst takes a regex whose '.' matches any character; when path starts
                // with '/', the first character is the dot just produced, and it turns back into
                // '/'.
                pathPoint = path.replaceAll("/",".").replaceFirst(".", "/");
            }
        }

        public String getQuery() {
            return query;
        }

        public String getScheme() {
            return scheme;
        }

        public String getDomain() {
            return domain;
        }

        public String getPath() {
            return path;
        }

        public String getPathPoint() {
            return pathPoint;
        }

        @Override
        public String toString() {
            return "{" +
                    " query: " + query +
                    ", scheme: " + scheme +
                    ", domain: " + domain +
                    ", path: " + path +
                    " }";
        }
    }

    public interface LayerCallback {
        void onAddSourceLayer(String baseUrl, String json);
    }


    /**
     * Read once when the class loads; the three-argument parseStyle always uses it.
     */
    private static String mBaseUrl = Constants.getApiBaseUrl();
    public static void parseStyle(String styleUrl, String accessToken, LayerCallback layerCallback) {
        parseStyle(mBaseUrl, styleUrl, accessToken, layerCallback);
    }

    public static void setBaseStyleUrl(String baseUrl) {
        mBaseStyle = baseUrl;
    }

    public static void parseStyle(final String baseUrl, String styleUrl, String accessToken, final LayerCallback layerCallback) {
        if (TextUtils.isEmpty(styleUrl)) {
            return;
        }
        Log.i(TAG, "styleUrl:" + styleUrl);
        URL sURL = new URL(styleUrl);
        Log.i(TAG, "url.path:" + sURL.path);
        // For path "/a/b" the request path is "/styles/v1/a/b", or the override plus "/a/b" once,
        // after which the override is cleared.
        String basePath = BASE_SYTLE_URL;
        if(!TextUtils.isEmpty(mBaseStyle)){
            basePath = mBaseStyle;
            mBaseStyle = "";
        }
        FastHttpClient.get().url(baseUrl).addPath(basePath + sURL.path)
                .addParams("access_token", accessToken)
                .build()
                .executeAsync(new RequestCall.HttpCallback() {
                    @Override
                    public void onResponse(Call call, Response response, String json) throws IOException {
                        Log.i(TAG, "json: " + json);
                        if (layerCallback != null) {
                            layerCallback.onAddSourceLayer(baseUrl, json);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }
                });

    }

    public static void parseSprite(final String baseUrl, String styleUrl, String accessToken, final LayerCallback layerCallback) {
        if (TextUtils.isEmpty(styleUrl)) {
            return;
        }
        Log.i(TAG, "styleUrl old:" + styleUrl);
        URL sURL = new URL(styleUrl);
        Log.i(TAG, "url.path:" + sURL.path);
        Log.i(TAG, "url.pathPoint:" + sURL.pathPoint);
        FastHttpClient.get().url(baseUrl).addPath(BASE_SYTLE_URL + sURL.path + "/sprite@2x.json")
                .addParams("access_token", accessToken)
                .build()
                .executeAsync(new RequestCall.HttpCallback() {
                    @Override
                    public void onResponse(Call call, Response response, String json) throws IOException {
                        Log.i(TAG, "json: " + json);
                        if (layerCallback != null) {
                            layerCallback.onAddSourceLayer(baseUrl, json);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        e.printStackTrace();
                    }
                });

    }

}
