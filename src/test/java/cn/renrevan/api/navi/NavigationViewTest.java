/*
 * Checks the instruction panel in isolation. A NavigationView is placed in a blank activity and
 * fed one hand-made NaviInfo through onNaviInfoUpdate, with no route planned and no engine
 * running, and its next-road name and distance labels are then read back. The backend and SDK are
 * started first, as in the other screen tests.
 */
package cn.renrevan.api.navi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.commons.Constants;
import cn.renrevan.api.navi.model.NaviInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationViewTest {

    /** A guidance update from BririZa reaches the instruction panel of the navigation screen. */
    @Test
    public void guidanceUpdateShowsNextRoad() throws Exception {
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationView view = new NavigationView(activity);
        // The view becomes the activity's content, so it is attached and laid out like the real
        // screen.
        activity.setContentView(view);
        NaviInfo info = new NaviInfo();
        info.setNextRoadName("长安街");
        // 300 m is expected to be shown as "300米".
        info.setCurStepRetainDistance(300);
        view.onNaviInfoUpdate(info);
        assertEquals("长安街", ((TextView) view.findViewById(R.id.next_road_name_portrait)).getText().toString());
        assertEquals("300米", ((TextView) view.findViewById(R.id.distance_next_road_portrait)).getText().toString());
    }
}
