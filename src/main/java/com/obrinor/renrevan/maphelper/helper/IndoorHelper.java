/*
 * Filters the flat "Building" fill layer and the extruded "3d-Building" layer by the camera zoom
 * at the moment setBuildFilter is called, hiding listed building ids in certain zoom ranges. Both
 * layers also split features by data_src: the flat layer keeps only data_src "1" and the 3D layer
 * keeps every other value, so no feature appears in both. Nothing here listens for camera changes,
 * so the filters stay as set until setBuildFilter runs again.
 */
package com.obrinor.renrevan.maphelper.helper;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.expressions.Expression;
import cn.renrevan.api.style.layers.FillExtrusionLayer;
import cn.renrevan.api.style.layers.FillLayer;

/**
 * Singleton bound to the RenreVan it receives. A call with another map (the map of a new main page)
 * builds a new instance.
 */
public class IndoorHelper {

    private RenreVan mRenreVan;
    private static IndoorHelper instance;

    // 按缩放级别过滤的建筑id
    private String[] ids28 = {"172587349", "172678823", "172699058", "172723551", "172725999", "172681603", "172725998", "172687030"};

    /**
     * Only the 3D layer uses this second list, and only above zoom 17.
     */
    private String[] ids36 = {"172683263", "172688164"};

    public static IndoorHelper getInstance(RenreVan renreVan) {
        // Compared by reference: passing a different map object replaces the instance and drops
        // the old map.
        if (null == instance || instance.mRenreVan != renreVan) {
            instance = new IndoorHelper(renreVan);
        }
        return instance;
    }

    private IndoorHelper(RenreVan renreVan) {
        mRenreVan = renreVan;
    }

    public void setBuildFilter() {
        // Flat layer: above zoom 16 the eight ids28 buildings are hidden as well; at 16 or below
        // only the data_src test applies, with literal(true) as a neutral term inside all().
        if (mRenreVan.getCameraPosition().zoom > 16) {

            mRenreVan.getStyle(style -> {
                FillLayer fillLayer = (FillLayer) style.getLayerAs("Building");
                fillLayer.setFilter(Expression.all(
                        Expression.not(
                                Expression.any(
                                        Expression.eq(Expression.get("id"), ids28[0]),
                                        Expression.eq(Expression.get("id"), ids28[1]),
                                        Expression.eq(Expression.get("id"), ids28[2]),
                                        Expression.eq(Expression.get("id"), ids28[3]),
                                        Expression.eq(Expression.get("id"), ids28[4]),
                                        Expression.eq(Expression.get("id"), ids28[5]),
                                        Expression.eq(Expression.get("id"), ids28[6]),
                                        Expression.eq(Expression.get("id"), ids28[7])
                                )
                        ),
                        Expression.eq(Expression.get("data_src"), "1")
                ));
            });
        } else {
            mRenreVan.getStyle(style -> {
                FillLayer fillLayer = (FillLayer) style.getLayerAs("Building");
                fillLayer.setFilter(Expression.all(Expression.literal(true), Expression.eq(Expression.get("data_src"), "1")));
            });
        }

        // The 3D layer has three tiers. Above 18.8 the first five ids28 and both ids36 are hidden,
        // so the last three ids28 buildings show in 3D again. Above 17 and up to 18.8 all ten
        // listed ids are hidden. At 17 or below the eight ids28 are hidden and ids36 show.
        // Example: zoom 18 uses the middle tier, zoom 19 the first.
        if (mRenreVan.getCameraPosition().zoom > 18.8f) {
            mRenreVan.getStyle((Style style) -> {
                FillExtrusionLayer fillLayer = (FillExtrusionLayer) style.getLayerAs("3d-Building");
                fillLayer.setFilter(Expression.all(
                        Expression.not(
                                Expression.any(
                                        Expression.eq(Expression.get("id"), ids28[0]),
                                        Expression.eq(Expression.get("id"), ids28[1]),
                                        Expression.eq(Expression.get("id"), ids28[2]),
                                        Expression.eq(Expression.get("id"), ids28[3]),
                                        Expression.eq(Expression.get("id"), ids28[4]),
                                        Expression.eq(Expression.get("id"), ids36[0]),
                                        Expression.eq(Expression.get("id"), ids36[1])
                                )
                        ),
                        Expression.neq(Expression.get("data_src"), "1")
                ));
            });
        } else if (mRenreVan.getCameraPosition().zoom > 17f && mRenreVan.getCameraPosition().zoom <= 18.8f) {

            // The upper bound repeats what failing the first test already implies; this tier
            // excludes every listed id.
            mRenreVan.getStyle((Style style) -> {
                FillExtrusionLayer fillLayer = (FillExtrusionLayer) style.getLayerAs("3d-Building");
                fillLayer.setFilter(Expression.all(
                        Expression.not(
                                Expression.any(
                                        Expression.eq(Expression.get("id"), ids28[0]),
                                        Expression.eq(Expression.get("id"), ids28[1]),
                                        Expression.eq(Expression.get("id"), ids28[2]),
                                        Expression.eq(Expression.get("id"), ids28[3]),
                                        Expression.eq(Expression.get("id"), ids28[4]),
                                        Expression.eq(Expression.get("id"), ids28[5]),
                                        Expression.eq(Expression.get("id"), ids28[6]),
                                        Expression.eq(Expression.get("id"), ids28[7]),
                                        Expression.eq(Expression.get("id"), ids36[0]),
                                        Expression.eq(Expression.get("id"), ids36[1])
                                )
                        ),
                        Expression.neq(Expression.get("data_src"), "1")
                ));

            });
        } else {

            // Lowest tier, zoom 17 and below, where the two ids36 buildings stay extruded.
            mRenreVan.getStyle((Style style) -> {
                FillExtrusionLayer fillLayer = (FillExtrusionLayer) style.getLayerAs("3d-Building");
                fillLayer.setFilter(Expression.all(
                        Expression.not(
                                Expression.any(
                                        Expression.eq(Expression.get("id"), ids28[0]),
                                        Expression.eq(Expression.get("id"), ids28[1]),
                                        Expression.eq(Expression.get("id"), ids28[2]),
                                        Expression.eq(Expression.get("id"), ids28[3]),
                                        Expression.eq(Expression.get("id"), ids28[4]),
                                        Expression.eq(Expression.get("id"), ids28[5]),
                                        Expression.eq(Expression.get("id"), ids28[6]),
                                        Expression.eq(Expression.get("id"), ids28[7])
                                )
                        ),
                        Expression.neq(Expression.get("data_src"), "1")
                ));
            });
        }

    }
}
