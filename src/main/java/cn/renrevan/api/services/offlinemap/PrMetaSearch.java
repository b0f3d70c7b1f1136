/*
 * Runs three asynchronous metadata queries against a caller-given host: the city list, district
 * metadata and city metadata. The district and city-metadata URLs come from paths stored through
 * SharedPreferencesUtil, where the aegis:/ prefix is swapped for the host. All three searches
 * report to the single listener set with setOnMetaSearchListener. Each success goes to its own
 * method and every error goes to onFailure. A listener must be set before a search starts, or its
 * reply is dropped.
 */
package cn.renrevan.api.services.offlinemap;

import android.content.Context;

import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.api.services.ServiceException;
import cn.renrevan.api.services.offlinemap.model.PrCityMetaResult;
import cn.renrevan.api.services.offlinemap.model.PrDistrictMetaResult;
import cn.renrevan.api.services.offlinemap.model.PrMetaResult;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class PrMetaSearch {
    private Context mContext;
    private OnPrMetaSearchListener onPrMetaSearchListener;
    public PrMetaSearch(Context context){
        this.mContext=context;
    }

    public RequestCall getCityListCall(String host){
        // The host is joined with the path by plain string concatenation, so it should not end in
        // a slash.
        RequestCall call=SGFastHttpClient.get(mContext).url(host+"/offlinemap/v1/resource/citylist").build();
        return call;
    }

    public RequestCall getDistrictCall(String host){
        // Every "aegis:/" in the stored path is replaced by host, so a stored "aegis:/a/d.json"
        // with host "H" gives "H/a/d.json"; a stored path without that prefix is used unchanged.
        RequestCall call=SGFastHttpClient.get(mContext).url(SharedPreferencesUtil.getDistrictPath().replace("aegis:/",host)).build();
        return call;
    }

    public RequestCall getCityMetaCall(String host){
        // Built the same way as the district URL, but from the stored city-metadata path.
        RequestCall call=SGFastHttpClient.get(mContext).url(SharedPreferencesUtil.getCityMetaPath().replace("aegis:/",host)).build();
        return call;
    }


    public void setOnMetaSearchListener(OnPrMetaSearchListener onMetaSearchListener){
        this.onPrMetaSearchListener=onMetaSearchListener;
    }

    /**
     * 获取所有可下载城市数据 PR异步查询
     * @param host newhost
     */
    public void searchCityListAsync(String host){
        getCityListCall(host).executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, Response response, String result) throws IOException {
                if(onPrMetaSearchListener!=null){
                    if(result!=null){
                        // Only this handler catches parse and listener exceptions. They are
                        // printed and reported through onFailure.
                        try {
                            PrMetaResult prMetaResult=PrMetaResult.fromJson(result);
                            // Success is decided by isSuccess; a failed status is reported as a
                            // ServiceException with the reply's code and message.
                            if(prMetaResult.isSuccess()){
                                onPrMetaSearchListener.onPrResult(prMetaResult);
                            }else {
                                onPrMetaSearchListener.onFailure(new ServiceException(prMetaResult.getCode(), prMetaResult.getMessage()));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // A JSON parse error lands here as well and is passed to onFailure, so
                            // the caller always hears back once a body arrives.
                            onPrMetaSearchListener.onFailure(e);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures are forwarded as the raw IOException.
                if(onPrMetaSearchListener!=null)onPrMetaSearchListener.onFailure(e);
            }
        });
    }

    /**
     * 获取行政区划元数据
     * @param host newhost
     */
    public void searchDistrictAsync(String host){
        getDistrictCall(host).executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, Response response, String result) throws IOException {
                if(onPrMetaSearchListener!=null){
                    if(result!=null){
                        PrDistrictMetaResult prDistrictMetaResult= PrDistrictMetaResult.fromJson(result);
                        // District success means only that parsing returned a non-null object; no
                        // status is checked, unlike the other two searches.
                        if(prDistrictMetaResult!=null){
                            onPrMetaSearchListener.onPrDistrictResult(prDistrictMetaResult);
                        }else {
                            // A null parse result is reported with the fixed code 9999 and the
                            // message "json数据异常".
                            onPrMetaSearchListener.onFailure(new ServiceException(9999, "json数据异常"));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if(onPrMetaSearchListener!=null)onPrMetaSearchListener.onFailure(e);
            }
        });
    }
    /**
     * 获取city元数据
     * @param host newhost
     */
    public void searchCityMetaAsync(String host){
        getCityMetaCall(host).executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, Response response, String result) throws IOException {
                if(onPrMetaSearchListener!=null){
                    if(result!=null){
                        PrCityMetaResult prCityMetaResult= PrCityMetaResult.fromJson(result);
                        // City metadata is judged by isSuccess, the same way as the city list.
                        if(prCityMetaResult.isSuccess()){
                            onPrMetaSearchListener.onPrCityMetaResult(prCityMetaResult);
                        }else {
                            onPrMetaSearchListener.onFailure(new ServiceException(prCityMetaResult.getCode(), prCityMetaResult.getMessage()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Same transport error path as the other two searches.
                if(onPrMetaSearchListener!=null)onPrMetaSearchListener.onFailure(e);
            }
        });
    }

    /**
     * 查询PR结果的回调
     */
    public interface OnPrMetaSearchListener{
        /**
         * One implementation serves all three searches: each search fires only its own result
         * method, and all of them share onFailure.
         */
        public void onPrResult(PrMetaResult prMetaResult);
        public void onPrDistrictResult(PrDistrictMetaResult prDistrictMetaResult);
        public void onPrCityMetaResult(PrCityMetaResult prCityMetaResult);
        public void onFailure(Throwable error);
    }
}
