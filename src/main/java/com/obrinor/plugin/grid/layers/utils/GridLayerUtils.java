/*
 * Reads layer records from the grid_layers.json asset with Gson and maps a subtype id to its class
 * id. getGridLayers re-parses the asset on each call; the lookup parses once into static RECODES
 * via the application context.
 */
package com.obrinor.plugin.grid.layers.utils;

import android.content.Context;

import cn.renrevan.api.RenreVanManager;

import com.google.gson.Gson;
import com.obrinor.plugin.grid.layers.bean.GridLayerRecode;
import com.obrinor.plugin.grid.layers.bean.LayersResult;
import com.obrinor.renrevan.utilities.FileUtil;

import java.util.List;

/**
 * 电网图层 工具类
 */

public class GridLayerUtils {

    public static List<GridLayerRecode> RECODES;

    /**
     * The grid layer records of the app's assets (grid_layers.json, {"RECORDS": [...]}).
     */
    public static List<GridLayerRecode> getGridLayers(Context context) {
        String json = FileUtil.readStringFromAsets(context, "grid_layers.json");
        return new Gson().fromJson(json, LayersResult.class).getGridLayerRecode();
    }

    public static String getTypeIdFromSubTypeId(String subTypeId){
        if(RECODES==null){
            Context context= RenreVanManager.getApplicationContext();
            RECODES=GridLayerUtils.getGridLayers(context);
        }

        for(GridLayerRecode recode:RECODES){
            // Returns the class id of the first record whose subtype id matches; null records are
            // skipped, and null comes back when none matches.
            if(recode!=null&&recode.getSubtypeid().equals(subTypeId)){
                return recode.getClassid();
            }
        }
        return null;
    }
}
