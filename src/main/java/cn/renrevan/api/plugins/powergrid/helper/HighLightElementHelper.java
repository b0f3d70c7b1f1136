/*
 * Highlights map features by device, tinting and optionally blinking selected features inside
 * layers whose id starts with an element's device id. Each highlight call first clears the
 * previous highlight. It then sets a per-layer match expression on the oid property that maps each
 * listed oid to a color, while other features keep their data color. The highlighted set lives in
 * lastElements, which clearHighLightElement reads to restore full opacity and data colors before
 * it resets the list. Blinking runs on a java.util.Timer whose task posts each opacity change
 * through the MapView, and the timer and alpha fields are shared by the highlight, flash and clear
 * calls.
 */
package cn.renrevan.api.plugins.powergrid.helper;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.plugins.powergrid.bean.FlashElement;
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
 * 设备定位功能实现
 */
public class HighLightElementHelper {

    private MapView mapView;//地图控件
    private List<Layer> allLayers;//地图上所有图层

    /**
     * 功能：高亮状态的设备列表
     */
    private List<FlashElement> lastElements = new ArrayList<>();

    /**
     * Replaced on each startFlash, and cancelled but not nulled by clearHighLightElement; a
     * cancelled Timer cannot schedule again, so startFlash always creates a new one.
     */
    private Timer timer = null;

    private TimerTask timerTask = null;

    /**
     * Current blink opacity, advanced by the timer task and never reset between flashes, so a new
     * blink continues from where the last one stopped.
     */
    private float alpha = (float) 0.1;//透明度

    public HighLightElementHelper(MapView mapView, List<Layer> allLayers) {
        this.mapView = mapView;
        this.allLayers = allLayers;
    }

    /**
     * 功能：高亮单个设备
     * 参数：高亮设备
     * 参数：是否闪烁
     */
    public void highLightElement(FlashElement element, boolean flash) {
        // The single element is wrapped in a new list, which the replace path then stores directly
        // as lastElements.
        List<FlashElement> elements = new ArrayList<>();
        elements.add(element);
        highLightElement(elements, flash);
    }

    /**
     * 功能：高亮多个设备
     * 参数：高亮设备列表
     * 参数：是否闪烁
     */
    public void highLightElement(List<FlashElement> elements, boolean flash) {
        // Defaults to replacing, not appending to, the highlighted set.
        highLightElement(elements, flash, false);
    }

    /**
     * 功能：高亮多个设备
     * 参数：设备列表
     * 参数：是否闪烁
     * 参数：true将新的设备列表追加到高亮设备列表  false以新的设备列表替换高亮设备列表
     */
    public void highLightElement(List<FlashElement> lastElements, boolean flash, boolean append) {
        // previous must be captured before the clear, because clearHighLightElement swaps
        // lastElements for a new empty list when it held entries; if the set was empty no swap
        // happens, and previous is that same empty list.
        List<FlashElement> previous = this.lastElements;
        clearHighLightElement();
        // With A highlighted and a new list [B], the result is [A, B] in the fresh list made by
        // the clear, and the parameter is pointed at it so the expressions below cover both.
        if (append) {
            //新的高亮设备列表补充到旧的高亮设备列表里面，构成新的高亮设备列表
            this.lastElements.addAll(previous);
            this.lastElements.addAll(lastElements);
            lastElements = this.lastElements;
        } else {
            //直接以新的传入高亮设备列表刷新
            this.lastElements.clear();
            // The caller's own list becomes the highlighted set, so later changes the caller makes
            // to it are seen by flash and clear.
            this.lastElements = lastElements;
        }
        // Each layer whose id starts with a highlighted element's device id gets a rebuilt color
        // expression; a layer matched by several elements has the same expression set once per
        // match.
        for (Layer layer : allLayers) {
            for (FlashElement element : this.lastElements) {
                if (layer.getId().startsWith(element.getDeviceId())) {
                    // The match needs the input, one oid/color pair per element and a fallback, so
                    // n elements need 2n+2 slots; for two elements: [get oid, oid1, color1, oid2,
                    // color2, fallback].
                    Expression[] expressions = new Expression[lastElements.size()*2+2];
                    expressions[0] = Expression.get("oid");
                    int index=1;
                    for(int j=0; j < lastElements.size(); j++){
                        //生成设备oid数据匹配表达式
                        expressions[index++] = Expression.literal(Long.valueOf(lastElements.get(j).getOid()));
                        // An element's own color wins; otherwise the pair maps to the layer's data
                        // color property, which leaves that feature's color as it was.
                        if(lastElements.get(j).getColor()!=null) {
                            //如果外部扩展高亮颜色不为空，则使用外部扩展高亮颜色
                            expressions[index++] = Expression.literal(lastElements.get(j).getColor());
                        } else if(layer instanceof ESymbolLayer) {//对质点图层，生成设备颜色数据匹配表达式
                            expressions[index++] = Expression.get("ESYMBOLCOLOR");
                        } else if(layer instanceof LineLayer) {//对线图层，生成设备颜色数据匹配表达式
                            expressions[index++] = Expression.get("LINECOLOR");
                        }
                    }

                    if (layer instanceof ESymbolLayer) {//对质点图层，生成设备颜色数据匹配表达式
                        // The fallback keeps features not in the list on their ESYMBOLCOLOR value.
                        expressions[expressions.length-1] = Expression.get("ESYMBOLCOLOR");
                        layer.setProperties(
                                PropertyFactory.esymbolColor(
                                        Expression.match(expressions)
                                )
                        );
                    } else if (layer instanceof LineLayer) {//对线图层，生成设备颜色数据匹配表达式
                        expressions[expressions.length-1] = Expression.get("LINECOLOR");
                        layer.setProperties(
                                PropertyFactory.lineColor(
                                        Expression.match(expressions)
                                )
                        );
                    }

                }
            }
        }

        // Flashing covers the whole current set, including appended elements.
        if (flash) {
            startFlash(this.lastElements);
        }
    }

