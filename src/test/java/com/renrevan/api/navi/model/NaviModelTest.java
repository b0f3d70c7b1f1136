/*
 * Both tests work on plain model objects with no map or view. Robolectric supplies the Parcel that
 * the second test writes to and reads back.
 */
package com.renrevan.api.navi.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.LatLngBounds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The route overview fits the path's bounds; the navigation page hands its points on in an
 * Intent, so a NaviPoi comes back from a Parcel as it went in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviModelTest {

    @Test
    public void pathBoundsComeFromItsExtremePointsUnlessTheEngineGaveThem() {
        NaviPath path = new NaviPath();
        path.setMinCoordForPath(new NaviLatLng(39.90, 116.30));
        path.setMaxCoordForPath(new NaviLatLng(40.05, 116.48));
        // The bounds are read through the path's wrapped object, after only the min and max
        // corners were set.
        LatLngBounds2 bounds = path.amapNaviPath.getBoundsForPath();
        assertEquals(new LatLng2(39.90, 116.30), bounds.southwest);
        assertEquals(new LatLng2(40.05, 116.48), bounds.northeast);

        // The points go in north-east first, yet the builder still yields the right corners, and
        // these explicit bounds replace those from the min and max coords.
        path.setBounds(LatLngBounds2.builder().include(new LatLng2(31.2, 121.5)).include(new LatLng2(30.9, 121.1)).build());
        assertEquals(new LatLng2(30.9, 121.1), path.amapNaviPath.getBoundsForPath().southwest);
        assertEquals(new LatLng2(31.2, 121.5), path.amapNaviPath.getBoundsForPath().northeast);
    }

    @Test
    public void naviPoiSurvivesAParcel() {
        NaviPoi poi = new NaviPoi("天安门", new LatLng2(39.908, 116.397), "B000A60DA1");
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(poi, 0);
        // Rewinds to the start; without it the read would begin after the written data.
        parcel.setDataPosition(0);
        NaviPoi back = parcel.readParcelable(NaviPoi.class.getClassLoader());
        parcel.recycle();

        assertEquals("天安门", back.getName());
        assertEquals("B000A60DA1", back.getPoiId());
        assertEquals(new LatLng2(39.908, 116.397), back.getCoordinate());
        // No direction was given to the constructor, so it comes back as NO_DIRECTION exactly,
        // with zero tolerance.
        assertEquals(NaviPoi.NO_DIRECTION, back.getDirection(), 0f);
    }
}
