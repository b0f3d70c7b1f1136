/*
 * Presenter between the suggestion fragment and its model. It forwards keyword searches, history
 * reads and writes, and geolocation requests to the model. Tip results come back through the model
 * callback this class implements and are handed to the view on the inherited handler. It also
 * turns a search feature's properties.shape.geometries array into map polyline options: one per
 * line string and one per polygon ring.
 */
package com.obrinor.search.fragment.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import cn.renrevan.api.annotations.PolylineOptions;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.help.Tip;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.MultiLineString;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.common.gson.CarmenFeature;
import com.obrinor.search.bean.HistoryBean;
import com.obrinor.search.fragment.SuggestionFragment;
import com.obrinor.search.fragment.model.SuggestionModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SuggestionPresenter extends BasePresenter<SuggestionFragment, SuggestionModel>
        implements SuggestionModel.GetSearchResultsCallback {

    private SuggestionFragment mView;
    private SuggestionModel mMode;

    public SuggestionPresenter(Context applicationContext, SuggestionFragment view) {
        mMode = SuggestionModel.getInstance(applicationContext);
        mView = view;
    }

    @Override
    protected SuggestionFragment getMvpView() {
        return mView;
    }

    /**
     * Passes this presenter as the callback, so results do not come back as a return value but
     * arrive later in onSearchResultsLoad.
     */
    public void asynSearch(String keyword, LatLonPoint mCenterLatlonPoint) {
        mMode.getSearchResults(keyword, mCenterLatlonPoint, this);
    }

    public void resGeoLocation(LatLonPoint latLonPoint) {
        if (mMode != null) {
            mMode.resGeoLocation(latLonPoint);
        }
    }

    @Override
    public SuggestionModel getModel() {
        return mMode;
    }

    @Override
    public void onSearchResultsLoad(final List<Tip> searchResults) {
        // Delivery is posted to the inherited handler, so the view is updated on that handler's
        // thread whatever thread the model calls back on. The null check covers a view that is
        // gone by the time the runnable runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mView != null) {
                    mView.onSearchResults(searchResults);
                }
            }
        });
    }

    /**
     * Returns null when there is no model, otherwise whatever adcode the model reports.
     */
    public String getAdcode() {
        String adcode = null;
        if (mMode != null) {
            adcode = mMode.getAdcode();
        }
        return adcode;
    }

    public void saveSearchHistory(String name, String address, String adcode) {
        mMode.saveSearchHistory(name, address, adcode);

    }

    public void saveSearchHistory(Tip tip) {
        mMode.saveSearchHistory(tip);

    }

    public void deleteAllHistory() {
        mMode.deleteAllHistory();

    }

    public List<SearchHistoryInfo> getHistoryInfos() {
        return mMode.getHistoryInfos();
    }

    public void saveSearchHistory(HistoryBean historyBean) {
        mMode.saveSearchHistory(historyBean);
    }
    public List<SearchHistoryInfo> getEnergyHistoryInfos(){
        return mMode.getEnergyHistoryInfos();
    }
    /**
     * Returns null when the feature has no properties or no shape.geometries array. Each line
     * string gives one polyline and each polygon ring gives another. For example, one line string
     * plus a polygon with an outer ring and one hole yields three polylines.
     */
    public List<PolylineOptions> getPolylineOptions(CarmenFeature feature){
        MultiLineString multiLineString = getMultiLineString(feature);
        if(multiLineString==null){
            return null;
        }
        List<LineString> lineStrings= multiLineString.lineStrings();
        List<PolylineOptions> polylineOptionsList=new ArrayList<>();
        for(LineString lineString:lineStrings){
            PolylineOptions polylineOptions=getPolylineOptions(lineString);
            polylineOptionsList.add(polylineOptions);
        }
        return polylineOptionsList;
    }

    /**
     * The geojson Point holds longitude and latitude, but LatLng is built latitude first, so the
     * order is swapped here. Every polyline gets width 3 and alpha 0.5.
     */
    private PolylineOptions getPolylineOptions(LineString lineString) {
        List<Point> points=lineString.coordinates();
        List<LatLng> latLngs=new ArrayList<>();
        PolylineOptions polylineOptions=new PolylineOptions();
        for(Point point:points){
            android.util.Log.d("SearchResultModel", "point.latitude():" + point.latitude() + " longitude "+ point.longitude());
            latLngs.add(new LatLng(point.latitude(),point.longitude()));
        }
        polylineOptions.width(3);
        polylineOptions.color(-16000000);
        polylineOptions.alpha(0.5f);
        polylineOptions.addAll(latLngs);
        return polylineOptions;
    }

    /**
     * Collects coordinate lists from the geometries entries whose type is LineString or Polygon;
     * non-object entries and other types are skipped. All line strings come first and all polygon
     * rings after them, whatever their order in the array.
     */
    @NonNull
    private MultiLineString getMultiLineString(CarmenFeature feature) {
        List<List<Point>> coordinates=new ArrayList<>();
        MultiLineString multiLineString=null;
        JsonObject properties = feature.properties();
        if(properties!=null){
            getShapeField(properties);
            JsonArray dataArray = getDataArray(properties);
            if (dataArray == null) {
                return null;
            }
            ArrayList<LineString> lineStringsArr = new ArrayList<LineString>();
            ArrayList<Polygon> polygonArr = new ArrayList<Polygon>();
            for (JsonElement jsonElement : dataArray) {
                if(jsonElement!=null&&jsonElement.isJsonObject()){
                    // toString on a JSON string primitive keeps its surrounding quotes, so the
                    // replace calls strip them before the type names are compared.
                    String type=((JsonObject)jsonElement).get("type").toString();
                    if(type!=null&&!type.isEmpty()){
                        if(type.replace("\"","").replace("\"","").equals("LineString")){
                            LineString lineStringitem = LineString.fromJson(jsonElement.toString());
                            lineStringsArr.add(lineStringitem);
                        }else if(type.replace("\"","").replace("\"","").equals("Polygon")){
                            Polygon polygonitem = Polygon.fromJson(jsonElement.toString());
                            polygonArr.add(polygonitem);
                        }
                    }
                }
            }
            for(LineString lr:lineStringsArr){
                coordinates.add(lr.coordinates());
            }
            for(Polygon pl:polygonArr){
                // Unlike the add above, addAll appends each ring of the polygon as its own line.
                coordinates.addAll(pl.coordinates());
            }
            multiLineString=MultiLineString.fromLngLats(coordinates);
        }
        return multiLineString;
    }


    /**
     * Returns the shape entry serialized as JSON text, or null when properties has no shape key.
     */
    private String getShapeField(JsonObject properties){
        JsonElement jsonElement = properties.get("shape");
        if(jsonElement==null){
            return null;
        }else {
            return jsonElement.toString();
        }
    }
    /**
     * Returns properties.shape.geometries, or null when either the shape object or its geometries
     * array is missing.
     */
    private JsonArray getDataArray(JsonObject properties){
        JsonArray data=null;

        JsonObject geometriesObj = properties.getAsJsonObject("shape");
        if(geometriesObj!=null){
            JsonArray geometries = geometriesObj.getAsJsonArray("geometries");
            if(geometries!=null){
                data=geometries;
            }
        }
        return data;
    }

}
