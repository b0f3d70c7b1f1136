/*
 * Plans routes in every travel mode between the same two Xiamen points, and checks that the
 * backend's replies agree with one another. A second test covers a missing start point and a trip
 * too short for transit. All listeners, including the separate truck listener, store a
 * result-and-code pair in one box. next() awaits that box and clears it, so each request reads
 * only its own reply. The first test keeps the drive path and compares the later modes with its
 * distance and duration.
 */
package cn.renrevan.api.services.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.api.services.core.LatLonPoint;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Online route search (transit, drive, walk, ride, truck) through RouteSearch and the local backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteSearchTest {

    // Xiamen railway station to the airport: 8.4 km as the crow flies.
    private static final LatLonPoint STATION = new LatLonPoint(24.4700, 118.1170);
    /**
     * About 0.074° north and 0.011° east of the station.
     */
    private static final LatLonPoint AIRPORT = new LatLonPoint(24.5440, 118.1280);

    private final AtomicReference<Object[]> reply = new AtomicReference<>();
    private RouteSearch search;

    @Before
    public void setUp() throws Exception {
        ServicesTestSupport.startBackend();
        search = new RouteSearch(RuntimeEnvironment.getApplication());
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int code) {
                reply.set(new Object[]{result, code});
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {
                reply.set(new Object[]{result, code});
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int code) {
                reply.set(new Object[]{result, code});
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int code) {
                reply.set(new Object[]{result, code});
            }
        });
        search.setOnTruckRouteSearchListener((result, code) -> reply.set(new Object[]{result, code}));
    }

    private Object[] next() throws InterruptedException {
        Object[] r = ServicesTestSupport.await(reply);
        reply.set(null);
        return r;
    }

    @Test
    public void everyModePlansARouteAlongTheGivenPoints() throws Exception {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(STATION, AIRPORT);

        search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0));
        Object[] r = next();
        assertEquals(10000, r[1]);
        DrivePath drive = ((DriveRouteResult) r[0]).getPaths().get(0);
        // The drive distance must be 8300 m ± 100, made of two steps, and the result's target must
        // be the airport.
        assertEquals(8300, drive.getDistance(), 100);
        assertEquals(2, drive.getSteps().size());
        assertEquals(AIRPORT.getLatitude(), ((DriveRouteResult) r[0]).getTargetPos().getLatitude(), 1e-6);

        search.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, 0, "厦门", 0));
        r = next();
        BusPath bus = ((BusRouteResult) r[0]).getPaths().get(0);
        assertEquals(10000, r[1]);
        assertEquals(2, bus.getSteps().size());
        // The first transit step's first line name must contain "--", and walking must be part,
        // but not all, of the trip.
        assertTrue(bus.getSteps().get(0).getBusLines().get(0).getBusLineName().contains("--"));
        assertTrue(bus.getWalkDistance() > 0 && bus.getWalkDistance() < bus.getDistance());

        search.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
        r = next();
        WalkPath walk = ((WalkRouteResult) r[0]).getPaths().get(0);
        // Walking the same points must take longer than driving.
        assertTrue(walk.getDuration() > drive.getDuration());

        search.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(fromAndTo));
        r = next();
        // Ride replies carry code 0 rather than 10000, yet still hold a path within 1 m of the
        // drive distance.
        assertEquals(0, r[1]);
        assertEquals(drive.getDistance(), ((RideRouteResult) r[0]).getPaths().get(0).getDistance(), 1);

        search.calculateTruckRouteAsyn(new RouteSearch.TruckRouteQuery(fromAndTo, 0));
        r = next();
        // Truck routing over the same points must give the drive distance within 1 m.
        assertEquals(drive.getDistance(), ((TruckRouteRestult) r[0]).getPaths().get(0).getDistance(), 1);
    }

    @Test
    public void missingPointIsAnErrorAndAShortTripHasNoTransit() throws Exception {
        // A null start gives code 20000 with an empty path list rather than a null result.
        search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(null, AIRPORT), 0));
        Object[] r = next();
        assertEquals(20000, r[1]);
        assertTrue(((DriveRouteResult) r[0]).getPaths().isEmpty());

        // About 0.001° north and 0.0005° east of the station, roughly 120 m away. Transit then
        // returns code 10000 with no paths.
        LatLonPoint nearby = new LatLonPoint(24.4710, 118.1175);
        search.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(new RouteSearch.FromAndTo(STATION, nearby), 0, "厦门", 0));
        r = next();
        assertEquals(10000, r[1]);
        assertTrue(((BusRouteResult) r[0]).getPaths().isEmpty());
    }
}
