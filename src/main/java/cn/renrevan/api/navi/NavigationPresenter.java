package cn.renrevan.api.navi;

import cn.renrevan.commons.geojson.Point;

/**
 * Forwards user actions from the navigation UI to INavigationContractView without keeping state.
 */
public class NavigationPresenter {

    private INavigationContractView view;

    /**
     * Loads up all the dependencies for the presenter
     *
     * @param view the view associated with this presenter
     */
    NavigationPresenter(INavigationContractView view) {
        this.view = view;
    }

    /**
     * Interacts with the view to reset the camera position
     */
    void onRecenterClick() {
        view.resetCameraPosition();
    }



    /**
     * Interacts with the view to show the common widgets following a map scroll
     */
    void onMapScroll() {
        //disable track location
        view.setCameraTrackingEnabled(false);
        view.showNaviCommonWidget();

    }

    public void onQuitSettingView() {
        view.exitNavigationSettings();
    }

    public void onAlongSearch(String keyword) {
        view.aroundSearch(keyword);
    }

    public void setWaypoint(Point destinationPosition) {
            view.setWayPoint(destinationPosition);
    }


    public void doChangeNaviMapMode() {
        view.doChangeNaviMapMode();
    }


    public void doChangeWalkMapMode() {
        view.doChangeWalkMapMode();
    }

    public void setNavi3DMode(boolean mode) {
        view.setNavi3DMode(mode);
    }


    public void onKeepNavi() {
        view.onKeepNavi();
    }


    public void updateTrafficState(boolean isOpen) {
        view.updateTrafficState(isOpen);
    }

    public void updateNaviVoiceState(boolean isOpen) {
        view.updateNaviVoiceState(isOpen);
    }

    public void playNextRoadNaviInfo() {
        view.playNextRoadNaviInfo();
    }

    public void routeRefresh() {
        view.routeRefresh();
    }
}
