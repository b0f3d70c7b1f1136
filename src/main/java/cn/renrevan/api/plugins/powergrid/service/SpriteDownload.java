/*
 * Downloads the style's sprite image and decodes it into an Android Bitmap. The request URL joins
 * baseUrl with a path built from the scheme's parsed path, and adds an access token parameter. The
 * built call is cached on first use, so baseUrl, scheme and the token are read once per instance.
 * search runs that call asynchronously and reports through BitmapCallback, passing null when the
 * request fails or no body comes back.
 */
package cn.renrevan.api.plugins.powergrid.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.renrevan.api.plugins.base.StyleParser;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.http.FastHttpClient;
import cn.renrevan.commons.http.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class SpriteDownload {
    private static String TAG = "PowerGridLayer";

    private Context context;
    private RequestCall requestCall;
    private String baseUrl, scheme;
    
    public SpriteDownload(String baseUrl, String scheme) {
        this.baseUrl = baseUrl;
        this.scheme = scheme;
    }

    private RequestCall getCall() {
        // Later calls reuse the first built call, including the access token fetched at that time.
        if (requestCall != null) return requestCall;
        //构造sprite图片路径
        StyleParser.URL parse = new StyleParser.URL(scheme);
        String path = "/styles/v1" + parse.getPath() + "/sprite@2x.png";
        Log.i(TAG, "sprite png path: " + path);
        requestCall = FastHttpClient.get().url(baseUrl).addPath(path)
                .addParams("access_token", RenreVanAuthManager.getInstance(context).getAccessToken())
                .build();
        return requestCall;
    }

    /**
     * 下载sprite图片
     */
    public void search(final BitmapCallback bitmapCallback) {
        RequestCall call = getCall();
        call.executeAsyncPure(new RequestCall.HttpCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach the callback as a null bitmap, so callers must handle
                // null.
                if (bitmapCallback != null) {
                    bitmapCallback.callback(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response, String result) throws IOException {
                if (response != null && response.body() != null) {
                    //解码sprite图片
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    if (bitmapCallback != null)
                        bitmapCallback.callback(bitmap);
                } else {
                    if (bitmapCallback != null) {
                        bitmapCallback.callback(null);
                    }
                }
            }
        });
    }

    public interface BitmapCallback {
        void callback(Bitmap bitmap);
    }

}
