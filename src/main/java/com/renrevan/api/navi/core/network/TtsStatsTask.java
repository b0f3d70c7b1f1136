/*
 * Background task that reports a count to a statistics endpoint and hands the reply's error code
 * to a callback. run builds a SignedHttpRequest whose only custom parameter is basecount and signs
 * it with RequestSigner. It then sends the request through NetworkClient with validation, parses
 * the UTF-8 body as JSON and reads errcode.
 */
package com.renrevan.api.navi.core.network;

import android.content.Context;

import com.renrevan.api.col.navi.HttpConfig;
import com.renrevan.api.col.navi.HttpResponse;
import com.renrevan.api.col.navi.NetworkTask;
import com.renrevan.api.col.navi.RequestSigner;
import com.renrevan.api.navi.SGNaviSetting;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TtsStatsTask extends NetworkTask {
    private Context context;
    private int baseCount;
    private StatusCallback callback;
    public TtsStatsTask(Context context, int baseCount, StatusCallback callback){
        this.context = context;
        this.baseCount = baseCount;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            Map<String, String> myParams = new HashMap<>();
            myParams.put("basecount", String.valueOf(baseCount));

            // The host is resolved through HttpConfig.host, so a mapping set by
            // SGNaviSetting.setHost can replace the default REST host.
            SignedHttpRequest req = new SignedHttpRequest(context, "http://" + HttpConfig.host(SGNaviSetting.REST_HOST) + "/v4/stats/alitts", null, null, myParams);
            req.setSignParams(RequestSigner.sign(context));
            HttpResponse res = NetworkClient.execute(true,req);
            byte[] data = (res != null) ? res.data : null;
            String s = new String(data, "utf-8");
            JSONObject dataObj = new JSONObject(s);
            // A reply without an errcode field reports 0. Any failure while sending or parsing is
            // only logged, and the callback is then not called.
            int errorCode = 0;
            if(dataObj.has("errcode")){
                errorCode = dataObj.getInt("errcode");
            }
            if(callback != null){
                callback.onResult(errorCode);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
