/*
 * Picks the navigation strategy code from the current navi type and feature flags. Motorcycles get
 * a fixed 2001 to 2004 code, and other types get a code encoded by
 * NaviStrategyUtil.resolvePriority.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.navi.SGGISNaviPage;
import com.renrevan.api.navi.SGGISNaviType;

public final class RouteOptionHelper {

    public static int resolveStrategy(Context context) {
        SGGISNaviType naviType = SGGISNaviPage.getInstance().getNaviType();
        // Stays 2001 for motorcycles when none of tabs 2 to 4 is set, and decodeMotoFlags maps
        // 2001 back to index 0.
        int strategy = 2001;
        if (naviType == SGGISNaviType.MOTORCYCLE) {
            boolean motoTab2 = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB2_MOTO");
            boolean motoTab3 = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB3_MOTO");
            boolean motoTab4 = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB4_MOTO");
            // Tabs are checked in order 2, 3, 4, so tab 2 wins when several are set; with tabs 3
            // and 4 both set the result is 2002.
            if (motoTab2) {
                strategy = 2004;
            } else if (motoTab3) {
                strategy = 2002;
            } else if (motoTab4) {
                strategy = 2003;
            }
        } else {
            boolean tab1 = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB1");
            boolean tab2 = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB2");
            boolean tab3 = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB3");
            boolean tab4 = FeatureFlags.isEnabled(context, "NAVI_STRATEGY_TAB4");
            // The arguments are reordered: tab3 fills the very slot and tab2 the avoid slot. Tabs
            // 2 and 4 together are therefore avoid with power, which resolves to 10.
            strategy = NaviStrategyUtil.resolvePriority(tab1, tab3, tab2, tab4);
        }
        return strategy;
    }

}
