package cn.renrevan.api.navi.view;

/**
 * 导航图层共用的状态。
 */
public class RouteConstants {

    /**
     * 上一个提示牌画在哪一侧，各图层交替取用，使相邻的提示牌左右错开。
     */
    public static boolean mLastFlag = false;
}
