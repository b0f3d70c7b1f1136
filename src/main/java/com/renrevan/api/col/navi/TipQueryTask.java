/*
 * Builds the suggestion query parameters from TipQuery, sends them through request, and turns the
 * tips array of the JSON answer into Tip objects. request adds HttpConfig's extra parameters and
 * the SDK key, and maps every failure to PoiSearchException. All of this runs on the calling
 * thread and blocks it.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.text.TextUtils;

import cn.renrevan.api.services.Constant;

import com.renrevan.api.navi.SGNaviSetting;
import com.renrevan.api.navi.core.network.NetworkClient;
import com.renrevan.api.navi.model.search.LatLonPoint;
import com.renrevan.api.navi.model.search.Tip;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 输入提示查询：向服务的 suggestion 接口请求关键字的提示，在调用线程上同步执行。
 * 服务地址是 SGNaviSetting 设置的域名（HttpConfig），并带上其附加的请求头和参数。
 */
public final class TipQueryTask {
    private final Context context;
    private final TipQuery query;

    public TipQueryTask(Context context, TipQuery query) {
        this.context = context;
        this.query = query;
    }

    public final List<Tip> fetchTips() throws PoiSearchException {
        Map<String, String> params = new HashMap<>();
        // The keyword is always sent; the category and city are sent only when non-empty.
        params.put("keywords", query.getKeyword());
        if (!TextUtils.isEmpty(query.getCategory())) {
            params.put("type", query.getCategory());
        }
        if (!TextUtils.isEmpty(query.getCity())) {
            params.put("city", query.getCity());
        }
        params.put("cityLimit", String.valueOf(query.isCityLimit()));
        LatLonPoint location = query.getLocation();
        if (location != null) {
            // Longitude first, then latitude, the same order that point() reads back.
            params.put("location", location.getLongitude() + "," + location.getLatitude());
        }
        JSONArray tips = request(context, Constant.INPUT_TIPS_SEARCH_PATH, params).optJSONArray("tips");
        List<Tip> list = new ArrayList<>();
        // A missing tips array gives an empty list rather than an error.
        for (int i = 0; tips != null && i < tips.length(); i++) {
            JSONObject tip = tips.optJSONObject(i);
            list.add(new Tip(tip.optString("id"), tip.optString("name"), point(tip.optString("location"))));
        }
        return list;
    }

    /** "经度,纬度" 的点；空或格式不对时为 null。 */
    static LatLonPoint point(String location) {
        // For example, "116.3,39.9" gives latitude 39.9 and longitude 116.3, while "116.3" or
        // "1,2,3" give null.
        String[] lngLat = location == null ? new String[0] : location.split(",");
        if (lngLat.length != 2) {
            return null;
        }
        try {
            // The order is swapped because LatLonPoint takes latitude first.
            return new LatLonPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** GET 服务的 path，返回应答的 JSON；网络错误或服务报错（status 不为 1）时抛出其错误码。 */
    static JSONObject request(Context context, final String path, Map<String, String> params) throws PoiSearchException {
        // Copied so the caller's map is not changed; extra parameters put next replace query keys
        // of the same name.
        final Map<String, String> all = new HashMap<>(params);
        if (HttpConfig.extraParams != null) {
            all.putAll(HttpConfig.extraParams);
        }
        SignedRequestBase request = new SignedRequestBase(context, DisplayUtil2.getSdkKey()) {
            @Override
            public String getUrl() {
                return "http://" + HttpConfig.host(SGNaviSetting.REST_HOST) + path;
            }

            @Override
            public Map<String, String> getHeaders() {
                return HttpConfig.extraHeaders;
            }

            @Override
            public Map<String, String> getParams() {
                // The query parameters are put over the key map, so a "key" among them replaces
                // the SDK key.
                Map<String, String> signed = super.getParams();
                signed.putAll(all);
                return signed;
            }
        };
        try {
            // The whole answer body is decoded as UTF-8 JSON; a body that is not JSON ends in the
            // generic catch below.
            JSONObject json = new JSONObject(new String(NetworkClient.execute(true, request).data, "UTF-8"));
            // Any status other than the string "1", including a missing status, counts as a
            // service error.
            if (!"1".equals(json.optString("status"))) {
                int code;
                try {
                    // A missing or non-numeric infocode becomes -1.
                    code = Integer.parseInt(json.optString("infocode"));
                } catch (NumberFormatException e) {
                    code = -1;
                }
                throw new PoiSearchException(json.optString("info"), code);
            }
            return json;
        } catch (HttpException e) {
            throw new PoiSearchException(String.valueOf(e.getMessage()), e.getCode());
        } catch (PoiSearchException e) {
            throw e;
        } catch (Exception e) {
            // Other failures keep only their message, which is the text "null" when there is none.
            throw new PoiSearchException(String.valueOf(e.getMessage()));
        }
    }
}
