/*
 * Builds a POST RequestCall whose body is either the JSON string set through jsonParams or, when
 * none was set, a form body made from the parameter map. Path segments go onto the URL rather than
 * into the body.
 */
package cn.renrevan.commons.http;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

//POST请求
public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> {
    protected Request.Builder builder = new Request.Builder();

    private String mJsonParams = "";

    public PostBuilder(OkHttpClient httpClient) {
        super(httpClient);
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
     * Call once per builder, since url and the builder's headers accumulate on each call.
     */
    public RequestCall build() {
        if (params != null) {
            url = appendUrl(url,paths);
        }
        // The GET set here is replaced by the post(...) call below, so the final method is always
        // POST.
        builder.get().url(url);
        addHeaders(headers);
        if(tag != null){
            builder.tag(tag);
        }
        Request request;
        // A non-empty JSON string wins and the params map is then ignored; jsonParams(null) would
        // make this length() call throw, so pass "" to clear it.
        if (mJsonParams.length() > 0) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJsonParams);
            request = builder.post(body).build();
        }else{
            FormBody.Builder formBuilder = new FormBody.Builder();
            appendParams(formBuilder, params);
            request = builder.post(formBuilder.build()).build();
        }
        return new RequestCall(httpClient, request);
    }

    protected String appendUrl(String url,List<String> paths){
        if (url == null || paths == null) {
            return url;
        } else if (paths.isEmpty()) {
            return url;
        }
        StringBuilder strPath = new StringBuilder();
        if (paths != null && paths.size() > 0) {
            for (String path : paths) {
                strPath.append(path);
            }
        }
        url = url + strPath.toString();
        return url;
    }

    public PostBuilder jsonParams(String jsonParams) {
        this.mJsonParams = jsonParams;
        return this;
    }

    /**
     * FormBody.Builder form-encodes each key and value, so callers pass them unescaped.
     */
    private void appendParams(FormBody.Builder formBuilder, Map<String, String> params) {
        if (params == null) {
            return;
        } else if (params.isEmpty()) {
            return;
        }

        for (String key : params.keySet()) {
            formBuilder.add(key, params.get(key));
        }
    }

}
