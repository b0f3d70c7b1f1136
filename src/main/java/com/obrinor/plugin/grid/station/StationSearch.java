/*
 * Builds a JSON filter that matches the keyword against the sbmc field, then posts it with a fixed
 * mapId and page 1 to the feature-collection query path. The asynchronous reply goes to the
 * caller's callback. FilterResult holds a list of And clauses, each wrapping one Like, and Gson
 * serializes that tree into the filter parameter.
 */
package com.obrinor.plugin.grid.station;

import android.content.Context;

import cn.renrevan.commons.auth.RenreVanAuthManager;
import cn.renrevan.commons.http.RequestCall;

import com.obrinor.plugin.grid.station.bean.And;
import com.obrinor.plugin.grid.station.bean.FilterResult;
import com.obrinor.search.energy.search.bean.Like;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StationSearch {

    private Context mContext;

    public StationSearch(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The Authorization header is read from the auth manager on every call rather than stored in
     * this object.
     */
    public void search(String keyword, RequestCall.HttpCallback callback) {
        FilterResult filterResult = new FilterResult();
        List<And> andList = new ArrayList<>();

        And and = new And();
        Like like = new Like();
        like.setField("sbmc");
        like.setValue(keyword);
        and.setLike(like);

        andList.add(and);
        filterResult.setAnd(andList);
        // Gson takes keys from field names, so the filter has the shape {"and":[{"like":{...}}]},
        // and the innermost keys come from Like's own fields.
        Gson gson = new Gson();
        String filter = gson.toJson(filterResult);
        // Page is fixed at 1, so only the first page of matches is requested.
        TowerFastHttpClient.post(mContext).addPath("/oceandata/map/features/queryFeatureCollection")
                .addHeader("Authorization", RenreVanAuthManager.getInstance(mContext).getAccessToken())
                .addParams("mapId", "722671012682953")
                .addParams("filter", filter)
                .addParams("page", 1)
                .build()
                .executeAsync(callback);
    }
}
