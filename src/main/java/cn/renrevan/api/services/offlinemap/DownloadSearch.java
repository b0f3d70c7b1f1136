/*
 * Wraps the HTTP calls for offline data. downloadCity posts a JSON query and parses the reply into
 * a DownloadResult, which goes to the listener set with setOnDownloadListener. The two download
 * overloads fetch a file URL with a range header, one blocking and one through a caller-supplied
 * callback. Both download paths build their request in getCall, which adds the query's range
 * header and an access token from RenreVanAuthManager for the stored Context. The listener field
 * is read only when a response arrives, so set it before calling downloadCity.
 */
package cn.renrevan.api.services.offlinemap;

import android.content.Context;

import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.api.services.ServiceException;
import cn.renrevan.api.services.offlinemap.model.DownloadResult;
import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.http.NewHttpClient;
import cn.renrevan.commons.http.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载PR或者地图文件
 */
public class DownloadSearch {
    /**
     * Read inside the async callbacks of downloadCity; while it is null, every result and failure
     * is dropped without notice.
     */
    private OnDownloadListener onDownloadListener;
    private Context mContext;

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public DownloadSearch(Context context){
        mContext=context;
    }

    private RequestCall getCall(DownloadQuery downloadQuery){
        // The token is fetched each time a call is built, so every request carries whatever token
        // the auth manager holds at that moment; the range value is passed through from the query
        // unchanged.
        RequestCall call=NewHttpClient.get()
                .url(downloadQuery.getUrl())
                .addHeader("range",downloadQuery.getRange())
                .addParams("access_token",RenreVanAuthManager.getInstance(mContext).getAccessToken())
                .build();
        return call;
    }

    private RequestCall getMapCall(DownloadQuery downloadQuery){
        // Unlike getCall, the full URL is not taken from the query: only a path is built from the
        // adcode, so adcode 110000 gives /offline/v2/aegis.vmap/110000.db on NewHttpClient's base
        // address.
        RequestCall call=NewHttpClient.get()
                .addPath("/offline/v2/aegis.vmap/"+downloadQuery.getAdCode()+".db")
                .addParams("access_token",RenreVanAuthManager.getInstance(mContext).getAccessToken())
                .addHeader("range",downloadQuery.getRange())
                .build();
        return call;
    }

    /**
     * 获取PR的下载地址的RequestCall
     * @param queryParam 参数字符串
     * @param host newhost
     * @return RequestCall
     */
    public RequestCall getQueryCall(String queryParam,String host){
        // host is the base URL and the fixed query path is appended to it; queryParam must already
        // be a JSON string because it is sent as the body unchanged.
        return SGFastHttpClient.postAuth(mContext).url(host).addPath("/offlinemap/v1/query").jsonParams(queryParam).build();
    }

    /**
     * 获取PR的下载地址
     * @param queryParam 参数字符串
     * @param host newhost
     */
    public void downloadCity(String queryParam,String host){
        getQueryCall(queryParam, host).executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, Response response, String result) throws IOException {
                // A missing listener or a null body ends the callback here, with neither onResult
                // nor onFailure called.
                if(onDownloadListener!=null){
                    if(result!=null){
                        DownloadResult downloadResult=DownloadResult.fromJson(result);
                        // A parsed reply whose isSuccess is false is an error the server reported,
                        // so it is turned into a ServiceException that carries the server's code
                        // and message.
                        if(downloadResult.isSuccess()){
                            onDownloadListener.onResult(downloadResult);
                        }else{
                            onDownloadListener.onFailure(new ServiceException(downloadResult.getCode(),downloadResult.getMessage()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors reach the listener as the raw IOException, while
                // server-reported errors arrive as ServiceException, so listeners can tell the two
                // apart by type.
                if(onDownloadListener!=null)onDownloadListener.onFailure(e);
            }
        });
    }




    /**
     * 同步方式 支持下载PR文件和地图文件
     * @param downloadQuery 函数参数对象
     * @return Response
     */
    public synchronized Response download(DownloadQuery downloadQuery,String rootPath) throws IOException{
        // synchronized lets only one blocking download run per instance at a time; the call blocks
        // the calling thread until headers arrive.
        Response nativeResponse=null;
        if(downloadQuery!=null){
            cn.renrevan.commons.http.Response response=getCall(downloadQuery).execute();
            if(response!=null){
                // The returned OkHttp Response is owned by the caller, who must read and close its
                // body.
                nativeResponse=response.getResponse();
                return nativeResponse;
            }
        }
        // Reached with null when downloadQuery is null or execute returned no wrapper.
        return nativeResponse;
    }

    /**
     * 异步方式 支持下载PR文件和地图文件
     * @param downloadQuery 函数参数对象
     * @param callback 回调
     */
    public void download(DownloadQuery downloadQuery, RequestCall.HttpCallback callback){
        // The callback gets the raw response, so a range request's partial body is handled
        // entirely by the caller.
        RequestCall call=getCall(downloadQuery);
        call.executeAsync(callback);
    }

    /**
     * onResult receives only successful parses; onFailure receives either an IOException or a
     * ServiceException.
     */
    public interface OnDownloadListener{
        public void onResult(DownloadResult mapMetaResult);
        public void onFailure(Throwable error);
    }
}
