/*
 * Shows panorama points fetched from a remote service as a clustered GeoJSON layer. When the
 * panorama source is absent, addMapLayer calls initMapLayer to register the icon and build the
 * symbol layer, then requestData queues a request whose result arrives through a Retrofit
 * Callback. The response handler creates the clustered source and adds three layers: the icon
 * layer below "com.aegis.annotations.points", a circle layer above it for clusters, and a count
 * label above the circles. removeMapLayer takes them down, and setLayerVisible switches all three
 * together.
 */
package com.obrinor.renrevan.maphelper.mapLayer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.style.layers.CircleLayer;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.GeoJsonOptions;
import cn.renrevan.api.style.sources.GeoJsonSource;

import com.obrinor.service.panorama.v1.PanoramaClient;
import com.obrinor.service.panorama.v1.model.PanoramaResponse;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.maphelper.BaseMapLayer;
import com.obrinor.renrevan.maphelper.helper.ConfigerHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static cn.renrevan.api.style.expressions.Expression.color;
import static cn.renrevan.api.style.expressions.Expression.get;
import static cn.renrevan.api.style.expressions.Expression.gt;
import static cn.renrevan.api.style.expressions.Expression.step;
import static cn.renrevan.api.style.expressions.Expression.stop;
import static cn.renrevan.api.style.layers.PropertyFactory.circleColor;
import static cn.renrevan.api.style.layers.PropertyFactory.circleRadius;
import static cn.renrevan.api.style.layers.PropertyFactory.iconImage;
import static cn.renrevan.api.style.layers.PropertyFactory.textColor;
import static cn.renrevan.api.style.layers.PropertyFactory.textField;
import static cn.renrevan.api.style.layers.PropertyFactory.textFont;
import static cn.renrevan.api.style.layers.PropertyFactory.textSize;
import static cn.renrevan.api.style.layers.PropertyFactory.visibility;

public class PanoramaMapLayer extends BaseMapLayer {
    /**
     * Public id of the cluster circle layer. The count label layer is stacked above it by this id.
     */
    public final static String ClusterSymbolLayerID = "ClusterSymbolLayerID";
    private final static String ClusterSymbolLayerNumID = "ClusterSymbolLayerNumID";
    private String TAG = PanoramaMapLayer.class.getSimpleName();
    /**
     * Assigned the same context that is passed to the superclass constructor.
     */
    private Context mContext;
    private PanoramaClient panoramaClient;
    /**
     * Built in initMapLayer and put on the style only when a successful response arrives.
     */
    private SymbolLayer mPanoramaLayer;
    private static String PANORAMA_IMAGE = "panorama-image";
    private static String PANORAMA_SOURCE = "panorama-source";
    public static String PANORAMA_LAYER = "panorama-layer";

    public PanoramaMapLayer(RenreVan renreVan, Context context) {
        super(renreVan, context);
        mContext = context;
        panoramaClient = new PanoramaClient();
    }

