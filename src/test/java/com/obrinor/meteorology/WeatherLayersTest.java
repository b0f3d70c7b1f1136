/*
 * Hosts the meteorology, air-quality, thematic and photovoltaic pages on one map activity against
 * a local backend. It checks the sources and layers they add to the map style, the legend rows
 * they show, and how the time axis, day spinner, tabs, picker and district search change them.
 * open starts a page, waits for the map and its loaded style, and keeps the style for the
 * assertions. Each test waits in await, which idles the main looper between short sleeps until a
 * condition holds or its rounds run out. Two tests start a page without open so they can act
 * before the map is ready.
 */
package com.obrinor.meteorology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.api.style.sources.ImageSource;
import cn.renrevan.commons.Constants;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.manager.MapContainer;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.meteorology.controls.LegendControl;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.angmarch.views.NiceSpinner;

import server.LocalBackend;

/** The meteorology, air-quality, thematic and photovoltaic map layers: layer, legend and time or region choice. */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (retrofit2 listed), where Retrofit is set up as on the device, below.
@Config(application = Application.class, instrumentedPackages = "retrofit2")
public class WeatherLayersTest {

    /**
     * On the device Retrofit hands replies to the main thread, as the layer managers expect; it
     * tells Android by the VM name, once per class loader. The JVM's name is kept for the rest.
     */
    @BeforeClass
    public static void retrofitAsOnTheDevice() {
        // Kept so the real name can be restored in the finally block, even if the builder throws.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Constructing the builder is enough; nothing is built from it.
            new retrofit2.Retrofit.Builder();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * A BaseActivity that owns one MapContainer holding a MapView, the shared map the pages reach
     * through MapContainerInterface.
     */
    public static class MapHost extends BaseActivity implements MapContainerInterface {
        private final MapContainer container = new MapContainer();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so views inflated during creation use it.
            setTheme(com.obrinor.renrevan.R.style.AppTheme);
            super.onCreate(savedInstanceState);
            // The MapView exists from onCreate, before any page starts, even though the map itself
            // becomes ready later.
            container.setMapView(new MapView(this));
        }

        @Override
        protected int fragmentLayoutId() {
            // Pages are placed in the activity's root content view.
            return android.R.id.content;
        }

        @Override
        public MapContainer getMapContainer() {
            return container;
        }
    }

    private MapHost host;
    /**
     * Set by open; the tests that start a page directly neither set nor read it.
     */
    private Style style;

    @Before
    public void setUp() throws Exception {
        Constants.initServiceUrl(LocalBackend.start());
        // As AegisApplication does at start (the air-quality and thematic clients read the token through it).
        RenreVanManager.getInstance(RuntimeEnvironment.getApplication(), Constants.getApiBaseUrl());
        host = Robolectric.buildActivity(MapHost.class).setup().get();
    }

    private void open(NodeFragment page) throws InterruptedException {
        host.startFragment(page);
        AtomicReference<RenreVan> map = new AtomicReference<>();
        // getMapAsync answers once the map is ready. The wait also needs a loaded style, since
        // sources and layers are read from it.
        host.getMapContainer().getMapView().getMapAsync(map::set);
        await(() -> map.get() != null && map.get().getStyle() != null);
        style = map.get().getStyle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, then one last idle so work posted in the
        // final round runs before the condition is asserted.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static String legendUnit(LegendControl legend) {
        // The unit label is the first view inside the legend's first child; the rules follow as
        // direct children from index 1.
        View unit = ((android.view.ViewGroup) legend.getChildAt(0)).getChildAt(0);
        return ((TextView) unit).getText().toString();
    }

