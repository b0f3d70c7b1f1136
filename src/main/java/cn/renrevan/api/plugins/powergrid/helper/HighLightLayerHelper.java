/*
 * Highlights whole layers chosen by id prefix, setting one literal color on each matching symbol
 * or line layer and optionally blinking their opacity. Each highlight call clears the previous
 * highlight, stores a copy of the requested prefixes in highLightLayers, and then recolors.
 * Blinking runs on a java.util.Timer whose task posts opacity updates through the MapView, reading
 * the stored prefixes and the shared alpha field. clearHighLightLayer stops the timer, sets each
 * highlighted layer back to its data color property at full opacity, and empties the stored
 * prefixes.
 */
package cn.renrevan.api.plugins.powergrid.helper;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.style.expressions.Expression;
import cn.renrevan.api.style.layers.ESymbolLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 线段定位
 */
public class HighLightLayerHelper {

    private MapView mapView;//地图控件
    private List<Layer> allLayers;//地图上所有图层

    /**
     * 功能：高亮状态的线段图层列表
     */
    private List<String> highLightLayers = new ArrayList<>();

    /**
     * Created only by startFlash and cancelled by clearHighLightLayer; startFlash does not cancel
     * an earlier timer itself, so the clear at the start of highLightLayer is what keeps one blink
     * loop at a time.
     */
    private Timer timer;

    private TimerTask timerTask;

    /**
     * Blink opacity shared by the ticks; clear does not reset it, so a new blink resumes from the
     * last value.
     */
    private float alpha = (float) 0.1;//透明度


    public HighLightLayerHelper(MapView mapView, List<Layer> allLayers) {
        this.mapView = mapView;
        this.allLayers = allLayers;
    }

    /**
     * 功能：高亮单个线段图层
     * 参数：图层id
     * 参数：高亮颜色
     * 参数：是否闪烁
     */
    public void highLightLayer(String layerId, String color, boolean flash) {
        List<String> layerIds = new ArrayList<>();
        layerIds.add(layerId);
        highLightLayer(layerIds, color, flash);
    }

    /**
     * 功能：高亮多个线段图层
     * 参数：图层id列表
     * 参数：高亮颜色
     * 参数：是否闪烁
     */
    public void highLightLayer(List<String> highLightLayers, String color, boolean flash) {
        // Clearing first restores the layers of the previous highlight, since clear only touches
        // layers named in highLightLayers.
        clearHighLightLayer();
        // A copy of the caller's list is kept, and clearHighLightLayer later empties only the copy.
        this.highLightLayers = new ArrayList<>(highLightLayers);

        for (Layer layer : allLayers) {
            // Here highLightLayers is the parameter, not the field; its contents match the stored
            // copy.
            for (String layerId : highLightLayers) {
                // Prefix match, so one id can select several layers, and each whole layer takes
                // the color rather than single features.
                if (layer.getId().startsWith(layerId)) {
                    if (layer instanceof ESymbolLayer) {//对质点图层，设置高亮颜色
                        layer.setProperties(
                                PropertyFactory.esymbolColor(
                                        Expression.literal(color)
                                )
                        );
                    } else if (layer instanceof LineLayer) {//对线图层，设置高亮颜色
                        layer.setProperties(
                                PropertyFactory.lineColor(
                                        Expression.literal(color)
                                )
                        );
                    }
                }
            }
        }

        if (flash) {
            startFlash();
        }
    }

    /**
     * 启动闪烁
     */
    private void startFlash() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Layer layer : allLayers) {
                            // Reads the field copy, so the ticks use the prefixes that were stored
                            // when highlighting.
                            for (String layerId : highLightLayers) {
                                if (layer.getId().startsWith(layerId)) {
                                    if (layer instanceof ESymbolLayer) {
                                        layer.setProperties(
                                                PropertyFactory.esymbolOpacity(Expression.literal(alpha))
                                        );
                                    } else if (layer instanceof LineLayer) {
                                        layer.setProperties(
                                                PropertyFactory.lineOpacity(Expression.literal(alpha))
                                        );
                                    }
                                }
                            }
                        }
                        // alpha cycles 0.1, about 0.3, 0.5, 0.7, 0.9, 1.1, then back to 0.1: six
                        // ticks, or 1.2 seconds at 200 ms.
                        if (alpha <= 1) {
                            alpha = alpha + 0.2f;
                        } else {
                            alpha = (float) 0.1;
                        }
                    }
                });
            }
        };
        // The first tick runs at once, then every 200 ms until cancelled.
        timer.schedule(timerTask, 0, 200);
    }

    /**
     * 功能：隐藏高亮线段图层
     */
    public void clearHighLightLayer() {
        if (timer != null) {
            timer.cancel();
        }

        if (timerTask != null) {
            timerTask.cancel();
        }

        // With no stored prefixes there is nothing to restore, and the layers are left as they
        // are.
        if (highLightLayers.size() > 0) {
            for (Layer layer : allLayers) {
                for (String layerId : highLightLayers) {
                    if (layer.getId().startsWith(layerId)) {
                        if (layer instanceof ESymbolLayer) {
                            // The layer-wide color goes back to the ESYMBOLCOLOR property and
                            // opacity to 1.0, undoing both the highlight and the blink.
                            layer.setProperties(
                                    PropertyFactory.esymbolColor(Expression.get("ESYMBOLCOLOR")),
                                    PropertyFactory.esymbolOpacity(Expression.literal(1.0f))
                            );
                        } else if (layer instanceof LineLayer) {
                            layer.setProperties(
                                    PropertyFactory.lineColor(Expression.get("LINECOLOR")),
                                    PropertyFactory.lineOpacity(Expression.literal(1.0f))
                            );
                        }
                    }
                }
            }
            highLightLayers.clear();
        }
    }

}
