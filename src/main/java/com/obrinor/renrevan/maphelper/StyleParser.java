/*
 * Turns a style name into a style request URL on the API base URL and fetches it asynchronously,
 * passing the raw response text with the base URL to a LayerCallback. The nested URL class splits
 * the name by index scanning into query, scheme, domain and path, and the request uses only the
 * path.
 */
package com.obrinor.renrevan.maphelper;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class StyleParser {
    private static final String TAG = StyleParser.class.getSimpleName();
    /**
     * Read once when the class is initialised, and used both to build the request and as the base
     * URL handed to the callback.
     */
    private static String mBaseUrl = cn.renrevan.commons.Constants.getApiBaseUrl();

    public static void parseSyleAndAddLayer(String styleName, String accessToken, LayerCallback layerCallback) {
        if (TextUtils.isEmpty(styleName)) {
            return;
        }
        URL url = new URL(styleName);
        String styleUrl = mBaseUrl + "/styles/v1" + url.getPath() + "?access_token=" + accessToken;
        cn.renrevan.commons.http.FastHttpClient.get().url(styleUrl)
                .build()
                .executeAsync(new cn.renrevan.commons.http.RequestCall.HttpCallback() {
                    // On failure the callback is not called, so the caller gets no signal.
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response, String result) throws IOException {
                        Log.d(TAG, result);
                        if (layerCallback != null) {
                            layerCallback.onAddSourceLayer(mBaseUrl, result);
                        }
                    }
                });

    }


    public interface LayerCallback {
        void onAddSourceLayer(String baseUrl, String style);
    }

    public static class URL {
        /**
         * Keeps the leading '?', for example "?x=1"; it stays null when there is no '?'.
         */
        private String query;

        private String scheme;

        private String domain;

        private String path;

        public URL(String styleName) {

            // For an empty or null string every field stays null.
            if (TextUtils.isEmpty(styleName)) {
                return;
            }

            int queryIndex = styleName.indexOf('?');

            if (queryIndex != -1) {
                query = styleName.substring(queryIndex, styleName.length());
            } else
                queryIndex = styleName.length();

            int schemeIndex = styleName.indexOf(':');

            if (schemeIndex != -1) {
                scheme = styleName.substring(0, schemeIndex);
            }

            int domainIndex = 0;

            // scheme is still null when the string has no ':', and then no domain is parsed.
            if (!TextUtils.isEmpty(this.scheme)) {
                char ch;

                domainIndex = schemeIndex;

                // skip the "://" separator
                while ((ch = styleName.charAt(domainIndex)) == ':' || ch == '/')
                    domainIndex++;

                int firstSlash = styleName.indexOf('/', domainIndex);

                if (firstSlash == -1)
                    firstSlash = styleName.length();

                this.domain = styleName.substring(domainIndex, firstSlash);

                domainIndex = firstSlash;
            }

            // domainIndex is still 0 only when no scheme was parsed, and then path stays null.
            if (domainIndex != 0)
                this.path = styleName.substring(domainIndex, queryIndex);
        }

        public String getQuery() {
            return this.query;
        }

        public String getScheme() {
            return this.scheme;
        }

        public String getDomain() {
            return this.domain;
        }

        public String getPath() {
            return this.path;
        }

        @Override
        public String toString() {
            return "{ query: " + this.query + ", scheme: " + this.scheme + ", domain: " + this.domain + ", path: " + this.path + " }";
        }
    }
}