    @Test
    public void meteorologyLiveAndForecastLayers() throws Exception {
        MeteorologyFragment page = new MeteorologyFragment();
        open(page);
        LegendControl legend = page.findViewById(R.id.legendcontrol);
        // The image source and the visible legend both come after the layer's data arrives, so
        // both are awaited.
        await(() -> style.getSource("METEOROLOGY_SOURCE_ID") != null && legend.getVisibility() == View.VISIBLE);
        String url = ((ImageSource) style.getSource("METEOROLOGY_SOURCE_ID")).getUrl();
        assertTrue(url, url.startsWith(Constants.getApiBaseUrl() + "/weather/v1/png/live_tmp/"));
        // The unit and the five rules of live_tmp, the last rule first.
        assertEquals(6, legend.getChildCount());
        assertEquals("℃", legendUnit(legend));
        assertEquals("> 20", ((TextView) legend.getChildAt(1)).getText().toString());

        page.findViewById(R.id.btn_forecast).performClick();
        NiceSpinner days = page.findViewById(R.id.nice_spinner);
        await(() -> days.getVisibility() == View.VISIBLE);
        // 48 hours of images every 3 hours from 02:00: two days, the first image shown.
        assertTrue(days.getText().toString().matches("\\d\\d月\\d\\d日"));
        String forecast = ((ImageSource) style.getSource("METEOROLOGY_SOURCE_ID")).getUrl();
        // The forecast image name ends with an eight-digit date and the hour 0200.
        assertTrue(forecast, forecast.matches(".*/forcast_fog/forcast_fog_\\d{8}0200\\.png"));
        assertEquals("浓雾", ((TextView) legend.getChildAt(1)).getText().toString());
        // The time axis: a tap on 5时 shows that image.
        RecyclerView axis = page.findViewById(R.id.my_recycler_view);
        // Axis position 1 is three hours after position 0, so 02:00 becomes 05:00 in the image
        // name.
        axis.findViewHolderForAdapterPosition(1).itemView.performClick();
        String five = ((ImageSource) style.getSource("METEOROLOGY_SOURCE_ID")).getUrl();
        assertTrue(five, five.matches(".*/forcast_fog_\\d{8}0500\\.png"));

        // Choosing the second day shows that day's first image, again at 02:00 but under another
        // date.
        days.setSelectedIndex(1);
        String nextDay = ((ImageSource) style.getSource("METEOROLOGY_SOURCE_ID")).getUrl();
        assertTrue(nextDay, nextDay.matches(".*/forcast_fog_\\d{8}0200\\.png") && !nextDay.equals(forecast));
    }

    /** A tap on the location button before the shared map is ready is ignored, and the page loads as usual. */
    @Test
    public void meteorologyLocationTapBeforeTheMapIsReady() throws Exception {
        MeteorologyFragment page = new MeteorologyFragment();
        host.startFragment(page);
        // Runs the transaction now without idling the looper, so the page's views exist while the
        // posted map-ready task is still waiting.
        host.getSupportFragmentManager().executePendingTransactions();
        // The map becomes ready in a posted task, which has not run yet.
        page.findViewById(R.id.btn_map_loc).performClick();
        LegendControl legend = page.findViewById(R.id.legendcontrol);
        // The legend still appears once the looper runs, so the early tap did not stop the page
        // from loading.
        await(() -> legend.getVisibility() == View.VISIBLE);
    }

    @Test
    public void thematicLayerAndAnUnknownOne() throws Exception {
        ThematicFragment page = new ThematicFragment();
        open(page);
        LegendControl legend = page.findViewById(R.id.legendcontrol);
        await(() -> style.getLayer("Thematic_bingqu_fill") != null && legend.getVisibility() == View.VISIBLE);
        assertEquals("冰区等级", legendUnit(legend));
        // The unit plus three rows.
        assertEquals(4, legend.getChildCount());

        TabLayout tabs = page.findViewById(R.id.tl_tab);
        tabs.getTabAt(1).select();
        await(() -> style.getLayer("Thematic_dishan_fill") != null);
        // Switching tabs removes the previous thematic layer.
        assertEquals(null, style.getLayer("Thematic_bingqu_fill"));
        // No style for 鸟害 on the server: the shown layer stays.
        tabs.getTabAt(3).select();
        // With no new layer expected there is nothing to await; a short sleep and an idle give the
        // reply time to arrive and be handled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(style.getLayer("Thematic_dishan_fill") != null);
        assertEquals("地闪密度(次/km²·a)", legendUnit(legend));
    }

