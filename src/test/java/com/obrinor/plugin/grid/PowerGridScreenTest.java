package com.obrinor.plugin.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.commons.Constants;

import com.obrinor.plugin.grid.power.PowerGridActivity;
import com.obrinor.renrevan.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.renrevan.api.services.ServicesTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerGridScreenTest {

    @Before
    public void setUp() throws Exception {
        ServicesTestSupport.startBackend();
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The screen turns the power-grid plugin on (its style attached to the map), shows the layer tree,
     * and the station search reaches the server, which refuses it without a sign-in token: the list
     * stays empty.
     */
    @Test
    public void screenAttachesTheGridAndSearchWithoutTokenListsNothing() throws Exception {
        PowerGridActivity activity = Robolectric.buildActivity(PowerGridActivity.class).setup().get();
        AtomicReference<RenreVan> map = new AtomicReference<>();
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(map::set);
        idle();
        assertNotNull(map.get().getStyle().getLayers("POWERGRID"));

        activity.findViewById(R.id.layersVisibleBtn).performClick();
        ExpandableListView tree = activity.findViewById(R.id.expandListView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layerExpandView).getVisibility());
        assertEquals(10, tree.getExpandableListAdapter().getGroupCount());

        activity.findViewById(R.id.searchStationBtn).performClick();
        View stationView = activity.findViewById(R.id.stationView);
        assertEquals(View.VISIBLE, stationView.getVisibility());
        ((EditText) stationView.findViewById(R.id.searchET)).setText("变电站");
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(10);
        }
        RecyclerView list = stationView.findViewById(R.id.gridRecycleView);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
