/*
 * Declares the calls a status bar item must answer. configNight tells reloadItemView which style
 * to take.
 */
package com.renrevan.api.navi.view.statusbar;

/** An item of the navigation status bar: set up, restyled for day or night, torn down. */
public interface IStatusBarItemView {

    void init();

    void reloadItemView(int configNight);

    void onDestroy();
}
