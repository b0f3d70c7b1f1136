/*
 * Declares what the renderer can ask of its host view. It loads textures and resources by type id
 * plus resource id and gets wrapper objects back. It can ask for redraws with an animation
 * duration, push map status and toggle overlays. It can also query and clear the host's running
 * animations.
 */
package com.bririza.renrevan.navicore.eyrie;

import com.bririza.ae.eyrie.ResourceWrapper;
import com.bririza.ae.eyrie.TextureWrapper;
import com.bririza.ae.maps.CoreMapOperatorStatus;
import com.renrevan.api.navi.view.AbstractNaviView;

/**
 * Eyrie 渲染引擎回调宿主视图的接口：取纹理和资源、请求刷新、设置地图状态、动画状态。
 */
public interface SGGISNaviCoreEyrieObserver {

    void setEyrieViewChangeListener(AbstractNaviView.OnViewChangeListener listener);

    TextureWrapper loadTextureData(int typeID, int iconResID);

    ResourceWrapper loadResourceData(int typeID, int resID);

    void requireMapRefresh(int animDuration);

    void setMapStatus(CoreMapOperatorStatus status);

    void showOrHideCrossImage(boolean show);

    void speedViewShowOrHideIntervalSegment(boolean show, float rate);

    int getAnimCount();

    boolean isInAnimation();

    void removeAllAnimations(boolean clear);
}
