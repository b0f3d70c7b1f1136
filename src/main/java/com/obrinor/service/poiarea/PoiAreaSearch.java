/*
 * Queries a map-features endpoint for features whose poiid field equals a given id, and hands the
 * decoded result to a caller-supplied listener. A caller sets the listener and then calls search.
 * The request runs asynchronously, and one of the two listener methods is called from the HTTP
 * callback. The listener field is the only state shared between the setter and those callbacks. It
 * is read when the reply arrives, so a listener set after search but before the response still
 * receives the outcome.
 */
package com.obrinor.service.poiarea;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.gson.PointDeserializer;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.utils.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * POI（兴趣点）面图形查询服务
 */
public class PoiAreaSearch {

    private final String TAG = PoiAreaSearch.class.getSimpleName();

    private Context mContext;

    /**
     * 监听事件
     */
    private OnPoiAreaSearchListener onPoiAreaSearchListener;

    /**
     * 监听器用来接收搜索结果，错误信息回调。
     */
    public interface OnPoiAreaSearchListener {

        /**
         * Called with the parsed result only when the body is non-empty and Gson yields a non-null
         * object.
         */
        void onPoiAreaSearch(PoiAreaResult poiAreaResult);

        /**
         * Receives either the transport exception's text or a fixed message when parsing produced
         * null.
         */
        void onFailure(String msg);
    }

    public PoiAreaSearch(Context context) {
        this.mContext = context;
    }

    /**
     * 设置POI面图形查询监听器。
     *
     * @param l 监听器
     */
    public void setOnPoiAreaSearchListener(OnPoiAreaSearchListener l) {
        this.onPoiAreaSearchListener = l;
    }

    /**
     * 发起POI面图形查询
     */
    public void search(String poiId) {
        // Uses the library's default API base URL; the two-argument overload does all the work.
        search(Constants.getApiBaseUrl(), poiId);
    }

    /**
     * Builds the query filter as compact JSON: for poiId "123" the result is
     * {"and":[{"equal":{"field":"poiid","value":"123"}}]}. A null id becomes the string "null"
     * through String.valueOf.
     */
    private static String buildFilter(String poiId) {
        JsonObject equal = new JsonObject();
        equal.addProperty("field", "poiid");
        equal.addProperty("value", String.valueOf(poiId));
        JsonObject clause = new JsonObject();
        clause.add("equal", equal);
        JsonArray and = new JsonArray();
        and.add(clause);
        JsonObject filter = new JsonObject();
        filter.add("and", and);
        return filter.toString();
    }

    /**
     * 发起POI面图形查询，带请求地址参数
     */
    public void search(String baseUrl, String poiId) {
        // Sends a fixed mapId and asks for page 1 with a page size of 10, so at most ten matching
        // features come back for one id.
        SGFastHttpClient.postAuth(mContext)
                .url(baseUrl)
                .addPath("/oceandata/map/features/query")
                .addParams("mapId", "40869351478")
                .addParams("filter", buildFilter(poiId))
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .build()
                .executeAsync(new RequestCall.HttpCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d(TAG, "onFailure()");
                        if (onPoiAreaSearchListener != null) {
                            onPoiAreaSearchListener.onFailure(e.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response, String json) throws IOException {
                        Log.i(TAG, "onResponse() ");
                        // An empty body ends the callback with neither listener method called, so
                        // the caller gets no signal at all.
                        if (TextUtils.isEmpty(json)) return;
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        //GeoJson
                        gsonBuilder.registerTypeAdapterFactory(GeoJsonAdapterFactory.create());
                        gsonBuilder.registerTypeAdapter(Point.class, new PointDeserializer());
                        gsonBuilder.registerTypeAdapter(Geometry.class, new GeometryDeserializer());
                        // A new Gson is built for each response. The adapter factory and the two
                        // deserializers let GeoJSON point and geometry values inside the result be
                        // read.
                        Gson gson = gsonBuilder.create();
                        PoiAreaResult result = gson.fromJson(json, PoiAreaResult.class);
                        if (result != null) {
                            if (onPoiAreaSearchListener != null) {
                                onPoiAreaSearchListener.onPoiAreaSearch(result);
                            }
                        } else {
                            if (onPoiAreaSearchListener != null) {
                                onPoiAreaSearchListener.onFailure("服务请求失败");
                            }
                        }
                    }
                });
    }
}
