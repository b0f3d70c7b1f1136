/*
 * Stores a drive preference through DriveSpUtil, builds NavigationSettingsView, and checks that
 * its boxes show the stored flags. It then checks a box and expects the stored string to change at
 * once. No backend is started, since only the stored preference is read and written.
 */
package cn.renrevan.api.navi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CheckBox;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.utils.DriveSpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The navigation settings show the stored drive preference (avoid jam | avoid highway | avoid fee |
 * highway preferred, the order the route strategy reads) and keep it; highway options exclude each other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationSettingsViewTest {

    @Test
    public void storedPreferenceIsShownAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK instance is created with a local URL before DriveSpUtil and the view are used.
        RenreVanManager.getInstance(app, "http://127.0.0.1:18080/");
        // The flags are stored as "0|1|0|0", i.e. only avoid highway is set.
        DriveSpUtil.setRoutePrefer(false, true, false, false);

        NavigationSettingsView view = new NavigationSettingsView(app);
        CheckBox avoidHighway = view.findViewById(R.id.checkbox_avoid_highway);
        CheckBox avoidFee = view.findViewById(R.id.checkbox_avoid_fee);
        CheckBox highwayPreferred = view.findViewById(R.id.checkbox_highway_preferred);
        assertTrue(avoidHighway.isChecked());
        assertFalse(avoidFee.isChecked());
        assertEquals("0|1|0|0", DriveSpUtil.getRoutePrefer());

        // Checking highway preferred clears avoid highway and writes "0|0|0|1" without any save
        // step.
        highwayPreferred.setChecked(true);
        assertFalse(avoidHighway.isChecked());
        assertEquals("0|0|0|1", DriveSpUtil.getRoutePrefer());
    }
}
