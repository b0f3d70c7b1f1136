/*
 * Checks forward and reverse geocoding against the local backend through one GeocodeSearch built
 * in setUp. Both listener callbacks store the result and its status code as a two-element array in
 * the shared box. ServicesTestSupport.await pumps the main looper until the box is filled. Within
 * a test the box is reset to null before each further request, otherwise await would return the
 * previous reply at once.
 */
package cn.renrevan.api.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.geocoder.GeocodeAddress;
import cn.renrevan.api.services.geocoder.GeocodeQuery;
import cn.renrevan.api.services.geocoder.GeocodeResult;
import cn.renrevan.api.services.geocoder.GeocodeSearch;
import cn.renrevan.api.services.geocoder.RegeocodeAddress;
import cn.renrevan.api.services.geocoder.RegeocodeQuery;
import cn.renrevan.api.services.geocoder.RegeocodeResult;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Geocode and reverse geocode through GeocodeSearch and the local backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeocodeSearchTest {

    private final AtomicReference<Object[]> reply = new AtomicReference<>();
    private GeocodeSearch search;

    @Before
    public void setUp() throws Exception {
        ServicesTestSupport.startBackend();
        search = new GeocodeSearch(RuntimeEnvironment.getApplication());
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                // Index 0 is the result, which may be null, and index 1 is the autoboxed int code,
                // compared with Integer literals below.
                reply.set(new Object[]{result, code});
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
                reply.set(new Object[]{result, code});
            }
        });
    }

    @Test
    public void reverseGeocodeNamesTheDistrictNearestRoadAndPois() throws Exception {
        // Searches a 500 m radius around a point next to the railway station. The reply must name
        // the district, its ad code and the formatted street address, with the station as the
        // first POI.
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(24.4702, 118.1172), 500));
        Object[] r = ServicesTestSupport.await(reply);
        assertEquals(10000, r[1]);
        RegeocodeAddress address = ((RegeocodeResult) r[0]).getRegeocodeAddress();
        assertEquals("思明区", address.getDistrict());
        assertEquals("350203", address.getAdCode());
        assertEquals("福建省厦门市思明区厦禾路", address.getFormatAddress());
        assertEquals("厦门站", address.getPois().get(0).getTitle());
    }

    @Test
    public void geocodeFindsAPlaceByNameAndReportsNoResultOrBadRequest() throws Exception {
        // The second argument narrows the search to the city. The first match must lie in the
        // airport's district at latitude 24.544.
        search.getFromLocationNameAsyn(new GeocodeQuery("厦门高崎国际机场", "厦门"));
        Object[] r = ServicesTestSupport.await(reply);
        GeocodeAddress airport = ((GeocodeResult) r[0]).getGeocodeAddressList().get(0);
        assertEquals("湖里区", airport.getDistrict());
        assertEquals(24.544, airport.getLatLonPoint().getLatitude(), 1e-6);

        reply.set(null);
        // An unknown name still reports code 10000. The result may be null or may hold an empty
        // address list, and both are accepted.
        search.getFromLocationNameAsyn(new GeocodeQuery("火星基地", null));
        r = ServicesTestSupport.await(reply);
        assertEquals(10000, r[1]);
        assertTrue(r[0] == null || ((GeocodeResult) r[0]).getGeocodeAddressList().isEmpty());

        reply.set(null);
        // An empty name is refused with code 20000 and no result object at all.
        search.getFromLocationNameAsyn(new GeocodeQuery("", null));
        r = ServicesTestSupport.await(reply);
        assertEquals(20000, r[1]);
        assertNull(r[0]);
    }
}
