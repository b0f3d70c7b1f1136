/*
 * Runs a simulated drive end to end under Robolectric. The manager and a resumed view are set up
 * first. A drive route is then requested and awaited, and the emulator is started at a fixed
 * speed. After that the main looper's clock is advanced by hand, and the portrait panel's distance
 * is read twice, 30 s apart, to check that it fell by the distance driven.
 */
package com.renrevan.api.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.enums.BririZaType;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.services.ServicesTestSupport;
import cn.renrevan.commons.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SGGISNaviViewTest {

    /** While a simulated navigation runs, the navi view's guidance panel counts the distance down. */
    @Test
    public void naviViewShowsGuidance() throws Exception {
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Not attached to the window: its onLayout lays the panels out again, and the warning that
        // prints asks Robolectric for the names of the pinned 0x7fff ids, which it cannot give.
        SGGISNaviView view = new SGGISNaviView(activity);
        view.onCreate(null);
        view.onResume();

        BririZa navi = BririZa.getInstance();
        assertTrue(navi.calculateDriveRoute(new NaviPoi(118.1170, 24.4700, "厦门站"),
                new NaviPoi(118.1280, 24.5440, "机场"), null, navi.strategyConvert(true, false, false, false)));
        // calculateDriveRoute only accepts the request; the path appears later, so the main looper
        // is run in a loop for up to 10 s until getNaviPath() is no longer null.
        long end = System.currentTimeMillis() + 10000;
        while (navi.getNaviPath() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        navi.setEmulatorNaviSpeed(60);
        assertTrue(navi.startNavi(BririZaType.EMULATOR));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The portrait panel's distance to the next turn, "8.2公里" for example.
        TextView distance = view.findViewById(2147479731);
        // Checking the km unit first guards the parse below: a metre reading such as "500米" would
        // keep its unit after the replace and make parseFloat throw.
        assertTrue(distance.getText().toString(), distance.getText().toString().endsWith("公里"));
        float before = Float.parseFloat(distance.getText().toString().replace("公里", ""));
        // 30 s at 60 km/h is 500 m.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The panel shows one decimal, so each reading may be off by 0.05 km and their difference
        // by 0.1, which the 0.15 margin allows.
        assertEquals(before - 0.5f, Float.parseFloat(distance.getText().toString().replace("公里", "")), 0.15f);
        navi.stopNavi();
        view.onDestroy();
    }
}
