/*
 * Builds a NaviCoreEyrieView with a recording listener, runs its creation through the main looper
 * until it reports being loaded, then sends a touch and checks the show mode it switches to and
 * reports. The listener is added before onCreate so the load callback cannot be missed.
 */
package com.renrevan.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renrevan.api.navi.SGGISNaviViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The guidance map view loads on its map, attaches to the renderer and reports touches as the unlocked show mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviCoreEyrieViewTest {

    @Test
    public void viewLoadsAndTouchUnlocksTheMap() {
        final List<String> calls = new ArrayList<>();
        SGGISNaviViewListener listener = (SGGISNaviViewListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SGGISNaviViewListener.class}, (proxy, method, args) -> {
                    // Records each listener call by method name, adding ':' and the argument when
                    // there is exactly one, so onNaviViewShowMode(3) is stored as
                    // onNaviViewShowMode:3. Returning null fits only methods with void or object
                    // results.
                    calls.add(method.getName() + (args != null && args.length == 1 ? ":" + args[0] : ""));
                    return null;
                });
        NaviCoreEyrieView view = new NaviCoreEyrieView(RuntimeEnvironment.getApplication());
        view.addAMapNaviViewListener(listener);
        view.onCreate(null);
        ShadowLooper.idleMainLooper();
        assertTrue(calls.toString(), calls.contains("onNaviViewLoaded"));

        long t = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) is enough to switch the view into show mode 3 and
        // report it.
        view.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(3, view.getMapShowMode());
        assertTrue(calls.toString(), calls.contains("onNaviViewShowMode:3"));
        view.onDestroy();
    }
}
