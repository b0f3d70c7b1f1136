/*
 * Looks up the main activity's refresh layout, toolbar pieces, drawer and weather text views and
 * assigns them to its fields, then clears them on unbind. Binding must happen after the content
 * view is set, and each binding can be unbound once.
 */
package com.obrinor.weather.feature.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinor.weather.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Using the window's decor view as the root lets every id in the activity's whole layout
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // A view missing from the layout or of another class makes this throw, naming the field in
        // the message.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.tempTextView = Utils.findRequiredViewAsType(source, R.id.temp_text_view, "field 'tempTextView'", TextView.class);
        target.weatherNameTextView = Utils.findRequiredViewAsType(source, R.id.weather_text_view, "field 'weatherNameTextView'", TextView.class);
        target.realTimeTextView = Utils.findRequiredViewAsType(source, R.id.publish_time_text_view, "field 'realTimeTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Reading and clearing the target first means a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity holds no references to these views.
        target.smartRefreshLayout = null;
        target.collapsingToolbarLayout = null;
        target.toolbar = null;
        target.drawerLayout = null;
        target.tempTextView = null;
        target.weatherNameTextView = null;
        target.realTimeTextView = null;
    }
}