    @Test
    public void airQualityLayerWithItsTimeRange() throws Exception {
        SimpleDateFormat hours = new SimpleDateFormat("yyyyMMddHH");
        String opened = hours.format(new Date());
        AirqualityFragment page = new AirqualityFragment();
        open(page);
        LegendControl legend = page.findViewById(R.id.legendcontrol);
        await(() -> style.getSource("AIRQUALITY_SOURCE_ID") != null && legend.getVisibility() == View.VISIBLE);
        assertEquals("单位:μg/m³", legendUnit(legend));
        // The picker is set to the layer's time range and its time is drawn.
        String url = ((ImageSource) style.getSource("AIRQUALITY_SOURCE_ID")).getUrl();
        // The backreference makes the date in the file name match the date of its folder, followed
        // by a four-digit time.
        assertTrue(url, url.matches(".*/weather/v1/png/pm25/(\\d{8})/pm25_\\1\\d{4}\\.png"));
        // It opens on the newest frame, the end of the layer's range (frames run back from this hour).
        String hour = hours.format(new Date());
        // The frame hour is compared both with the hour at opening and with the current hour, so a
        // test that crosses an hour boundary still passes.
        assertTrue(url, url.endsWith("_" + hour + "00.png") || url.endsWith("_" + opened + "00.png"));
        TextView date = page.findViewById(R.id.pickerDateTV);
        assertTrue(date.getText().toString(), date.getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d\\d"));
    }

    /** A time picked before the shared map is ready is shown, and the layer then loads as usual. */
    @Test
    public void airQualityTimePickedBeforeTheMapIsReady() throws Exception {
        AirqualityFragment page = new AirqualityFragment();
        host.startFragment(page);
        host.getSupportFragmentManager().executePendingTransactions();
        page.findViewById(R.id.timePickerViewTV).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        // The chosen date is written to the label at once, before the map and layer are ready.
        assertEquals("21.06.30", ((TextView) page.findViewById(R.id.pickerDateTV)).getText().toString());
        LegendControl legend = page.findViewById(R.id.legendcontrol);
        await(() -> legend.getVisibility() == View.VISIBLE);
    }

    @Test
    public void photovoltaicHeatmapOfAPickedDistrict() throws Exception {
        PhotovoltaicFragment page = new PhotovoltaicFragment();
        open(page);
        await(() -> style.getSource("heatmap_layer_source") != null);
        GeoJsonSource heat = (GeoJsonSource) style.getSource("heatmap_layer_source");
        // The whole heat map holds 36 features before a district is picked.
        assertEquals(36, heat.querySourceFeatures().size());

        page.findViewById(R.id.ll_picker_loc).performClick();
        // The district picker opens in a popup window, read through the application shadow.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) picker.findViewById(R.id.search_edit)).setText("思明");
        ListView found = picker.findViewById(R.id.search_city_lv);
        // Typing the district name narrows the list to one entry.
        assertEquals(1, found.getAdapter().getCount());
        // The click goes to the item's container view, built through the adapter the way the list
        // would build it.
        found.getAdapter().getView(0, null, found).findViewById(R.id.city_list_item_container).performClick();

        // The buildings of that district only, and the report of it.
        await(() -> heat.querySourceFeatures().size() == 6);
        // The location label and the report title both follow the chosen district.
        assertEquals("思明区", ((TextView) page.findViewById(R.id.pickerLocTV)).getText().toString());
        assertEquals("思明区光伏建设报告", ((TextView) page.findViewById(R.id.tv_report_name)).getText().toString());
    }
}
