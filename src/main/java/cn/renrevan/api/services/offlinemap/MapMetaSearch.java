/*
 * Fetches the map metadata document root.json from the default host of SGFastHttpClient.
 * searchMeta returns the unparsed response to the caller. searchMetaAsync parses the reply into a
 * MapMetaResult and reports it to the listener set with setOnMetaSearchListener. The listener is
 * read when the reply arrives, so set it before calling searchMetaAsync.
 */
package cn.renrevan.api.services.offlinemap;

import android.content.Context;

import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.api.services.ServiceException;
import cn.renrevan.api.services.offlinemap.model.MapMetaResult;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.http.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * Map元数据查询
 */
public class MapMetaSearch {
    private Context mContext;
    private OnMapMetaSearchListener onMapMetaSearchListener;

    public MapMetaSearch(Context context){
        this.mContext=context;
    }

    public RequestCall getCall(){
        // Only a path is added, so the host and any auth come from SGFastHttpClient.get for this
        // Context.
        RequestCall call=SGFastHttpClient.get(mContext).addPath("/offline/v2/aegis.vmap/root.json").build();
        return call;
    }

    /**
     * 同步查询
     */
    public Response searchMeta() throws IOException{
        // Blocks until the reply arrives and leaves parsing to the caller, for example through
        // MapMetaResult.fromJson.
        return getCall().execute();
    }

    public void setOnMetaSearchListener(OnMapMetaSearchListener onMetaSearchListener){
        this.onMapMetaSearchListener=onMetaSearchListener;
    }

    /**
     * Map 异步查询
     */
    public void searchMetaAsync(){
        getCall().executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response, String result) throws IOException {
                // Without a listener, or with a null body, the reply is dropped and no callback
                // fires.
                if(onMapMetaSearchListener!=null){
                    if(result!=null){
                        MapMetaResult mapMetaResult=MapMetaResult.fromJson(result);
                        // isSuccess decides the branch; a failed status becomes a ServiceException
                        // built from the reply's own code and message.
                        if(mapMetaResult.isSuccess()){
                            onMapMetaSearchListener.onMapResult(mapMetaResult);
                        }else {
                            onMapMetaSearchListener.onFailure(new ServiceException(mapMetaResult.getCode(), mapMetaResult.getMessage()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors are forwarded unchanged as IOException.
                if(onMapMetaSearchListener!=null)onMapMetaSearchListener.onFailure(e);
            }
        });
    }

    /**
     * 查询Map结果的回调
     */
    public interface OnMapMetaSearchListener{
        /**
         * Called only with results whose isSuccess is true.
         */
        public void onMapResult(MapMetaResult mapMetaResult);
        public void onFailure(Throwable error);
    }
}
