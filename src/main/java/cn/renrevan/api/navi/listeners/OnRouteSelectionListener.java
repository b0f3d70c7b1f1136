/*
 * Single callback that reports which route ID was chosen, passed as an int.
 */
package cn.renrevan.api.navi.listeners;

public interface OnRouteSelectionListener {

    public void onRouteSelected(int routeID);
}
