/*
 * Requests a thematic layer description by its English name, then draws it through ThematicLayer
 * and reports its legend through an OnLegendCallback. The response callback reads the legend title
 * and items from the metadata. It takes the tile URL from the source keyed "Thematic_" plus the
 * name, and wraps the layer list into a {"layers": [...]} JSON string for the style. The legend is
 * still reported if adding the layers throws, because that call sits in a catch. onDestroy marks
 * the manager so later responses are dropped, and removes the overlay.
 */
package com.obrinor.meteorology.layer;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.RenreVan;

import com.obrinor.meteorology.controls.LegendEntry;
import com.obrinor.meteorology.service.ThematicClient;
import com.obrinor.meteorology.service.ThematicRepsonse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ThematicManager {

    private final String TAG = ThematicManager.class.getSimpleName();

    protected RenreVan mRenreVan;
    protected Context mContext;
    private ThematicLayer mThematicLayer;

    private ThematicClient mThematicClient;

    /**
     * Set by onDestroy and never reset; responses that arrive after that are ignored.
     */
    private boolean destroyed = false;


    public ThematicManager(@NonNull RenreVan mapboxMap, @NonNull Context context) {
        this.mRenreVan = mapboxMap;
        this.mContext = context;

        mThematicLayer = new ThematicLayer(mapboxMap, context);
        mThematicClient = new ThematicClient();
    }



    /**
     * @param layername_en 专题图层英文名 例：dishan
     *
     */
    public void createThematicLayer(String layername_en, final OnLegendCallback  onLegendCallback) {

        mThematicClient.request(layername_en,
                new Callback<ThematicRepsonse>() {
                    @Override
                    public void onResponse(Call<ThematicRepsonse> call, Response<ThematicRepsonse> response) {
                        Log.i(TAG, "onResponse() " + response.toString());
                        ThematicRepsonse mResponse = response.body();
                        // Checked after reading the body but before any map change, so nothing is
                        // drawn after onDestroy.
                        if(destroyed ){
                            return;
                        }
                        if(mResponse !=null){

                            //更新图例
                            JsonObject metadataJson =  mResponse.getMetadata();

                            JsonArray legendArray = null;
                            String legendName = null;
                            // Missing metadata or a missing legend leaves legendArray null, which
                            // getLegendEntrys turns into an empty list, and leaves the unit null.
                            if(metadataJson != null){
                                JsonObject legendJson =  metadataJson.getAsJsonObject("legend");
                                if(legendJson!=null){
                                    legendName = legendJson.get("legend_name").getAsString();
                                    legendArray =  legendJson.getAsJsonArray("legend_items");

                                }

                            }

                            JsonObject sources = mResponse.getSources();
                            String thematicId = "Thematic_"+ layername_en;
                            String url = null;
                            // When the sources object has no entry under this key, url stays null.
                            if(sources.has(thematicId)){
                                JsonObject thematicJson =  (JsonObject) sources.get(thematicId);
                                url = thematicJson.get("url").getAsString();
                            }
                            List<JsonObject> layersList =  mResponse.getLayers();
                            // Copied into a JsonArray under "layers" because addThematicMapLayer
                            // takes the style layers as one JSON string.
                            JsonArray setlayerArray = new JsonArray();
                            for (int i= 0;i< layersList.size();i++){
                                JsonObject layerJson =layersList.get(i);
                                setlayerArray.add(layerJson);
                            }
                            JsonObject tmpJson = new JsonObject();
                            tmpJson.add("layers", setlayerArray);

                            // Any exception from the map calls is printed and swallowed, so the
                            // legend callback below still runs.
                            try {
                                mThematicLayer.addThematicMapLayer(thematicId, url, tmpJson.toString());

                            } catch (Exception e){
                                e.printStackTrace();
                            }


                            List<LegendEntry> data = getLegendEntrys(legendArray);
                            // The legend name is passed in the callback's unit slot.
                            String unit = legendName;
                            onLegendCallback.onLegendUpdated(data,unit);


                        }

                    }

                    @Override
                    public void onFailure(Call<ThematicRepsonse> call, Throwable throwable) {
                        Log.e("MeteorologyClient", throwable.toString());
                        Toast.makeText(RenreVanManager.getApplicationContext(), "请求失败 " + throwable.toString(),
                                Toast.LENGTH_SHORT).show();
                    }
                });


    }




    /**
     * Maps a Chinese display name to the English layer name that createThematicLayer expects;
     * unknown names give an empty string, and a null name throws because equals is called on it.
     */
    public String getLayerName(String layernamezh){
        String layername="";


        if(layernamezh.equals("冰区")){
            layername = "bingqu";
        }
        else if(layernamezh.equals("地闪")){
            layername = "dishan";
        }
        else if(layernamezh.equals("风速")){
            layername = "fengqu";
        }
        else if(layernamezh.equals("鸟害")){
            layername = "niaohai";
        }
        else if(layernamezh.equals("舞动")){
            layername = "wudongqu";
        }
        else if(layernamezh.equals("污区")){
            layername = "wuqu";
        }
        else if(layernamezh.equals("雷害")){
            layername = "leihai";
        }

        return layername;
    }


    /**
     * Each item's color is an "rgb(r,g,b)" string: "rgb(255,0,0)" is stripped to "255,0,0", split
     * on commas and packed by Color.rgb into opaque red. The list is reversed so the last item
     * comes first.
     */
    private List<LegendEntry> getLegendEntrys(JsonArray ruleArray) {
        List<LegendEntry> list = new ArrayList<>();
        // 无图例信息时返回空列表
        if(ruleArray == null){
            return list;
        }
        Log.d(TAG, "getLegendEntrys() size=" + ruleArray.size());


        for(int i = 0; i < ruleArray.size(); i++) {
            JsonObject rule = (JsonObject) ruleArray.get(i);
            String name = rule.get("name").getAsString();
            String color = rule.get("color").getAsString();
            String tmp= color.replace("rgb(","");
            tmp = tmp.replace(")","");
            String[] colorpart = tmp.split(",");
            int colorint = Color.rgb(Integer.parseInt(colorpart[0]),Integer.parseInt(colorpart[1]),Integer.parseInt(colorpart[2]));

            Log.d(TAG, "name=" + name + " , color=" + tmp);

            LegendEntry legendEntry = new LegendEntry(name, colorint);

            list.add(legendEntry);
        }

        Collections.reverse(list);
        return list;
    }




    /**
     * Marks the manager so pending responses are dropped, then removes the current overlay.
     */
    public void onDestroy() {
        destroyed = true;
        mThematicLayer.removeMapLayer();
    }


}
