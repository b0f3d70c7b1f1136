/*
 * Base for the fluent request builders: it collects the URL, headers, query or form parameters,
 * pre-encoded parameters and path segments. Each setter returns the subclass type T so calls chain
 * without casts. The constructor starts every map and list empty and sets the URL to
 * Constants.getApiBaseUrl(); subclasses read these fields in build() to make the okhttp3 Request.
 */
package cn.renrevan.commons.http;

import cn.renrevan.commons.Constants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 请求抽象类
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected OkHttpClient httpClient;
    /**
     * The constructor overwrites this with Constants.getApiBaseUrl(), so this value holds only
     * while field initialisers run.
     */
    protected String url = Constants.SEARCH_BASE_API_URL;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected Map<String, String> encodedParams;
    protected List<String> paths;
    protected int id;


    public OkHttpRequestBuilder(OkHttpClient httpClient) {
        super();
        this.httpClient = httpClient;
        this.headers = new LinkedHashMap<>();
        this.params = new LinkedHashMap<>();
        this.encodedParams = new LinkedHashMap<>();
        this.paths = new ArrayList<>();
        this.url = Constants.getApiBaseUrl();
    }

    @SuppressWarnings("unchecked")
    public T id(int id){
        this.id = id;
        return (T) this;
    }
    @SuppressWarnings("unchecked")
    public T url(String url){
        this.url = url;
        return (T) this;
    }
    @SuppressWarnings("unchecked")
    public T tag(Object tag){
        this.tag = tag;
        return (T) this;
    }
    @SuppressWarnings("unchecked")
    public T headers(Map<String, String> headers){
        this.headers = headers;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key,String val){
        // Null or empty values are dropped silently, so an absent optional header never reaches
        // the request.
        if (val == null || val.length() <= 0){
            return (T) this;
        }
        this.headers.put(key, val);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params){
        this.params = params;
        return (T) this;
    }
    @SuppressWarnings("unchecked")
    public T addParams(String key,String val){
        if (val == null || val.length() <= 0){
            return (T) this;
        }
        this.params.put(key, val);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key,int val){
        this.params.put(key, String.valueOf(val));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key,long val){
        this.params.put(key, String.valueOf(val));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addParams(String key,boolean val){
        if (val){
            this.params.put(key, "true");
        }else{
            this.params.put(key, "false");
        }
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addPath(String val){
        this.paths.add(val);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T encodedParams(Map<String, String> encodedParams){
        this.encodedParams = encodedParams;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addEncodedParams(String key,String val){
        this.encodedParams.put(key, val);
        return (T) this;
    }


    protected void appendHeaders(Request.Builder builder,Map<String, String> headers){
        // Replaces every header already on the builder with this set; Headers.Builder.add rejects
        // null names and values, so the map must hold none.
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers == null) {
            return ;
        } else if (headers.isEmpty()) {
            return ;
        }

        for (String key : headers.keySet()) {
            headerBuilder.add(key, headers.get(key));
        }
        builder.headers(headerBuilder.build());
    }
}
