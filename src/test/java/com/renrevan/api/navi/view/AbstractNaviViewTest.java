/*
 * Builds a bare AbstractNaviView in a Robolectric activity and checks how the options' map style
 * reaches the map.
 */
package com.renrevan.api.navi.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.renrevan.api.navi.SGGISNaviViewOptions;
import com.renrevan.api.navi.enums.MapStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractNaviViewTest {

    /** The map style chosen in the options decides the map type: 3 at night, 4 by day. */
    @Test
    public void mapStyleSetsDayOrNightMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AbstractNaviView view = new AbstractNaviView(activity);
        view.init(activity);
        SGGISNaviViewOptions options = new SGGISNaviViewOptions();
        options.setMapStyle(MapStyle.NIGHT, null);
        view.setViewOptions(options);
        // Nothing is asserted after setViewOptions alone; the map type is read only after
        // updateDayNightMode applies the style.
        view.updateDayNightMode();
        assertEquals(3, view.getMap().getMapType());
        // Only the options object is changed here, not set on the view again, so the test expects
        // the view to read the style from it on the next update.
        options.setMapStyle(MapStyle.DAY, null);
        view.updateDayNightMode();
        assertEquals(4, view.getMap().getMapType());
    }
}
