/*
 * Loads a district boundary for the first code in a comma-separated area list and keeps it in
 * static fields. RANGE_GEOMETRY holds the geometry, and GRID_SHAPE_JSON holds the same shape
 * placed into a one-feature FeatureCollection. setPowerGridCenter separately runs a district
 * keyword search and stores the first center in the static centerPoint. Because the results are
 * static, they are shared by every instance and overwritten by each call. Results reach callers
 * through the optional listeners. A fetch happens only after a caller has set
 * IS_POWER_GRID_LOGIN_ENABLE to true and the code is not "000000".
 */
package com.obrinor.service.login;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.services.district.District;
import cn.renrevan.api.services.district.DistrictKeywordQuery;
import cn.renrevan.api.services.district.DistrictResult;
import cn.renrevan.api.services.district.DistrictSearch;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.http.FastHttpClient;
import cn.renrevan.commons.http.RequestCall;

import com.obrinor.common.gson.CarmenGeometryDeserializer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class LoginHelper {
    private Context context;

    public interface OnGridShapeGetListener {
        void onResponse(boolean isSuccess);

        void onFailure(Throwable t);
    }

    public interface OnGridCenterListener {
        void onResponse(boolean isSuccess);

        void onFailure(Throwable t);
    }

    public LoginHelper(Context context) {
        this.context = context;
    }

    public void getGridShape(String areas) {
        getGridShape(areas, null);
    }

    public void getGridShape(String areas, final OnGridShapeGetListener onGridShapeGetListener) {
        // Clears the previous results first, so readers see null rather than stale data while the
        // request is in flight or after it fails.
        GRID_SHAPE_JSON = null;
        RANGE_GEOMETRY = null;
        Log.e("LoginHelper", "areas: " + areas);
        if (areas != null && areas.length() > 0) {
            // Only the first entry is used, e.g. "110000,120000" gives "110000"; "," splits to an
            // empty array and is reported as no shape, while ",110000" yields an empty code.
            String[] areaArr = areas.split(",");
            if (areaArr != null && areaArr.length > 0) {
                String adcode = areaArr[0];
                Log.e("LoginHelper", "adcode: " + adcode);
                // Writing the flag here means a "000000" code turns the shape off for all later
                // readers of IS_GRID_SHAPE_ENABLE, even though no request is made.
                if (adcode.equalsIgnoreCase("000000")) {
                    IS_GRID_SHAPE_ENABLE = false;
                } else {
                    IS_GRID_SHAPE_ENABLE = true;
                }
                // If either flag is false, nothing is requested and the listener is not called at
                // all; the results cleared above stay null.
                if (IS_POWER_GRID_LOGIN_ENABLE && IS_GRID_SHAPE_ENABLE) {
                    //拼接请求 json 地址
                   String requestJsonUrl = Constants.getApiBaseUrl() + "/publish_data/district/" + adcode + ".json";
                    FastHttpClient.get().url(requestJsonUrl).build().executeAsync(new RequestCall.HttpCallback() {
                        @Override
                        public void onResponse(Call call, Response response, String s) throws IOException {
                            Log.i("LoginHelper2", "s: " + s);
                            //对json文件内容进行解析
                            try {
                                // Runs in the async callback. A body that is not JSON, or has no
                                // "shape" object, is reported to the listener as a failure.
                                JsonObject root = new JsonParser().parse(s).getAsJsonObject();
                                JsonObject geometrJsonObject = root.getAsJsonObject("shape");
                                Log.i("LoginHelper2", "shape: " + geometrJsonObject);

                                CarmenGeometryDeserializer carmenGeometryDeserializer = new CarmenGeometryDeserializer();
                                Geometry geometry = carmenGeometryDeserializer.deserialize(geometrJsonObject, null, null);
                                String str = geometry.toJson();
                                Log.e("SearchResultFragment445", str);
                                // The geometry is stored before GRID_SHAPE_JSON is built, so a
                                // failure in the steps below leaves RANGE_GEOMETRY set while
                                // GRID_SHAPE_JSON stays null and the listener gets onFailure.
                                RANGE_GEOMETRY = geometry;
                                // Re-parsing the shape's text gives a separate tree, so adding it
                                // to the template does not share nodes with geometrJsonObject.
                                JsonObject geometryJson = new JsonParser().parse(geometrJsonObject.toString()).getAsJsonObject();
                                // The template is parsed anew on every response, so features[0]
                                // starts with only its "type" member.
                                JsonObject geoJson = new JsonParser().parse(gridShapeTemplate).getAsJsonObject();
                                //把解析出的 geometry 放入模板的第一个 feature
                                JsonArray featureArray = geoJson.getAsJsonArray("features");
                                JsonObject feature = (JsonObject) featureArray.get(0);

                                feature.add("geometry", geometryJson);
                                Log.i("SearchResultFragment44", "geoJson:" + geoJson.toString());
                                GRID_SHAPE_JSON = geoJson.toString();

                                Log.e("PowerGridActivity6", "GRID_SHAPE_JSON");
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                                if (onGridShapeGetListener != null) {
                                    onGridShapeGetListener.onFailure(e);
                                }
                                return;
                            }
                            // Reached only after both static results have been set.
                            if (onGridShapeGetListener != null) {
                                onGridShapeGetListener.onResponse(true);
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (onGridShapeGetListener != null) {
                                onGridShapeGetListener.onFailure(e);
                            }
                        }
                    });
                }

            } else {
                gridShapeNull(onGridShapeGetListener);
            }
        } else {
            gridShapeNull(onGridShapeGetListener);
        }
    }

    /**
     * Reports that no shape exists and clears both results.
     */
    private void gridShapeNull(OnGridShapeGetListener onGridShapeGetListener) {
        if (onGridShapeGetListener != null) {
            onGridShapeGetListener.onResponse(false);
        }
        GRID_SHAPE_JSON = null;
        RANGE_GEOMETRY = null;
    }

    /**
     * Written only by setPowerGridCenter; null while a search is pending, after a failure, or when
     * there is no area.
     */
    public static Point centerPoint;

    /**
     * Searches for the first area code with extensions enabled and keeps the first center of the
     * first district found. The listener reports true on success and onFailure for errors, and an
     * empty area list gives onResponse(false).
     */
    public void setPowerGridCenter(String areas, final OnGridCenterListener onGridCenterListener) {
        centerPoint = null;
        if (areas != null && areas.length() > 0) {
            String[] areaArr = areas.split(",");
            if (areaArr != null && areaArr.length > 0) {
                String adcode = areaArr[0];
                DistrictSearch districtSearch = new DistrictSearch(context);
                DistrictKeywordQuery query = new DistrictKeywordQuery();
                query.setKeyword(adcode);
                query.setExtension(true);

                // An IOException from starting the search is only printed; the caller hears about
                // results only through the search listener below.
                try {
                    districtSearch.searchByKeywordAsync(query);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
                    @Override
                    public void OnDistrictSearch(DistrictResult districtQueryResult) {
                        try {
                            // A null result, an empty district list or an empty center list throws
                            // here and is reported through onFailure with centerPoint reset to
                            // null.
                            centerPoint = districtQueryResult.getDistricts().get(0).getCenter().get(0);
                        } catch (Exception e) {
                            centerPoint = null;
                            if (onGridCenterListener != null) {
                                onGridCenterListener.onFailure(e);
                            }
                            e.printStackTrace();
                            return;
                        }
                        if (onGridCenterListener != null) {
                            onGridCenterListener.onResponse(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        centerPoint = null;
                        if (onGridCenterListener != null) {
                            onGridCenterListener.onFailure(t);
                        }
                    }
                });


            } else {
                // Reached when the split yields no elements, e.g. areas ",".
                centerPoint = null;
                if (onGridCenterListener != null) {
                    onGridCenterListener.onResponse(false);
                }
            }
        } else {
            centerPoint = null;
            if (onGridCenterListener != null) {
                onGridCenterListener.onResponse(false);
            }
        }
    }

    /**
     * getGridShape writes IS_GRID_SHAPE_ENABLE from the area code but only reads
     * IS_POWER_GRID_LOGIN_ENABLE, which stays false until a caller sets it.
     */
    public  static boolean IS_GRID_SHAPE_ENABLE = false;
    public  static boolean IS_POWER_GRID_LOGIN_ENABLE = false;
    //真实数据的 json
    public   static String GRID_SHAPE_JSON = null;

    //范围
    public  static Geometry RANGE_GEOMETRY = null;


    //真实数据模板
    private String gridShapeTemplate = "{\n" +
            "    \"type\": \"FeatureCollection\",\n" +
            "    \"features\": [\n" +
            "        {\n" +
            "            \"type\": \"Feature\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";
}
