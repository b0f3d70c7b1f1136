package com.obrinor.plugin.grid.layers.utils;

import android.content.Context;

import cn.renrevan.api.RenreVanManager;

import com.obrinor.plugin.grid.layers.bean.GridLayerRecode;

import java.util.ArrayList;
import java.util.List;

/**
 * 电网图层 工具类
 */

public class GridLayerUtils {

    /**
     * This is a lazy cache filled on first lookup; an empty result is still non-null, so it is
     * never reloaded.
     */
    public static List<GridLayerRecode> RECODES;

    /**
     * The context is not used, and each call returns a new empty list.
     */
    public static List<GridLayerRecode> getGridLayers(Context context) {
        List<GridLayerRecode> list;
        list = new ArrayList<>();
        return list;
    }

    public static String getTypeIdFromSubTypeId(String subTypeId){
        if(RECODES==null){
            Context context= RenreVanManager.getApplicationContext();
            RECODES=GridLayerUtils.getGridLayers(context);
        }

        for(GridLayerRecode recode:RECODES){
            // A null subtype id on a record would throw here; a null argument just never matches.
            if(recode!=null&&recode.getSubtypeid().equals(subTypeId)){
                return recode.getClassid();
            }
        }
        // null means no record has that subtype id, and this is the result whenever the cache is
        // empty.
        return null;
    }
}
