/*
 * Turns the fields collected by OkHttpRequestBuilder into a GET RequestCall. build() appends path
 * segments and query parameters to the URL, falls back to the API base URL or a fixed default when
 * the URL is empty, copies the headers onto its Request.Builder and forces its own User-Agent.
 */
package cn.renrevan.commons.http;

import android.net.Uri;

import cn.renrevan.commons.Constants;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * get请求
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    protected Request.Builder builder = new Request.Builder();

    public GetBuilder(OkHttpClient httpClient) {
        super(httpClient);
    }

    /**
     * Call build() once per builder: it rewrites url and adds headers to the builder field, so a
     * second call would append the query string and the headers again.
     */
    public RequestCall build() {
        // When params was set to null, paths and encoded parameters are skipped too and url is
        // used exactly as set.
        if (params != null){
            url = appendParams(url, paths, params);
        }
        if(url == null || url.isEmpty()){
            url = Constants.getApiBaseUrl();
        }
        if(url == null || url.isEmpty()){
            url = "https://map.example";
        }
        //添加GET请求网址
        builder.get().url(url);
        //添加请求头
        addHeaders(headers);
        //设置User-Agent请求头
        builder.removeHeader("User-Agent")
                .addHeader("User-Agent", "android renrevan_mobile")
                .build();
        Request request = builder.build();
        return new RequestCall(httpClient, request);
    }

    private void addHeaders(Map<String, String> headers2) {
        if (headers2 != null && headers2.size() > 0){
            for (Map.Entry<String, String> entry : headers2.entrySet()) {
                if (entry.getValue() == null){
                    continue;
                }
                builder.addHeader(entry.getKey(),entry.getValue());
            }
        }
    }

    /**
     * 将参数拼接到get请求后
     */
    protected String appendParams(String url, List<String> paths, Map<String,String> params) {
        if (url == null){
            return url;
        }
        StringBuilder strPath = new StringBuilder();
        if (paths != null && paths.size() > 0){
            for (String path : paths) {
                strPath.append(path);
            }
        }

        StringBuilder sb = new StringBuilder();
        if (params != null && params.size() > 0){
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null){
                    continue;
                }
                if (sb.length() == 0){
                    sb.append("?");
                }else if (sb.length() > 0){
                    sb.append("&");
                }
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(Uri.encode(entry.getValue()));
            }
        }
        if (encodedParams != null){
            for (Map.Entry<String, String> entry : encodedParams.entrySet()) {
                sb.append(sb.length() == 0 ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        return url + strPath.toString() + sb.toString();
    }
}
