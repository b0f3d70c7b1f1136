/*
 * Fetches meteorology layer descriptions by name through MeteorologyClient and turns each response
 * into two things: an image overlay drawn by MeteorologyLayer, and legend entries passed to an
 * OnLegendCallback. createMeteoLayer works asynchronously. Its Retrofit callback resolves the
 * image URL against the API base URL, builds the corner quad from the response bounds or a
 * per-type default, caches that quad and draws the overlay. updateMeteoLayer later reuses the
 * cached quad to show a new image URL, so it has effect only after one response has been handled.
 * onDestroy sets a flag that makes any later response a no-op, and removes the overlay.
 */
package com.obrinor.meteorology.layer;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngQuad;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.RenreVanAuthManager;

import com.obrinor.meteorology.controls.LegendEntry;
import com.obrinor.meteorology.service.MeteorologyClient;
import com.obrinor.meteorology.service.MeteorologyRepsonse;
import com.obrinor.meteorology.util.UrlUtils;
import com.google.gson.JsonObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeteoLayerManager {

    private final String TAG = MeteoLayerManager.class.getSimpleName();

    protected RenreVan mRenreVan;
    protected Context mContext;
    /**
     * Owns the single raster overlay; every draw replaces the image shown before it.
     */
    private MeteorologyLayer mMeteorologyLayer;

    private MeteorologyClient mMeteorologyClient;

    /**
     * Set by onDestroy and checked in the response callback, so a late answer cannot draw onto a
     * released map; nothing here sets it back to false.
     */
    private boolean destroyed = false;

    /**
     * Corner quad of the last drawn response; it stays null until createMeteoLayer has handled a
     * usable body, and updateMeteoLayer reads it.
     */
    private LatLngQuad cachelatLngQuad;


    public MeteoLayerManager(@NonNull RenreVan mapboxMap, @NonNull Context context) {
        this.mRenreVan = mapboxMap;
        this.mContext = context;

        mMeteorologyLayer = new MeteorologyLayer(mapboxMap, context);
        mMeteorologyClient = new MeteorologyClient();
    }

    /**
     * 以缓存的范围更新图层影像地址
     * @param strategyUrl
     *
     */
    public void updateMeteoLayer(String strategyUrl) {
        URL finalUrl = null;
        try {
            // The strategy URL is resolved against the API base URL; on a MalformedURLException
            // the stack trace is printed and finalUrl stays null.
            finalUrl = UrlUtils.formatUrl(strategyUrl, Constants.getApiBaseUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Without a cached quad there is no area to place the image on, so the call does nothing.
        if(cachelatLngQuad != null){
            mMeteorologyLayer.addMapLayer(finalUrl, cachelatLngQuad);
        }

    }

    /**
     * 创建影像图层
     * @param type 0:实况 1:预报
     * @param layerName 图层名 例：live_tmp, forcast_fog
     *
     */
    public void createMeteoLayer(final int type,String layerName, final OnLegendCallback onLegendCallback) {

        // The access token from the auth manager is sent with the layer name; the result arrives
        // later on the Callback, not through this method's return.
        mMeteorologyClient.request(layerName, RenreVanAuthManager.getInstance(mContext).getAccessToken(),
                new Callback<MeteorologyRepsonse>() {
                    @Override
                    public void onResponse(Call<MeteorologyRepsonse> call, Response<MeteorologyRepsonse> response) {
                        Log.i("MeteorologyClient", response.toString());
                        // Checked before the body is used, so a response that arrives after
                        // onDestroy leaves the map and legend untouched.
                        if(destroyed){
                            return;
                        }
                        MeteorologyRepsonse mResponse = response.body();
                        // Retrofit gives a null body, for example for a non-2xx response; then
                        // nothing is drawn and the legend is left as it was.
                        if(mResponse == null){
                            return;
                        }
                        // Type 0 draws the single URL in the response, and type 1 draws the first
                        // entry of its PNG list; any other type changes nothing.
                        if (type == 0) {

                            try {
                                String strategyUrl = mResponse.getUrl();
                                URL finalUrl = UrlUtils.formatUrl(strategyUrl, Constants.getApiBaseUrl());
                                Log.d("MeteorologyClient", finalUrl.toString());

                                double[] mBounds = mResponse.getBounds();
                                LatLngQuad latLngQuad = getLatlngQuad(type, mBounds);

                                // Cached before drawing so a later updateMeteoLayer places its
                                // image on this same area.
                                cachelatLngQuad = latLngQuad;
                                mMeteorologyLayer.addMapLayer(finalUrl, latLngQuad);

                                //更新图例
                                List<JsonObject> ruleList = mResponse.getRuleList();
                                List<LegendEntry> data = getLegendEntrys(ruleList);
                                String unit = mResponse.getUnit();
                                onLegendCallback.onLegendUpdated(data,unit);

                                //更新下拉列表
                                onLegendCallback.onSpinnerUpdate(null);



                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }

                        } else if(type ==1 )  {

                            try {

                                List<JsonObject> pngList = mResponse.getPngList();
                                // Without a PNG list nothing is drawn and neither callback fires.
                                if (pngList != null){
                                    String strategyUrl = getForecastImageUrl(pngList);
                                    URL finalUrl = UrlUtils.formatUrl(strategyUrl, Constants.getApiBaseUrl());
                                    Log.d("MeteorologyClient", finalUrl.toString());

                                    double[] mBounds = mResponse.getBounds();
                                    LatLngQuad latLngQuad = getLatlngQuad(type, mBounds);
                                    cachelatLngQuad = latLngQuad;
                                    mMeteorologyLayer.addMapLayer(finalUrl, latLngQuad);

                                    //更新图例
                                    List<JsonObject> ruleList = mResponse.getRuleList();
                                    List<LegendEntry> data = getLegendEntrys(ruleList);
                                    String unit = mResponse.getUnit();
                                    onLegendCallback.onLegendUpdated(data,unit);

                                    //更新下拉列表
                                    onLegendCallback.onSpinnerUpdate(pngList);
                                }

                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MeteorologyRepsonse> call, Throwable throwable) {
                        // Failures are only logged and shown as a short toast; the existing
                        // overlay and legend remain.
                        Log.e("MeteorologyClient", throwable.toString());
                        Toast.makeText(RenreVanManager.getApplicationContext(), "请求失败 " + throwable.toString(),
                                Toast.LENGTH_SHORT).show();
                    }
                });


    }


    /**
     * After this, pending responses are ignored, and the flag is never reset.
     */
    public void onDestroy() {
        destroyed = true;
        mMeteorologyLayer.removeMapLayer();
    }


    /**
     * Returns the "url" member of the first PNG entry, or null for a null or empty list.
     */
    public String getForecastImageUrl(List<JsonObject> pnglist){
        String imgUrl = null;
        if(pnglist != null && pnglist.size() > 0){
            JsonObject jsonObject= pnglist.get(0);
            imgUrl = jsonObject.get("url").getAsString();
        }

        return imgUrl;
    }


    /**
     * Maps a Chinese display name to the server layer name for the given type; some names, such as
     * 能见度, appear under both types, so type decides the result. Unknown names and types other than
     * 0 or 1 give an empty string, and layernamezh must not be null because equals is called on
     * it.
     */
    public String getLayerName(int  type, String layernamezh){
        String layername="";
        if (type==0){

            if(layernamezh.equals("气温")){
                layername = "live_tmp";
            }
            else if(layernamezh.equals("总降水")){
                layername = "live_pre";
            }
            else if(layernamezh.equals("湿度")){
                layername = "live_shu";
            }
            else if(layernamezh.equals("气压")){
                layername = "live_prs";
            }
            else if(layernamezh.equals("能见度")){
                layername = "live_vis";
            }
            else if(layernamezh.equals("风")){
                layername = "live_win";
            }
            else if(layernamezh.equals("短波下行辐射")){
                layername = "live_ssra";
            }



        }

        else if (type == 1){

            if(layernamezh.equals("雾")){
                layername = "forcast_fog";
            }
            else if(layernamezh.equals("霾")){
                layername = "forcast_hz";
            }
            else if(layernamezh.equals("沙尘")){
                layername = "forcast_sand";
            }
            else if(layernamezh.equals("雷暴")){
                layername = "forcast_ssm";
            }
            else if(layernamezh.equals("冰雹")){
                layername = "forcast_hail";
            }
            else if(layernamezh.equals("能见度")){
                layername = "forcast_vis";
            }
            else if(layernamezh.equals("气温")){
                layername = "forcast_tmp";
            }
            else if(layernamezh.equals("最大气温")){
                layername = "forcast_tmax";
            }
            else if(layernamezh.equals("最小气温")){
                layername = "forcast_tmin";
            }
            else if(layernamezh.equals("风")){
                layername = "forcast_eda10";
            }
            else if(layernamezh.equals("相对湿度")){
                layername = "forcast_erh";
            }
            else if(layernamezh.equals("最大相对湿度")){
                layername = "forcast_erha";
            }
            else if(layernamezh.equals("最小相对湿度")){
                layername = "forcast_erhi";
            }
            else if(layernamezh.equals("云量")){
                layername = "forcast_ect";
            }
            else if(layernamezh.equals("降水")){
                layername = "forcast_pph";
            }





        }


        return layername;
    }


    /**
     * Builds legend labels from the server rules: a "note" member wins, comma ranges become bound
     * labels, and a single value is used as it is. A null rule list gives null, not an empty list.
     */
    private List<LegendEntry> getLegendEntrys(List<JsonObject> ruleList) {

        if(ruleList == null){
            return null;
        }

        List<LegendEntry> list = new ArrayList<>();
        for(int i = 0; i < ruleList.size(); i++) {
            JsonObject rule = ruleList.get(i);
            // Color.parseColor accepts forms such as #RRGGBB.
            int color = Color.parseColor(rule.get("color").getAsString());

            String title = rule.get("rule").getAsString();

            LegendEntry legendEntry ;
            if(rule.has("note")) {
                String note = rule.get("note").getAsString();
                legendEntry = new LegendEntry(note, color);

            } else if(title.contains(",")) {
                // Position decides the wording: a first rule ",10" becomes "< 10", a last rule
                // "30," becomes "> 30", and a middle rule "10,20" becomes "10 ~ 20".
                if(i == 0){
                    title = title.replace(",","< ");
                    legendEntry = new LegendEntry(title, color);
                } else if(i ==ruleList.size() - 1){
                    title = "> " + title.replace(",","");
                    legendEntry = new LegendEntry(title, color);
                } else {
                    title = title.replace(",", " ~ ");
                    legendEntry = new LegendEntry(title, color);

                }

            } else {
                String value;
                // The value -1 is shown as a fixed placeholder label instead of the number.
                if(title.equals("-1")){
                    title = "无";

                }
                value = title;

                legendEntry = new LegendEntry(value, color);
            }


            list.add(legendEntry);
        }

        // Reversed so the last rule is listed first in the legend.
        Collections.reverse(list);
        return list;
    }


    /**
     * Bounds are read as [west, south, east, north]: indexes 1 and 3 become the first LatLng
     * coordinate and indexes 0 and 2 the second. For {60, 0.03, 160, 65} the northwest corner is
     * (65, 60). An array that is null or not exactly four long falls back to the default box for
     * the type.
     */
    private LatLngQuad getLatlngQuad(int type, double[] bound) {
        if(bound != null && bound.length == 4) {
            LatLng northwest = new LatLng(bound[3], bound[0]);
            LatLng northeast = new LatLng(bound[3], bound[2]);
            LatLng southeast = new LatLng(bound[1], bound[2]);
            LatLng southwest = new LatLng(bound[1], bound[0]);
            return new LatLngQuad(northwest, northeast, southeast, southwest);
        }
        return getDefaultLatlngQuad(type);
    }

    /**
     * Type 1 uses a smaller fixed box, while type 0 and every other value share the same box,
     * whose southern edge is 0.03 rather than 0.
     */
    private LatLngQuad getDefaultLatlngQuad(int type){
        Log.d(TAG, "getDefaultLatlngQuad()");
        LatLng northwest,northeast,southeast,southwest;
        switch (type){
            case 0:
                northwest = new LatLng(65.00, 60.00);
                northeast = new LatLng(65.00, 160.00);
                southeast = new LatLng(0.03, 160.00);
                southwest = new LatLng(0.03, 60.00);

                break;
            case 1:
                northwest = new LatLng(60.00, 70.00);
                northeast = new LatLng(60.00, 140.00);
                southeast = new LatLng(0.00, 140.00);
                southwest = new LatLng(0.00, 70.00);

                break;
            default:
                northwest = new LatLng(65.00, 60.00);
                northeast = new LatLng(65.00, 160.00);
                southeast = new LatLng(0.03, 160.00);
                southwest = new LatLng(0.03, 60.00);
                break;

        }
            return new LatLngQuad(northwest, northeast, southeast, southwest);

    }


}