    /**
     * 启动闪烁
     */
    private void startFlash(final List<FlashElement> flashElements) {
        // Cancelling the earlier timer and task keeps a second blink loop from running alongside
        // the new one.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Layer changes are posted through the MapView rather than applied directly on the
                // timer thread.
                mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Layer layer : allLayers) {
                            for (FlashElement element : flashElements) {
                                if (layer.getId().startsWith(element.getDeviceId())) {
                                    // Same 2n+2 layout as the color match, but listed oids map to
                                    // the current alpha and all other features stay at opacity
                                    // 1.0.
                                    Expression[] expressions = new Expression[flashElements.size()*2+2];
                                    expressions[0] = Expression.get("oid");
                                    int index=1;
                                    for(int j=0; j < flashElements.size(); j++){
                                        expressions[index++] = Expression.literal(Long.valueOf(flashElements.get(j).getOid()));
                                        expressions[index++] = Expression.literal(alpha);
                                    }

                                    expressions[expressions.length-1] = Expression.literal((float) 1.0);
                                    if (layer instanceof ESymbolLayer) {
                                        layer.setProperties(
                                                PropertyFactory.esymbolOpacity(Expression.match(expressions))
                                        );
                                    } else if (layer instanceof LineLayer) {
                                        layer.setProperties(
                                                PropertyFactory.lineOpacity(Expression.match(expressions))
                                        );
                                    }
                                }
                            }
                        }
                        // alpha steps by 0.2 from 0.1 through about 0.3, 0.5, 0.7, 0.9 and 1.1,
                        // then resets to 0.1, so one cycle is six ticks, 1.5 seconds at the 250 ms
                        // period.
                        if (alpha <= 1) {
                            alpha = alpha + 0.2f;
                        } else {
                            alpha = (float) 0.1;
                        }
                    }
                });
            }
        };
        // Runs at once and then every 250 ms until cancelled.
        timer.schedule(timerTask, 0, 250);
    }

    /**
     * 功能：隐藏高亮设备
     */
    public void clearHighLightElement() {
        // Blinking is stopped before restoring, so no further ticks are scheduled.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }

        // With nothing highlighted there is nothing to restore, and lastElements keeps its
        // existing list object.
        if (lastElements != null && lastElements.size() > 0) {
            for (Layer layer : allLayers) {
                for (FlashElement element : lastElements) {
                    if (layer.getId().startsWith(element.getDeviceId())) {
                        // Every listed oid maps to 1.0 and so does the fallback, which restores
                        // full opacity; the color is reset to the data property for the whole
                        // layer.
                        Expression[] expressions = new Expression[lastElements.size()*2+2];
                        expressions[0] = Expression.get("oid");
                        int index=1;
                        for(int j=0; j < lastElements.size(); j++){
                            expressions[index++] = Expression.literal(Long.valueOf(lastElements.get(j).getOid()));
                            expressions[index++] = Expression.literal((float) 1.0);
                        }

                        expressions[expressions.length-1] = Expression.literal((float) 1.0);
                        if (layer instanceof ESymbolLayer) {
                            layer.setProperties(
                                    PropertyFactory.esymbolOpacity(Expression.match(expressions)),
                                    PropertyFactory.esymbolColor(Expression.get("ESYMBOLCOLOR"))
                            );
                        } else if (layer instanceof LineLayer) {
                            layer.setProperties(
                                    PropertyFactory.lineOpacity(Expression.match(expressions)),
                                    PropertyFactory.lineColor(Expression.get("LINECOLOR"))
                            );
                        }
                    }
                }
            }
            // A fresh list is used so a list the caller passed in and that was stored directly stays intact.
            lastElements = new ArrayList<>();
        }
    }

}
