/*
 * Exercises four geographic services against the local backend: district lookup by keyword and by
 * location, snapping GPS fixes to a road, correcting a timed track, and converting between
 * coordinate systems. Each listener stores its result or its failure in the shared reply box.
 * next() waits for the box and clears it, so every request must be followed by exactly one next()
 * before the next request, or a stale reply would be read. Coordinate conversion does not use the
 * box: it completes CompletableFutures and waits up to ten seconds on them without idling the
 * looper.
 */
package cn.renrevan.api.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;

import cn.renrevan.api.services.district.DistrictKeywordQuery;
import cn.renrevan.api.services.district.DistrictLocationQuery;
import cn.renrevan.api.services.district.DistrictResult;
import cn.renrevan.api.services.district.DistrictSearch;
import cn.renrevan.api.services.geoconv.GeoconvUtil;
import cn.renrevan.api.services.grasproad.GraspRoad;
import cn.renrevan.api.services.grasproad.GraspRoadLocation;
import cn.renrevan.api.services.roadcorrect.RoadCorrect;
import cn.renrevan.commons.geojson.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** District search, grasp road, track correction and coordinate conversion through the SDK and the local backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeoServicesTest {

    /**
     * Holds whichever callback fired last: a result object, a Throwable or a String. Each test
     * casts it to the type it expects from that step.
     */
    private final AtomicReference<Object> reply = new AtomicReference<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts with the service URL pointing at the
        // backend.
        ServicesTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    private Object next() throws InterruptedException {
        Object r = ServicesTestSupport.await(reply);
        // Clearing the box lets the following await block until a fresh reply arrives, instead of
        // returning the previous one at once.
        reply.set(null);
        return r;
    }

    @Test
    public void districtSearchByKeywordAndLocationAndItsErrors() throws Exception {
        DistrictSearch search = new DistrictSearch(app);
        search.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
            @Override
            public void OnDistrictSearch(DistrictResult result) {
                reply.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                reply.set(t);
            }
        });
        DistrictKeywordQuery query = new DistrictKeywordQuery();
        // A numeric district code used as the keyword. The reply is checked for the city name, six
        // child districts, a centre point and a two-entry bounding box.
        query.setKeyword("350200");
        query.setExtension(true);
        search.searchByKeywordAsync(query);
        DistrictResult city = (DistrictResult) next();
        assertEquals("厦门市", city.getDistricts().get(0).getName());
        assertEquals(6, city.getDistricts().get(0).getDistricts().size());
        Point centre = city.getDistricts().get(0).getCenter().get(0);
        // Loose bounds only: the centre must lie east of 118° and north of 24.4°.
        assertTrue(centre.longitude() > 118 && centre.latitude() > 24.4);
        assertEquals(2, city.getDistricts().get(0).getBbox().size());

        DistrictLocationQuery at = new DistrictLocationQuery();
        at.setLocation(Point.fromLngLat(118.1000, 24.5770));
        search.searchByLocationAsync(at);
        assertEquals("集美区", ((DistrictResult) next()).getDistricts().get(0).getName());

        // A point outside the backend's data is not a failure: the success callback delivers an
        // empty district list.
        at.setLocation(Point.fromLngLat(100.0, 30.0));
        search.searchByLocationAsync(at);
        assertTrue(((DistrictResult) next()).getDistricts().isEmpty());

        // An empty keyword goes to onFailure as a ServiceException carrying code 20000, so next()
        // returns the exception itself.
        query.setKeyword("");
        search.searchByKeywordAsync(query);
        assertEquals(20000, ((ServiceException) next()).getErrorCode());
    }

    @Test
    public void graspRoadAndCorrectionMovePointsOntoTheRoad() throws Exception {
        // Only the plain success and failure callbacks store anything. A reply delivered only as
        // smoothed would leave the box empty, and next() would fail when it times out.
        GraspRoad.OnRoadCorrectListener grasp = new GraspRoad.OnRoadCorrectListener() {
            @Override
            public void onRoadCorrectSuccess(List<Location> list) {
                reply.set(list);
            }

            @Override
            public void onSmoothRoadCorrectSuccess(List<Location> list) {
            }

            @Override
            public void onFailure(String msg) {
                reply.set(msg);
            }
        };
        // two fixes 50-100 m off Xianyue Road (lat 24.500)
        ArrayList<GraspRoadLocation> fixes = new ArrayList<>();
        // Latitudes 24.5005 and 24.4991 sit 0.0005° and 0.0009° off 24.500. Snapping must bring
        // both to 24.500 within 1e-6.
        for (double[] p : new double[][]{{118.1000, 24.5005}, {118.1100, 24.4991}}) {
            GraspRoadLocation l = new GraspRoadLocation();
            l.setLongitude(p[0]);
            l.setLatitude(p[1]);
            fixes.add(l);
        }
        new GraspRoad(app).requestGraspRoad(fixes, grasp);
        @SuppressWarnings("unchecked")
        List<Location> onRoad = (List<Location>) next();
        assertEquals(24.500, onRoad.get(0).getLatitude(), 1e-6);
        assertEquals(24.500, onRoad.get(1).getLatitude(), 1e-6);

        // A single fix is refused, and the failure text arrives as a String starting with the
        // service-failure prefix.
        new GraspRoad(app).requestGraspRoad(new ArrayList<>(fixes.subList(0, 1)), grasp);
        assertTrue(((String) next()).startsWith("服务请求失败"));

        ArrayList<Location> track = new ArrayList<>();
        // Each row holds longitude, latitude and a time in milliseconds, which is cast to long for
        // setTime. The second fix comes only one second after the first.
        for (double[] p : new double[][]{{118.1000, 24.5005, 0}, {118.1300, 24.6000, 1000}, {118.1050, 24.4995, 60000}}) {
            Location l = new Location("gps");
            l.setLongitude(p[0]);
            l.setLatitude(p[1]);
            l.setTime((long) p[2]);
            track.add(l);
        }
        new RoadCorrect(app).requestRoadCorrect(track, new RoadCorrect.OnRoadCorrectListener() {
            @Override
            public void onRoadCorrectSuccess(List<Location> corrected) {
                reply.set(corrected);
            }

            @Override
            public void onSmoothRoadCorrectSuccess(List<Location> smooth) {
            }

            @Override
            public void onFailure(String s) {
                reply.set(s);
            }
        });
        @SuppressWarnings("unchecked")
        List<Location> corrected = (List<Location>) next();
        // the 11 km jump in one second is dropped as noise, the rest lies on the road
        assertEquals(2, corrected.size());
        // With the jump removed, index 1 is the third fix, which is also placed on latitude
        // 24.500.
        assertEquals(24.500, corrected.get(1).getLatitude(), 1e-6);
    }

    @Test
    public void coordinatesAreConvertedToGcj02AndBadSystemsRefused() throws Exception {
        // The future is completed on success with the point list and on failure with a "fail "
        // string, so a wrong outcome shows up as a ClassCastException at the cast.
        CompletableFuture<Object> result = new CompletableFuture<>();
        GeoconvUtil.GeoconvCallback callback = new GeoconvUtil.GeoconvCallback() {
            @Override
            public void onSuccess(List<Point> points) {
                result.complete(points);
            }

            @Override
            public void onFail(String msg) {
                result.complete("fail " + msg);
            }
        };
        GeoconvUtil.requestGeoconv(app, Arrays.asList(Point.fromLngLat(118.1170, 24.4700)), "1", "2", callback);
        @SuppressWarnings("unchecked")
        Point gcj = ((List<Point>) result.get(10, TimeUnit.SECONDS)).get(0);
        // the GCJ-02 offset in Xiamen is about +0.0050 in longitude and -0.0027 in latitude
        assertEquals(118.1220, gcj.longitude(), 5e-4);
        // 24.4700 − 0.0027 gives the expected 24.4673, just as 118.1170 + 0.0050 gives 118.1220
        // above. Each axis is allowed 5e-4 degrees.
        assertEquals(24.4673, gcj.latitude(), 5e-4);

        CompletableFuture<Object> refused = new CompletableFuture<>();
        // Source system "9" is refused through onFail, so the future completes with "fail" rather
        // than a point list.
        GeoconvUtil.requestGeoconv(app, Arrays.asList(Point.fromLngLat(118.1, 24.4)), "9", "2", new GeoconvUtil.GeoconvCallback() {
            @Override
            public void onSuccess(List<Point> points) {
                refused.complete(points);
            }

            @Override
            public void onFail(String msg) {
                refused.complete("fail");
            }
        });
        assertEquals("fail", refused.get(10, TimeUnit.SECONDS));
    }
}
