package cn.renrevan.api.navi.model;

import cn.renrevan.ext.RenreVanCarExtInfo;

/**
 * 货车算路用的车辆信息：车辆拓展信息加上是否启用限行。
 */
public class RenreVanCarInfo extends RenreVanCarExtInfo {

    /**
     * 是否躲避限行
     */
    private boolean mRestriction;

    public boolean isRestriction() {
        return mRestriction;
    }

    public void setRestriction(boolean restriction) {
        mRestriction = restriction;
    }
}
