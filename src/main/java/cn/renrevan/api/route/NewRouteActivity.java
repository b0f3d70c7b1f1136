/*
 * Hosts a RouteView from the sg_activity_new_route layout and asks it on creation for a route
 * between two fixed coordinates. Each lifecycle callback is forwarded to the view after the
 * superclass call.
 */
package cn.renrevan.api.route;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.commons.geojson.Point;

public class NewRouteActivity extends Activity {
    private static final String TAG = "NewRouteActivity";
    private RouteView routeView;
    /**
     * fromLngLat takes longitude first; test reads the values back through longitude() and
     * latitude().
     */
    Point startP = Point.fromLngLat(116.617191, 40.06251);
    Point endP = Point.fromLngLat(116.382039, 39.862417);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sg_activity_new_route);
        // Every forwarded lifecycle call below depends on this lookup, which runs before any of
        // them.
        routeView = (RouteView) findViewById(R.id.routeView);
        test();
    }

    /**
     * Builds named start and end points from the fixed coordinates and passes them to
     * calculateRoute with 0 as the last argument.
     */
    private void test(){
        NaviPoi start=new NaviPoi();
        start.setLongitude(startP.longitude());
        start.setLatitude(startP.latitude());
        start.setName("起点");
        NaviPoi end=new NaviPoi();
        end.setLongitude(endP.longitude());
        end.setLatitude(endP.latitude());
        end.setName("终点");
        routeView.calculateRoute(start,end,0);
    }
    @Override
    protected void onStart() {
        super.onStart();
        routeView.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        routeView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        routeView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        routeView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        routeView.onLowMemory();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        routeView.onDestroy();
    }

}
