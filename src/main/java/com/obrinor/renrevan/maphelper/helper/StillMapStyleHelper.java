/*
 * Fetches the base map's style JSON once per process and turns its layers into LayerStyleBean
 * items that carry a few paint colours and widths. getStillStyle answers from the static cached
 * response when there is one. Otherwise it requests the style URL with the current access token
 * and caches the raw response text before parsing. Parsing runs again on every call, so each
 * caller gets a new bean. Line layers keep their paint only when their source layer is one of the
 * listed main road layers.
 */
package com.obrinor.renrevan.maphelper.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.RenreVanAuthManager;

import com.obrinor.renrevan.bean.LayerPaint;
import com.obrinor.renrevan.bean.LayerStyleBean;
import com.obrinor.renrevan.bean.LayerStyleItemBean;
import cn.renrevan.api.plugins.base.HttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 平图底板样式获取辅助类
 */
public class StillMapStyleHelper {

    private static String mBaseUrl = Constants.getApiBaseUrl();
    private static String styleUrl = mBaseUrl + "/styles/v1/aegis/Road-App";
    private static final String TAG = "StillMapStyleHelper";
    /**
     * Raw JSON of the last successful response; it stays empty after a failure, so the next call
     * requests again.
     */
    private static String mStyleResult;
    public static final String BACKGROUND_TYPE = "background";
    public static final String FILL_EXTRUSION_TYPE = "fill-extrusion";
    public static final String FILL_TYPE = "fill";
    public static final String SYMBOL_TYPE = "symbol";
    public static final String LINE_TYPE = "line";
    /**
     * Source layers whose line styling is kept; inLineArry matches these names exactly and
     * case-sensitively.
     */
    public static final String[] LINE_SOURCE_LAYER_ARRAY = {"R_ExpressWay",
            "R_NationalRoad",
            "R_UrbanHighway",
            "R_ProvincialRoad",
            "R_CountyRoad",
            "R_PrimaryRoad",
            "R_SecondaryRoad"};

    public static void getStillStyle(Context context, final CallbackListener listener) {
        // A cached result is delivered synchronously, before this method returns.
        if (!TextUtils.isEmpty(mStyleResult)) {
            LayerStyleBean layerStyleBean = jsonConvertToBean(mStyleResult);
            if (listener != null){
                listener.onSuccess(layerStyleBean);
            }
            return;
        }
        // With no URL, the call ends without notifying the listener.
        if (TextUtils.isEmpty(styleUrl)) {
            return;
        }
        String accessToken = RenreVanAuthManager.getInstance(context).getAccessToken();
        String sb = styleUrl +
                "?" +
                "access_token=" +
                accessToken;
        Log.e(TAG,styleUrl);
        new HttpUtil(sb, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onResponse(String response) {
                mStyleResult = response;
                LayerStyleBean layerStyleBean = jsonConvertToBean(response);
                if (listener != null){
                    listener.onSuccess(layerStyleBean);
                }
            }

            @Override
            public void onFailure(String error) {
                if (listener != null){
                    listener.onFailure(error);
                }
            }
        }).doGet();
    }

    /**
     * The item list is created before any parsing, so invalid JSON or a missing layers array
     * yields an empty list rather than null.
     */
    private static LayerStyleBean jsonConvertToBean(String json){
        LayerStyleBean layerStyleBeans = new LayerStyleBean();
        try {
            layerStyleBeans.layerStyleItemBeans = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(json);
            JSONArray layer = jsonObject.getJSONArray("layers");
            if (layer == null) {
                return layerStyleBeans;
            }
            for (int i = 0; i < layer.length(); i++) {
                // A layer lacking id, type or a paint object throws and is skipped by the catch
                // below, leaving the other layers intact.
                try {
                    LayerStyleItemBean layerStyleItemBean = new LayerStyleItemBean();
                    JSONObject layerItem = layer.getJSONObject(i);
                    layerStyleItemBean.id = layerItem.getString("id");
                    layerStyleItemBean.type = layerItem.getString("type");

                    JSONObject paintObject = layerItem.getJSONObject("paint");
                    if (layerItem.has("source-layer")) {
                        layerStyleItemBean.sourceLayer = layerItem.getString("source-layer");
                    }
                    // A line layer outside the main road list is still added, but without a paint
                    // object. For example, a line layer on R_Path keeps paint null, while one on
                    // R_CountyRoad gets its line-color copied.
                    if (LINE_TYPE.equals(layerStyleItemBean.type) && !inLineArry(layerStyleItemBean.sourceLayer)) {
                        // 非主要道路的线图层不提取样式
                    } else {
                        layerStyleItemBean.paint = new LayerPaint();
                        if (paintObject.has("text-color")) {
                            String textColor = paintObject.getString("text-color");
                            layerStyleItemBean.paint.textColor = textColor;
                        }
                        if (paintObject.has("text-halo-color")) {
                            String textHaloColor = paintObject.getString("text-halo-color");
                            layerStyleItemBean.paint.textHaloColor = textHaloColor;
                        }
                        if (paintObject.has("text-halo-width")) {
                            double textHaloWidth = paintObject.getDouble("text-halo-width");
                            layerStyleItemBean.paint.textHaloWidth = textHaloWidth;
                        }
                        if (paintObject.has("line-color")) {
                            String lineColor = paintObject.getString("line-color");
                            layerStyleItemBean.paint.lineColor = lineColor;
                        }
                    }
                    layerStyleBeans.layerStyleItemBeans.add(layerStyleItemBean);

                } catch (Exception e) {
                    continue;
                }

            }
        } catch (Exception e) {
            Log.d("tag", e.getMessage());
        }
        return layerStyleBeans;
    }

    public static boolean inLineArry(String sourceLayerName) {
        // Null or empty names never match.
        if (TextUtils.isEmpty(sourceLayerName)) {
            return false;
        } else {
            return Arrays.asList(LINE_SOURCE_LAYER_ARRAY).contains(sourceLayerName);
        }
    }

    /**
     * 回调接口
     */
    public interface CallbackListener {
        /**
         * Receives the bean parsed from either the cached text or the fresh response.
         */
        void onSuccess(LayerStyleBean bean);

        void onFailure(String message);
    }
}
