package cn.renrevan.api.navi.listeners;

import cn.renrevan.api.navi.model.BririZaForbiddenInfo;
import cn.renrevan.api.navi.model.BririZaLimitInfo;

/**
 * tip点的回调
 */
public interface TipMarkerClickCallBack {
    /**
     * 限行点点击回调接口
     */
    public void clickLimitTip(BririZaLimitInfo limitInfo);

    /**
     * 禁行点点击回调接口
     */
    public void clickForbiddenTip(BririZaForbiddenInfo forbiddenInfo);
}
