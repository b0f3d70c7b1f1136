/*
 * Turns saved places from the local database into one GeoJSON FeatureCollection string and passes
 * it to a callback. addCollectGeoJsonSource runs getCollectJson, stores the result in mResult and
 * then hands it on. getCollectJson gathers the general saved list, then the home entry, then the
 * company entry. Each becomes a Point feature built from a "lng,lat" coordinate string, except
 * that for home and company the stored feature JSON is parsed when it is 10 characters or longer.
 * A DBException anywhere discards everything gathered and yields an empty string.
 */
package com.obrinor.renrevan.utilities;

import android.content.Context;
import android.text.TextUtils;

import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.FeatureCollection;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.db.DBException;
import com.obrinor.renrevan.favorite.db.CollectDaoManager;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CollectDataUtil {
    private Context mContext;
    /**
     * Last JSON produced; empty until addCollectGeoJsonSource runs, and set back to empty after a
     * database failure.
     */
    private String mResult = "";
    private ISourceCallback sourceCallback;

    public CollectDataUtil(Context mContext, ISourceCallback sourceCallback) {
        this.mContext = mContext;
        this.sourceCallback = sourceCallback;
    }

    public void addCollectGeoJsonSource() {
        mResult = getCollectJson();
        // Without a callback the JSON is only kept in mResult.
        if (sourceCallback!=null){
            sourceCallback.addSource(mResult);
        }
    }


    private String getCollectJson() {
        // Appended to only once, after every feature is built, so an exception part-way leaves it
        // empty.
        StringBuffer buffer = new StringBuffer();
        CollectDaoManager manager = CollectDaoManager.getInstance(mContext);
        List<CollectInfo> infos = null;
        List<Feature> features = new ArrayList<>();
        try {
            // The list, home and company lookups all sit in the same try, so a DBException from
            // any of them loses the whole result.
            infos = manager.getCollectList("", "-2");
            for (CollectInfo info : infos) {
                // Entries without a stored feature are skipped, although only their coordinate
                // string is used to build the point.
                if (info.getFeature() != null) {
                    String coordinate = info.getCoordinate();
                    if (coordinate != null && !coordinate.equals("")) {
                        String[] split = coordinate.split(",");
                        // split drops trailing empty strings, so "116.4," gives one element and
                        // the entry is skipped, while "116.4,39.9" gives longitude 116.4 and
                        // latitude 39.9. Double.valueOf throws NumberFormatException on text that
                        // is not a number, and that exception is not caught here.
                        if (split.length > 1 &&
                                split[0] != null &&
                                split[1] != null) {
                            Feature childPoint = Feature.fromGeometry(
                                    Point.fromLngLat(
                                            Double.valueOf(split[0])
                                            , Double.valueOf(split[1])));
                            JsonObject properties = childPoint.properties();
                            // A missing properties object is replaced by a new one holding the
                            // name, and an existing one gets name and address only when it has no
                            // "name".
                            if (properties == null) {
                                properties = new JsonObject();
                                properties.addProperty("name", info.getName());
                                childPoint.addProperty("properties", properties);
                            } else {
                                if (properties.get("name") == null ||
                                        TextUtils.isEmpty(properties.get("name").toString())) {
                                    properties.addProperty("name", info.getName());
                                    properties.addProperty("address", info.getAddress());
                                }
                            }
                            features.add(childPoint);
                        }

                    }
                }
            }

            CollectInfo collectHome = manager.getCollectHome();
            if (collectHome != null && collectHome.getFeature() != null) {
                // A stored feature shorter than 10 characters, such as "{}", is treated as holding
                // no geometry, so the coordinate string is used instead.
                if (collectHome.getFeature().length() < 10) {
                    String coordinate = collectHome.getCoordinate();
                    if (coordinate != null && !coordinate.equals("")) {
                        String[] split = coordinate.split(",");
                        if (split.length > 1 &&
                                split[0] != null &&
                                split[1] != null) {
                            Feature childPoint = Feature.fromGeometry(
                                    Point.fromLngLat(Double.valueOf(split[0])
                                            , Double.valueOf(split[1])));
                            JsonObject properties = childPoint.properties();
                            if (properties == null) {
                                properties = new JsonObject();
                                // Home and company features carry the name under "_name", whereas
                                // list entries use "name".
                                properties.addProperty("_name", collectHome.getName());
                                childPoint.addProperty("properties", properties);
                            } else {
                                if (properties.get("_name") == null ||
                                        TextUtils.isEmpty(properties.get("_name").toString())) {
                                    properties.addProperty("_name", collectHome.getName());
                                }
                            }
                            features.add(childPoint);
                        }

                    }
                } else {
                    // Parses the stored Feature text and keeps its own geometry and properties,
                    // filling in "_name" only when it is absent.
                    Feature childPoint = Feature.fromJson(collectHome.getFeature());
                    JsonObject properties = childPoint.properties();
                    if (properties == null) {
                        properties = new JsonObject();
                        properties.addProperty("_name", collectHome.getName());
                        childPoint.addProperty("properties", properties);
                    } else {
                        if (properties.get("_name") == null ||
                                TextUtils.isEmpty(properties.get("_name").toString())) {
                            properties.addProperty("_name", collectHome.getName());
                        }
                    }
                    features.add(childPoint);
                }

            }

            CollectInfo collectComdpany = manager.getCollectCompany();
            if (collectComdpany != null && collectComdpany.getFeature() != null) {
                // Chooses between the coordinate string and the stored feature by the same length
                // test as home.
                if (collectComdpany.getFeature().length() < 10) {
                    String coordinate = collectComdpany.getCoordinate();
                    if (coordinate != null && !coordinate.equals("")) {
                        String[] split = coordinate.split(",");
                        if (split.length > 1 &&
                                split[0] != null &&
                                split[1] != null) {
                            Feature childPoint = Feature.fromGeometry(
                                    Point.fromLngLat(Double.valueOf(split[0])
                                            , Double.valueOf(split[1])));
                            JsonObject properties = childPoint.properties();
                            if (properties == null) {
                                properties = new JsonObject();
                                properties.addProperty("_name", collectComdpany.getName());
                                childPoint.addProperty("properties", properties);
                            } else {
                                if (properties.get("_name") == null ||
                                        TextUtils.isEmpty(properties.get("_name").toString())) {
                                    properties.addProperty("_name", collectComdpany.getName());
                                }
                            }
                            features.add(childPoint);
                        }

                    }
                } else {
                    Feature childPoint = Feature.fromJson(collectComdpany.getFeature());
                    JsonObject properties = childPoint.properties();
                    if (properties == null) {
                        properties = new JsonObject();
                        properties.addProperty("_name", collectComdpany.getName());
                        childPoint.addProperty("properties", properties);
                    } else {
                        if (properties.get("_name") == null ||
                                TextUtils.isEmpty(properties.get("_name").toString())) {
                            properties.addProperty("_name", collectComdpany.getName());
                        }
                    }
                    features.add(childPoint);
                }
            }

            // Features keep their order: saved list, then home, then company.
            buffer.append(FeatureCollection.fromFeatures(features).toJson());
        } catch (DBException e) {
            e.printStackTrace();
        }
        return buffer.toString().trim();
    }

    public interface ISourceCallback {
        /**
         * Receives the JSON text, which is empty after a database failure.
         */
        void addSource(String s);
    }
}
