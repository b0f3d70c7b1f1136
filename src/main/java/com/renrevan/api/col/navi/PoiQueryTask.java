/*
 * Looks up POIs by id with one blocking detail request per id through TipQueryTask. Each returned
 * JSON POI is turned into a PoiItem keyed by its id.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import cn.renrevan.api.services.Constant;

import com.renrevan.api.navi.model.search.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 按 POI id 查询 POI：每个 id 向服务的 detail 接口请求一次，结果按 id 放进 map，在调用线程上同步执行。
 */
public final class PoiQueryTask {
    private final Context context;
    private final PoiIdsRequest request;

    public PoiQueryTask(Context context, PoiIdsRequest request) {
        this.context = context;
        this.request = request;
    }

    public final Map<String, PoiItem> fetchPois() throws PoiSearchException {
        Map<String, PoiItem> result = new HashMap<>();
        // Null ids are treated as an empty list, which gives an empty map without any request.
        for (String id : request.getPoiIds() == null ? Collections.<String>emptyList() : request.getPoiIds()) {
            // Each id costs a separate network round trip on the calling thread, so ten ids mean
            // ten sequential requests.
            JSONArray pois = TipQueryTask.request(context, Constant.PLACE_SEARCH_POIID_PATH,
                    Collections.singletonMap("id", id)).optJSONArray("pois");
            // A response without a "pois" array adds nothing for that id, and the loop moves on.
            for (int i = 0; pois != null && i < pois.length(); i++) {
                JSONObject poi = pois.optJSONObject(i);
                PoiItem item = new PoiItem(poi.optString("id"), TipQueryTask.point(poi.optString("location")),
                        poi.optString("name"), poi.optString("address"));
                item.setTel(poi.optString("tel"));
                item.setAdCode(poi.optString("adcode"));
                item.setAdName(poi.optString("adname"));
                item.setCityName(poi.optString("cityname"));
                item.setProvinceName(poi.optString("pname"));
                item.setTypeDes(poi.optString("type"));
                // The key is the id returned by the service, not the requested one. Duplicate ids
                // overwrite each other, so the map can hold fewer entries than ids were asked for.
                result.put(item.getPoiId(), item);
            }
        }
        return result;
    }
}
