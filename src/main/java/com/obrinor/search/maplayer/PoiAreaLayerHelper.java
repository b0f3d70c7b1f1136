/*
 * Draws a place's area on the map in two ways at once: native polylines tracing each polygon ring,
 * and a GeoJSON fill with a dashed outline handled by PoiAreaMapLayer. A shape object is
 * deserialized into a geometry, outlined, and then set as the geometry of the single feature in a
 * FeatureCollection. An area result instead has each of its features retyped as Feature and
 * gathered into one collection. removeMapLayer clears every polyline on the map along with the
 * layer's source and layers. setPoiDetailAreaLayerId must run before adding for the detail IDs to
 * take effect.
 */
package com.obrinor.search.maplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import cn.renrevan.api.annotations.Polyline;
import cn.renrevan.api.annotations.PolylineOptions;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.FeatureCollection;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.MultiPolygon;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;

import com.obrinor.common.gson.CarmenGeometryDeserializer;
import com.obrinor.search.bean.PoiResult;
import com.obrinor.service.poiarea.PoiAreaResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class PoiAreaLayerHelper {
    private PoiAreaMapLayer poiAreaMapLayer;
    private RenreVan aegisMap;
    /**
     * A FeatureCollection with one Feature that has no geometry. It is parsed afresh on each call,
     * so filling in the geometry never changes this string.
     */
    private String geoJsonTemplate = "{\"type\": \"FeatureCollection\"," +
            "\"features\":[{" +
            "\"type\": \"Feature\" " +
            "}]}";
    public PoiAreaLayerHelper(RenreVan aegisMap, Context context) {
        this.aegisMap = aegisMap;
        poiAreaMapLayer = new PoiAreaMapLayer(aegisMap, context);
    }

    public void setPoiDetailAreaLayerId(){
        poiAreaMapLayer.setPoiDetailAreaLayerId();
    }

    public void addMapLayer(PoiResult poiResult){
        if(poiResult.getPois().size()>0){
            for (PoiItem poi:poiResult.getPois()) {
                break;
            }
        }
    }

    /**
     * Expects the area under a nested "shape" key. Returns true once the GeoJSON has been passed
     * to the map layer, even if that layer already holds a source and ignores it. Returns false
     * when the input or its "shape" object is missing, or when any step throws; polylines drawn
     * before a failure stay on the map.
     */
    public boolean addMapLayer(JsonObject shape) {
        if (shape != null) {
            try {
                JsonObject shapeObj = shape.getAsJsonObject("shape");
                if (shapeObj != null) {
                    CarmenGeometryDeserializer carmenGeometryDeserializer = new CarmenGeometryDeserializer();
                    Geometry geometry = carmenGeometryDeserializer.deserialize(shapeObj,null,null);
                    Log.e("SearchResultFragment44", geometry.toJson());
                    setPolylines(geometry);
                    JsonParser jsonParser = new JsonParser();
                    JsonObject geometryobj = jsonParser.parse(geometry.toJson()).getAsJsonObject();
                    JsonParser jsonParser1 = new JsonParser();
                    JsonObject geoJsonObj = jsonParser1.parse(geoJsonTemplate).getAsJsonObject();
                    JsonArray features = geoJsonObj.getAsJsonArray("features");
                    JsonObject feature = (JsonObject) features.get(0);
                    feature.add("geometry", geometryobj);

                    Log.d("SearchResultFragment44", "geoJson:" + geoJsonObj.toString());
                    addMapLayer(geoJsonObj.toString());
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Re-serializes each feature and sets its type to Feature before rebuilding it, then adds all
     * of them as one collection. Always returns true, and an empty result still produces an empty
     * collection.
     */
    public boolean addMapLayer(PoiAreaResult poiAreaResult) {
        List<Feature> features=new ArrayList<>();
        for(Feature featureTmp:poiAreaResult.getFeatures()){
            String geoJson=featureTmp.toJson();
            JsonParser jsonParser = new JsonParser();
            JsonObject featureJson = jsonParser.parse(geoJson).getAsJsonObject();
            Log.i("44445_1",featureJson.toString());
            featureJson.addProperty("type","Feature");
            Log.i("44445_2",featureJson.toString());
            features.add(Feature.fromJson(featureJson.toString()));
        }
        String geoJson = FeatureCollection.fromFeatures(features).toJson();
        addMapLayer(geoJson);
        return true;
    }

    /**
     * Only Polygon and MultiPolygon geometries get outlines here; for other types nothing is
     * drawn, though the fill layer still receives the geometry.
     */
    private void setPolylines(Geometry geometry) {
        if (geometry instanceof MultiPolygon) {
            List<Polygon> polygonList = ((MultiPolygon) geometry).polygons();
            if(polygonList!=null&&polygonList.size()>0){
                for (Polygon polygon:polygonList) {
                    addPolyline(polygon);
                }
            }
        } else if (geometry instanceof Polygon) {
            addPolyline((Polygon) geometry);
        }
    }

    /**
     * Each ring, outer boundary or hole, becomes a separate opaque polyline of width 2. The shared
     * point list is cleared after each ring so the next ring starts empty.
     */
    private void addPolyline(Polygon polygon) {
        if (polygon != null) {
            List<LatLng> polylineOptionPoints = new ArrayList<>();
            List<List<Point>> list = polygon.coordinates();
            if(list!=null&&list.size()>0){
                for(List<Point> list1:list){
                    for (Point point:list1) {
                        polylineOptionPoints.add(new LatLng(point.latitude(),point.longitude()));
                    }
                    PolylineOptions polylineOption=new PolylineOptions();
                    polylineOption.width(2);
                    polylineOption.color(Color.argb(255,92,175,251));
                    polylineOption.alpha(1.0f);
                    polylineOption.addAll(polylineOptionPoints);
                    if(aegisMap!=null){
                        aegisMap.addPolyline(polylineOption);
                    }
                    polylineOptionPoints.clear();
                }
            }
        }
    }




    /**
     * 添加图层
     */
    public void addMapLayer(String geoJson) {
        poiAreaMapLayer.addMapLayer(geoJson);
    }

    /**
     * 移除图层
     */
    public void removeMapLayer() {
        // Nothing is removed unless both the map and the layer exist.
        if (aegisMap != null && poiAreaMapLayer != null) {
            // Removes every polyline on the map, including any that this helper did not draw.
            for (Polyline polyline:aegisMap.getPolylines()
                 ) {
                if(polyline!=null){
                    aegisMap.removePolyline(polyline);
                }
            }
            poiAreaMapLayer.removeMapLayer();
        }
    }

    /**
     * 隐藏图层
     */
    public void hideMapLayer(){
        if (poiAreaMapLayer != null) {
            poiAreaMapLayer.hideMapLayer();
        }
    }

    /**
     * 显示图层
     */
    public void showMapLayer(){
        if (poiAreaMapLayer != null) {
            poiAreaMapLayer.showMapLayer();
        }
    }
}
