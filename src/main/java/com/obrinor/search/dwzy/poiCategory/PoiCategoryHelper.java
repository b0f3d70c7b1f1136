/*
 * Loads POI category data from the bundled asset "poi_category.data", parses it with Gson into a
 * PoiCategoryBean and serves recommendation and category lists from it. getInstant creates one
 * instance lazily. Because init reads the asset through the static context, getInstant stores that
 * context before the constructor runs.
 */
package com.obrinor.search.dwzy.poiCategory;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.obrinor.search.dwzy.poiCategory.bean.Category;
import com.obrinor.search.dwzy.poiCategory.bean.PoiCategoryBean;
import com.obrinor.search.dwzy.poiCategory.bean.Recommendation;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 关于Poi分类的帮助类
 */

public class PoiCategoryHelper {
    private static PoiCategoryHelper instant;

    private static Context mContext;
    private static final String mDataName = "poi_category.data";
    private PoiCategoryBean poiCategoryBean;

    private PoiCategoryHelper() {
        init();
    }

    /**
     * Each call replaces the stored context with the application context, which is not tied to one
     * screen; the asset is parsed only on the first call.
     */
    public static PoiCategoryHelper getInstant(Context context) {
        mContext = context.getApplicationContext();
        if(instant == null) {
            instant = new PoiCategoryHelper();
        }
        return instant;
    }

    private void init() {
        Gson gson = new Gson();
        Log.d("NearbySearchFragment22", "getAssetsJson " + getAssetsJson());
        poiCategoryBean = gson.fromJson(getAssetsJson(), PoiCategoryBean.class);
    }

    public PoiCategoryBean getPoiCategoryBean() {
        return this.poiCategoryBean;
    }

    /**
     *    获取热门搜索
     */
    public List<Recommendation> getRecommenList() {
        return poiCategoryBean.getRecommendation();
    }

    /**
     *    获取热门搜索
     * @return 拿十个
     */
    public List<Recommendation> getSuggestRecommenList() {
        List<Recommendation> recommendationList = new ArrayList<>();
        // Copies the first ten recommendations into a new list; with fewer than ten entries, get
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < 10; i++){
            recommendationList.add(poiCategoryBean.getRecommendation().get(i));
        }
        return recommendationList;
    }

    /**
     *     获取poi分类
     */
    public List<Category> getCategoryList() {
        return poiCategoryBean.getCategory();
    }

    /**
     *    获取数据包
     */
    private String getAssetsJson() {
        StringBuffer sb = new StringBuffer();
        AssetManager assets = mContext.getAssets();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(assets.open(mDataName)));
            String line;
            // readLine drops line breaks, so the lines are joined with nothing between them.
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString().trim();
    }
}
