/*
 * Highlights chosen map elements by recoloring them and, if asked, making them blink. For each
 * style layer whose id starts with an element's device id, it sets a match expression keyed on the
 * feature's "oid" property. Each highlight call first undoes the previous one through
 * clearHighLightElement, which uses the copy kept in lastElements. Blinking runs on a Timer whose
 * task posts opacity updates through the map view every 250 ms. The clear method stops that timer
 * and restores opacity and the data-driven colors.
 */
package com.obrinor.plugin.grid.power.helper;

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

public class HighLightElementHelper {
    private MapView mapView;
    /**
     * The layers this helper may restyle; a layer is touched only when its id has an element's
     * device id as a prefix.
     */
    private List<Layer> allLayers;

    /**
     * Holds the elements of the most recent highlight so the next call or a clear can undo exactly
     * those styles.
     */
    private List<FlashElement> lastElements = new ArrayList<>();

    public HighLightElementHelper(MapView mapView, List<Layer> allLayers){
        this.mapView = mapView;
        this.allLayers = allLayers;
    }

    /**
     * Wraps one element in a list and follows the same clear, style and flash path as the list
     * overload.
     */
    public void highLightElement(FlashElement flashElement, boolean isFlash) {
        List<FlashElement> flashElements = new ArrayList<>();
        flashElements.add(flashElement);
        highLightElement(flashElements, isFlash);
    }

    /**
     * The previous highlight and any running flash are cleared before the new styles are applied,
     * so only one set of elements stays highlighted.
     */
    public void highLightElement(List<FlashElement> flashElements, boolean isFlash) {
        clearHighLightElement();

        // A copy of this list is kept, so clearHighLightElement later resets these same
        // elements without emptying the caller's list.
        this.lastElements = new ArrayList<>(flashElements);

        for (Layer layer : allLayers) {
            for (FlashElement flashElement : flashElements) {
                // This is a prefix test, so device id "A" matches layers "A" and "AB" alike.
                if (layer.getId().startsWith(flashElement.getDeviceId())) {
                    // match(oid, oid1, color1, oid2, color2, ..., 默认颜色)
                    Expression[] expressions = new Expression[flashElements.size()*2 + 2];
                    // The match input is the feature's "oid", followed by oid/value pairs and a
                    // fallback; for one element the array holds four entries: get(oid), oid1,
                    // color1, fallback.
                    expressions[0] = Expression.get("oid");

                    int index = 1;
                    for (int i = 0;i < flashElements.size();i++){
                        expressions[index] = Expression.literal(flashElements.get(i).getOid());
                        // Without a color, the pair maps to the feature's own color property, so
                        // that element keeps its normal color.
                        if (flashElements.get(i).getColor() != null) {
                            expressions[index+1] = Expression.literal(flashElements.get(i).getColor());
                        } else if (layer instanceof ESymbolLayer) {
                            expressions[index+1] = Expression.get("ESYMBOLCOLOR");
                        } else if (layer instanceof LineLayer) {
                            expressions[index+1] = Expression.get("LINECOLOR");
                        }
                        index = index+2;
                    }

                    if (layer instanceof ESymbolLayer) {
                        // The fallback slot gives every feature not listed its own stored color,
                        // so only the listed oids change.
                        expressions[expressions.length-1] = Expression.get("ESYMBOLCOLOR");
                        layer.setProperties(
                                PropertyFactory.esymbolColor(Expression.match(expressions))
                        );
                    } else if (layer instanceof LineLayer) {
                        expressions[expressions.length-1] = Expression.get("LINECOLOR");
                        layer.setProperties(
                                PropertyFactory.lineColor(Expression.match(expressions))
                        );
                    }
                }
            }
        }
        // Flashing animates opacity only; the color set above stays in place while the element
        // blinks.
        if (isFlash) {
            startFlash(flashElements);
        }
    }


    /**
     * The alpha value is shared across flash runs and is not reset, so a new flash starts wherever
     * the last one stopped.
     */
    private float alpha = 0.1f;
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Any earlier timer and task are cancelled before new ones are made, so at most one flash loop
     * drives these layers.
     */
    private void startFlash(final List<FlashElement> flashElements) {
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
                // The timer thread only posts; all layer changes run inside the Runnable handed to
                // mapView.post.
                mapView.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Layer layer : allLayers) {
                            for (FlashElement flashElement : flashElements) {
                                if (layer.getId().startsWith(flashElement.getDeviceId())) {
                                    Expression[] expressions = new Expression[flashElements.size()*2+2];
                                    expressions[0] = Expression.get("oid");

                                    int index = 1;
                                    for (int i = 0;i <flashElements.size();i++) {
                                        expressions[index] = Expression.literal(flashElements.get(i).getOid());
                                        // Listed oids get the current alpha, and every other
                                        // feature gets the fallback opacity of 1.0.
                                        expressions[index+1] = Expression.literal(alpha);
                                        index = index+2;
                                    }
                                    expressions[expressions.length-1] = Expression.literal(1.0f);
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

                        // The applied alpha steps 0.1, 0.3, 0.5, 0.7, 0.9 and about 1.1, then
                        // resets to 0.1, giving a six-tick cycle of about 1.5 s.
                        if (alpha <= 1) {
                            alpha = alpha+0.20f;
                        } else {
                            alpha = 0.10f;
                        }
                    }
                });
            }
        };
        // The first tick fires at once and later ticks follow every 250 ms.
        timer.schedule(timerTask,0,250);
    }

    /**
     * Stops the flash loop first, so a pending tick cannot dim the layers again after they are
     * restored.
     */
    public void clearHighLightElement() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }

        // With no earlier highlight, only the timers are cancelled and no layer is touched.
        if (lastElements != null && lastElements.size() > 0) {
            for (Layer layer : allLayers) {
                for (FlashElement lastElement : lastElements) {
                    if (layer.getId().startsWith(lastElement.getDeviceId())) {
                        Expression[] expressions = new Expression[lastElements.size()*2+2];
                        expressions[0] = Expression.get("oid");

                        int index = 1;
                        for (int i=0;i< lastElements.size();i++) {
                            expressions[index] = Expression.literal(lastElements.get(i).getOid());
                            // Every listed oid, and the fallback too, is set to full opacity,
                            // which undoes any dimming from the flash.
                            expressions[index+1] = Expression.literal(1.0f);
                            index = index+2;
                        }
                        expressions[expressions.length-1] = Expression.literal(1.0f);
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
            // Emptying the list makes a second clear call skip the layer restore.
            lastElements.clear();
        }
    }
}
