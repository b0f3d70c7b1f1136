/*
 * Runs the route sample activity against the local backend and checks that the line drawn on the
 * map matches the path held by the BririZa singleton. The backend URL and RenreVanManager must be
 * set up before the activity is built, because setup() takes it through creation to resume. The
 * map arrives asynchronously, so the test pumps the main looper until the route source exists. It
 * then compares the line's end points and point count with the activity's start and end and with
 * the path, and compares the distance label with the path length.
 */
package cn.renrevan.api.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewRouteActivityTest {

    /** The SDK route sample plans its fixed route and its route view draws it on the map. */
    @Test
    public void sampleDrawsTheCalculatedRoute() throws Exception {
        // Aims the service base URL at the local backend before the activity can build a request.
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
        ActivityController<NewRouteActivity> controller = Robolectric.buildActivity(NewRouteActivity.class).setup();
        NewRouteActivity activity = controller.get();
        RouteView routeView = activity.findViewById(R.id.routeView);
        AtomicReference<RenreVan> map = new AtomicReference<>();
        ((MapView) routeView.getChildAt(0)).getMapAsync(map::set);
        GeoJsonSource source = null;
        // Ten-second deadline. If neither the map nor the source appears in time, source stays
        // null and assertNotNull fails instead of the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (source == null && System.currentTimeMillis() < end) {
            // Map and style callbacks are posted to the main looper, and Robolectric runs them
            // only when the looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
            // Stays null until the map callback has stored the map and the route view has added
            // its path source under this id.
            source = map.get() == null ? null : map.get().getStyle().getSourceAs("route_view_path_source_id");
        }
        assertNotNull(source);

        // Only the first feature is read, and it is cast to a LineString holding the drawn
        // coordinates.
        List<Point> line = ((LineString) source.querySourceFeatures().get(0).geometry()).coordinates();
        assertEquals(activity.startP.longitude(), line.get(0).longitude(), 1e-6);
        assertEquals(activity.endP.latitude(), line.get(line.size() - 1).latitude(), 1e-6);
        BririZaPath path = BririZa.getInstance().getNaviPath();
        // One drawn point per path coordinate, so the view neither drops nor adds points.
        assertEquals(path.getCoordList().size(), line.size());
        controller.pause().stop().destroy();
        String km = ((TextView) routeView.findViewById(R.id.car_tag_left).findViewById(R.id.tv_route_scheme_distance))
                .getText().toString(); // the recommended one of the strategy's routes
        // Path length is in metres and the label is in kilometres with a "公里" suffix. For example,
        // 8300 m gives 8.3, and a label of "8.3公里" parses to 8.3. The 0.06 tolerance allows a
        // rounded label.
        assertEquals(path.getAllLength() / 1000.0, Double.parseDouble(km.replace("公里", "")), 0.06);
    }
}
