/*
 * Holds display switches for a navigation view: night mode, the traffic layer, and whether the
 * preview, settings, traffic, speech switch and refresh controls are shown. A new instance starts
 * in day mode with traffic on and every control visible. Each flag is read and written on its own,
 * with no checks between them.
 */
package cn.renrevan.api.navi;

public class BririZaViewOptions {

    /**
     * 是否是黑夜模式
     */
     private boolean isNaviNight = false;

     /**
     * 是否开启交通显示
     */
     private boolean isOpenTraffic = true;

    /**
     * 是否显示路线全局
     */
    private boolean isVisbileNaviPreview = true;

    /**
     * 是否显示设置
     */
    private boolean isVisbileSettingView = true;

    /**
     * 是否显示交通路况
     */
    private boolean isVisbileTrafficView = true;

    /**
     * 是否显示语音开关
     */
    private boolean isVisbileSpeechSwitchView = true;

    /**
     * 是否显示刷新
     */
    private boolean isVisbileRefreshView = true;


    public boolean isNaviNight() {
        return isNaviNight;
    }

    /**
     * Only stores the flag. Nothing in this class redraws or applies it; that is left to whatever
     * reads these options.
     */
    public void setNaviNight(boolean naviNight) {
        isNaviNight = naviNight;
    }

    public boolean isOpenTraffic() {
        return isOpenTraffic;
    }

    /**
     * The setter is named setIsOpenTraffic, while the getter is isOpenTraffic.
     */
    public void setIsOpenTraffic(boolean openTraffic) {
        isOpenTraffic = openTraffic;
    }

    public boolean isVisbileNaviPreview() {
        return isVisbileNaviPreview;
    }

    public void setVisbileNaviPreview(boolean visbileNaviPreview) {
        isVisbileNaviPreview = visbileNaviPreview;
    }

    public boolean isVisbileSettingView() {
        return isVisbileSettingView;
    }

    public void setVisbileSettingView(boolean visbileSettingView) {
        isVisbileSettingView = visbileSettingView;
    }

    public boolean isVisbileTrafficView() {
        return isVisbileTrafficView;
    }

    public void setVisbileTrafficView(boolean visbileTrafficView) {
        isVisbileTrafficView = visbileTrafficView;
    }

    public boolean isVisbileSpeechSwitchView() {
        return isVisbileSpeechSwitchView;
    }

    public void setVisbileSpeechSwitchView(boolean visbileSpeechSwitchView) {
        isVisbileSpeechSwitchView = visbileSpeechSwitchView;
    }

    public boolean isVisbileRefreshView() {
        return isVisbileRefreshView;
    }

    public void setVisbileRefreshView(boolean visbileRefreshView) {
        isVisbileRefreshView = visbileRefreshView;
    }
}