    @Override
    protected void initMapLayer() {
        if (mRenreVan != null && mRenreVan.getStyle() != null) {

            // Runs every time initMapLayer runs, and addMapLayer calls initMapLayer only while the
            // source is absent.
            mRenreVan.getStyle().addImage(PANORAMA_IMAGE, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.panorama_icon));
            mPanoramaLayer = new SymbolLayer(PANORAMA_LAYER, PANORAMA_SOURCE);
            mPanoramaLayer.setProperties(iconImage(PANORAMA_IMAGE));
            mPanoramaLayer.setSourceLayer(PANORAMA_SOURCE);
        }

    }

    /**
     * Reads the user name and map id from ConfigerHelper on every call, so configuration changes
     * apply to the next request.
     */
    private void requestData() {

        panoramaClient.setUserName(ConfigerHelper.getInstance(mContext).getPanoramaUsername());
        panoramaClient.setMapId(ConfigerHelper.getInstance(mContext).getPanoramaMapId());
        //中国范围
        panoramaClient.setBbox("73.343798,17.515452,135.377855,53.649342");
        panoramaClient.enqueueCall(new Callback<PanoramaResponse>() {
            @Override
            public void onResponse(Call<PanoramaResponse> call, Response<PanoramaResponse> response) {
                Log.d(TAG, "onResponse()");
                try {
                    // A response that is not successful falls through without any log line.
                    if (response.isSuccessful()) {
                        PanoramaResponse panoramaResponse = response.body();
                        if (panoramaResponse != null && panoramaResponse.features != null) {

                            String json = panoramaResponse.features.toJson();
                            // The source is created only once. If it already exists, its data
                            // stays as it is and this response's JSON is not applied.
                            if (mRenreVan.getStyle().getSource(PANORAMA_SOURCE) == null) {

                                // Points are merged into clusters up to zoom 14 within a radius of
                                // 50. The step and filter expressions below read point_count from
                                // the merged features.
                                GeoJsonSource geoJsonSource = new GeoJsonSource(PANORAMA_SOURCE,
                                        json,
                                        new GeoJsonOptions()
                                                .withCluster(true)
                                                .withClusterMaxZoom(14)
                                                .withClusterRadius(50));
                                mRenreVan.getStyle().addSource(geoJsonSource);

                            }

                            // This layer has no filter, so it draws the icon for every feature in
                            // the source, cluster points included.
                            if (mRenreVan.getStyle().getLayer(mPanoramaLayer.getId()) == null) {
                                mRenreVan.getStyle().addLayerBelow(mPanoramaLayer, "com.aegis.annotations.points");
                            }

                            // Despite its variable name, the filter below keeps only features
                            // whose point_count is above 1.
                            CircleLayer unclustered = new CircleLayer(ClusterSymbolLayerID, PANORAMA_SOURCE);
                            unclustered.setProperties(

                                    circleColor(step(get("point_count"),
                                            color(ContextCompat.getColor(mContext, R.color.flutter_10)),
                                            stop(0, color(ContextCompat.getColor(mContext, R.color.flutter_10))),
                                            stop(20, color(ContextCompat.getColor(mContext, R.color.flutter_20))),
                                            stop(100, color(ContextCompat.getColor(mContext, R.color.flutter_30))))),
                                    circleRadius(20f));
                            // Only features whose point_count is greater than 1 get a circle.
                            unclustered.setFilter(gt(get("point_count"), 1));

                            //添加数据聚合层
                            if (mRenreVan.getStyle().getLayer(unclustered.getId()) == null) {
                                // Stacked above the icon layer, so circles are drawn over the
                                // cluster icons.
                                mRenreVan.getStyle().addLayerAbove(unclustered, PANORAMA_LAYER);
                            }

                            // Carries no filter and prints each feature's point_count as white
                            // 12-point text.
                            SymbolLayer symbolLayer = new SymbolLayer(ClusterSymbolLayerNumID, PANORAMA_SOURCE);
                            symbolLayer.setProperties(
                                    textField("{point_count}"),
                                    textSize(12f),
                                    textColor(Color.WHITE),
                                    textFont(new String[]{"Microsoft YaHei Regular"})
                            );
                            //添加聚合数量层
                            if (mRenreVan.getStyle().getLayer(symbolLayer.getId()) == null) {
                                // Stacked above the circle layer, so counts sit on top of the
                                // circles.
                                mRenreVan.getStyle().addLayerAbove(symbolLayer, ClusterSymbolLayerID);
                            }

                        } else {
                            Log.d(TAG, "onResponse() null");
                        }

                    }
                } catch (Exception ex) {
                    // Any exception here, such as a null style, is printed and swallowed, and
                    // whatever layers were added before it remain.
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<PanoramaResponse> call, Throwable t) {
                // Failure is only logged. The source stays absent, so a later addMapLayer call
                // sends the request again.
                Log.d(TAG, "onFailure()");
            }
        });
    }

    @Override
    public void addMapLayer() {
        // The source doubles as the "already added" marker. It is created only in the response
        // callback, so a second call made before the response arrives passes this check again.
        if (mRenreVan != null && mRenreVan.getStyle() != null && mRenreVan.getStyle().getSource(PANORAMA_SOURCE) == null) {
            initMapLayer();
            requestData();
        }
    }

    @Override
    public void removeMapLayer() {

        // Both cluster layers and the icon layer are removed before the source, so no layer still
        // reads from it when it goes.
        if (mRenreVan != null && mRenreVan.getStyle() != null && mRenreVan.getStyle().getSource(PANORAMA_SOURCE) != null) {
            mRenreVan.getStyle().removeLayer(ClusterSymbolLayerID);
            mRenreVan.getStyle().removeLayer(ClusterSymbolLayerNumID);
            mRenreVan.getStyle().removeLayer(mPanoramaLayer);
            mRenreVan.getStyle().removeSource(PANORAMA_SOURCE);
        }
    }

    /**
     * 显示或隐藏该图层
     *
     * @param show true 显示，false 隐藏
     */
    public void setLayerVisible(boolean show) {
        // All three layers must be present; if any one is missing, none of them change.
        if (mRenreVan != null && mRenreVan.getStyle() != null
                && mRenreVan.getStyle().getLayer(PANORAMA_LAYER) != null
                && mRenreVan.getStyle().getLayer(ClusterSymbolLayerID) != null
                && mRenreVan.getStyle().getLayer(ClusterSymbolLayerNumID) != null) {
            if (show) {
                mRenreVan.getStyle().getLayer(PANORAMA_LAYER).setProperties(visibility("visible"));
                mRenreVan.getStyle().getLayer(ClusterSymbolLayerID).setProperties(visibility("visible"));
                mRenreVan.getStyle().getLayer(ClusterSymbolLayerNumID).setProperties(visibility("visible"));

            } else {
                mRenreVan.getStyle().getLayer(PANORAMA_LAYER).setProperties(visibility("none"));
                mRenreVan.getStyle().getLayer(ClusterSymbolLayerID).setProperties(visibility("none"));
                mRenreVan.getStyle().getLayer(ClusterSymbolLayerNumID).setProperties(visibility("none"));
            }
        }
    }
}
