/*
 * Walks the route widget's pre-request check in the order a user fills it in. With only a start it
 * refuses and toasts for an end. With a start and an end it accepts. A null via point makes it
 * refuse again, and a filled via point lets it pass. ToastHelper is initialised with the
 * application first because the refusals are reported through toasts, which are read back with
 * ShadowToast.
 */
package cn.renrevan.api.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.navi.model.NaviPoi;

import com.obrinor.common.utils.ToastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The SDK route widget asks for a route only with a start, an end and (for driving) every via point filled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteFragmentContentViewTest {

    @Test
    public void routeIsRequestedOnlyWithAllPointsFilled() {
        Application app = RuntimeEnvironment.getApplication();
        ToastHelper.init(app);
        RouteFragmentContentView view = new RouteFragmentContentView(app);
        // Selects route type 0, the type under which the via-point check below applies.
        view.switchRouteType(0);

        view.setStartPoi(new NaviPoi(116.617191, 40.06251, "起点"));
        assertFalse(view.needRequestRoute(true));
        assertEquals("请输入终点", ShadowToast.getTextOfLatestToast());

        view.setEndPoi(new NaviPoi(116.382039, 39.862417, "终点"));
        assertTrue(view.needRequestRoute(true));

        // A list holding one null entry counts as an unfilled via point, not as an empty list.
        view.setMidPois(Collections.singletonList((NaviPoi) null));
        assertFalse(view.needRequestRoute(true));
        assertEquals("请输入途经点", ShadowToast.getTextOfLatestToast());

        view.setMidPois(Collections.singletonList(new NaviPoi(116.5, 39.95, "途经点")));
        assertTrue(view.needRequestRoute(false));
    }
}
