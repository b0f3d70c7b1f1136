package com.obrinor.renrevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.renrevan.fragment.MainMapFragment;
import com.obrinor.renrevan.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.LocalBackend;

/** The main map screen: its tools over the map, layers from the panel, the drawer menu and the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2")
public class MainMapScreenTest {

    private MainMapActivity open() throws Exception {
        AppScreensTest.retrofitAsOnDevice();
        LocalBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainMapActivity activity = Robolectric.buildActivity(MainMapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void layersAreSwitchedFromThePanel() throws Exception {
        MainMapActivity activity = open();
        assertTrue(activity.getLastFragment() instanceof MainMapFragment);
        activity.findViewById(R.id.mmf_layer).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mmf_layer_panel).getVisibility());
        activity.findViewById(R.id.mmf_layer_still).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SharedPreferencesUtil.isOpenStillMap());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mmf_still_seekbar).getVisibility());
        assertEquals("aegis://styles/aegis/StreetsRoad-App-v2", currentStyle(activity));
    }

    private static String currentStyle(MainMapActivity activity) {
        String[] url = {null};
        activity.getMapView().getMapAsync(map -> url[0] = map.getStyle().getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        return url[0];
    }

    @Test
    public void drawerMenuOpensTheSettingsWhichKeepTheAutoUpdateChoice() throws Exception {
        MainMapActivity activity = open();
        activity.findViewById(R.id.mmf_menu).performClick();
        DrawerLayout drawer = activity.getDrawerLayout();
        for (int frame = 0; frame < 60; frame++) { // the drawer slides in as frames are drawn
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.findViewById(R.id.btn_about_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getLastFragment() instanceof SettingFragment);
        boolean before = SharedPreferencesUtil.isSettingAutoCheckUpdate();
        activity.findViewById(R.id.toggle_setting_auto_check_update).performClick();
        assertEquals(!before, SharedPreferencesUtil.isSettingAutoCheckUpdate());
    }
}
