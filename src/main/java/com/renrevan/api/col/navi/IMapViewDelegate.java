/*
 * Pairs the map's view and engine with the host's lifecycle. initialize takes a Context,
 * onCreateView returns the View, and getMap gives the IMapDelegate behind it.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * What a MapView hosts: the map's own view and engine, with the host's life cycle.
 */
public interface IMapViewDelegate {
    void initialize(Context context);

    IMapDelegate getMap();

    View onCreateView(Bundle bundle);

    void onResume();

    void onPause();

    void onDestroy();

    void onSaveInstanceState(Bundle bundle);

    void setVisibility(int visibility);
}
