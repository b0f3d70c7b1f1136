/*
 * These Robolectric tests cover the weather pages: city detail, city selection, saved cities, and
 * the all-city weather with its animation. Each test pushes pages on a
 * NodeFragmentStackTest.StackActivity host, with the service URL pointed at a local backend in
 * setUp. await polls the main looper until backend replies reach the views. Assertions read text
 * views, adapter counts, the latest toast, the saved current city ID and the weather DAO. The last
 * test calls WeatherHelper directly and checks how WeatherDynamicView's visibility changes over
 * simulated time.
 */
package com.obrinor.renrevan.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.renrevan.commons.Constants;

import com.obrinor.anim.WeatherDynamicView;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.WeatherApplication;
import com.obrinor.renrevan.weather.fragment.WeatherCitySaveFragment;
import com.obrinor.renrevan.weather.fragment.WeatherCitySelectFragment;
import com.obrinor.renrevan.weather.fragment.WeatherDetailFragment;
import com.obrinor.renrevan.weather.helper.WeatherHelper;
import com.obrinor.weather.data.db.dao.WeatherDao;
import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.weather.data.preference.PreferenceHelper;
import com.obrinor.weather.data.preference.WeatherSettings;
import com.obrinor.weather.data.repository.WeatherDataRepository;
import com.obrinor.weather.feature.home.HomePageFragment;
import com.obrinor.weather.feature.home.HomePagePresenter;

import org.junit.Before;
import com.obrinor.common.base.NodeFragmentStackTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.LocalBackend;

/** Weather detail, city pick, saved cities, the map's all-city weather and its animation, against the local weather API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WeatherApplication.class)
public class WeatherTest {

    private NodeFragmentStackTest.StackActivity host;

    @Before
    public void setUp() throws Exception {
        // The backend's address becomes the service URL before the host is built, so every page
        // created afterwards calls it.
        Constants.initServiceUrl(LocalBackend.start());
        host = Robolectric.buildActivity(NodeFragmentStackTest.StackActivity.class).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 passes of 20 ms, about 5 s. The extra idle after the loop runs tasks posted by
        // the last reply before the final check.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private void open(NodeFragment page) {
        // startFragment only queues the transaction; the idle commits it and creates the page's
        // views.
        host.startFragment(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(WeatherDetailFragment page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheCityAndAnotherPickedOne() throws Exception {
        WeatherDetailFragment detail = new WeatherDetailFragment();
        Bundle args = new Bundle();
        // The page reads the city ID from this argument key.
        args.putString("aegis.action.WEATHER_CITY_ID", "101010100");
        detail.setArguments(args);
        open(detail);
        await(() -> text(detail, R.id.city_name).equals("北京"));
        assertEquals("3°", text(detail, R.id.temp_text_view));
        assertEquals("晴", text(detail, R.id.weather_text_view));
        assertEquals("86", text(detail, R.id.tv_aqi));
        assertEquals("良", text(detail, R.id.tv_quality));
        assertTrue(text(detail, R.id.tv_city_rank).startsWith("空气质量排名"));
        // For this city the backend gives three forecast days and four life-index entries.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.forecast_recycler_view)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.life_index_recycler_view)).getAdapter().getItemCount());

        detail.findViewById(R.id.city_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WeatherCitySelectFragment select = (WeatherCitySelectFragment) host.getLastFragment();
        // The unfiltered list holds all 41 cities in the city database. Typing the name narrows it
        // to one row, and clicking that row sends the pick back to the detail page.
        await(() -> select.cityListAdapter.getItemCount() == 41);
        ((TextView) select.findViewById(R.id.et_searchbar)).setText("厦门");
        await(() -> select.cityListAdapter.getItemCount() == 1);
        row(select.findViewById(R.id.rv_city_list), 0).performClick();

        await(() -> text(detail, R.id.city_name).equals("厦门"));
        // The pick is also saved as the current city in the preferences.
        assertEquals("101230201", PreferenceHelper.getString(WeatherSettings.SETTINGS_CURRENT_CITY_ID));
        // Humidity and the first forecast day feed the detail grid.
        assertEquals(6, ((RecyclerView) detail.findViewById(R.id.detail_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void unknownCityAndNoDataMarkers() throws Exception {
        WeatherDetailFragment detail = new WeatherDetailFragment();
        Bundle args = new Bundle();
        args.putString("aegis.action.WEATHER_CITY_ID", "101340101");
        detail.setArguments(args);
        open(detail);
        // An unknown ID leaves the city name empty, and the toast names the ID.
        await(() -> "没有城市 101340101 的天气".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(detail, R.id.city_name));
        // The weather module's own home page tells of the same failure.
        ShadowToast.reset();
        // The presenter is handed a new home fragment that is never attached and loads the same
        // unknown city.
        new HomePagePresenter(host, new HomePageFragment()).loadWeather("101340101", true);
        await(() -> "没有城市 101340101 的天气".equals(ShadowToast.getTextOfLatestToast()));

        // Without an id the current city of the settings is loaded; its humidity has no data (9999).
        PreferenceHelper.savePreference(WeatherSettings.SETTINGS_CURRENT_CITY_ID, "101050101");
        WeatherDetailFragment current = new WeatherDetailFragment();
        open(current);
        await(() -> text(current, R.id.city_name).equals("哈尔滨"));
        RecyclerView grid = current.findViewById(R.id.detail_recycler_view);
        // Row 1 of the detail grid is the humidity, shown as a no-data marker.
        assertEquals("- -", ((TextView) row(grid, 1).findViewById(R.id.detail_value_text_view)).getText().toString());
        assertEquals("-15°", text(current, R.id.temp_text_view));
    }

    @Test
    public void savedCitiesPickAndDelete() throws Exception {
        WeatherDao dao = new WeatherDao(RuntimeEnvironment.getApplication());
        // Two cities are fetched and saved synchronously before the page opens, so the list starts
        // with both.
        WeatherDataRepository.getWeather(host, "101020100", dao, true).toBlocking().single();
        WeatherDataRepository.getWeather(host, "101280101", dao, true).toBlocking().single();
        WeatherCitySaveFragment saved = new WeatherCitySaveFragment();
        open(saved);
        RecyclerView list = saved.findViewById(R.id.rv_city_manager);
        await(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(R.id.delete_button).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("广州", ((TextView) row(list, 0).findViewById(R.id.city_name_text_view)).getText().toString());
        // The DAO count shows that the delete reached the database, not just the adapter.
        assertEquals(1, dao.queryAllSaveCity().size());

        // Tapping a saved city makes it the current city and closes the page, leaving the host's
        // fragment list empty.
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("101280101", PreferenceHelper.getString(WeatherSettings.SETTINGS_CURRENT_CITY_ID));
        assertTrue(host.getFragments().isEmpty());
    }

    @Test
    public void allCitiesWeatherForTheMapLayer() throws Exception {
        AtomicReference<List<Weather>> got = new AtomicReference<>();
        // The callback stores the list; await waits until it arrives.
        new WeatherHelper(host).getAllCitysWeather(got::set);
        await(() -> got.get() != null);
        // The city database holds 41 cities; the weather API knows 12 of them.
        assertEquals(12, got.get().size());
        Weather xiamen = got.get().stream().filter(w -> w.getCityName().equals("厦门")).findFirst().get();
        // A tolerance of 0.01 degrees on the latitude the backend returns.
        assertEquals(24.48, xiamen.getLat(), 0.01);
        assertEquals("晴", xiamen.getWeatherLive().getWeather());

        // Rain in Guangzhou plays the rain animation over the map for five seconds.
        Weather guangzhou = got.get().stream().filter(w -> w.getCityName().equals("广州")).findFirst().get();
        WeatherDynamicView anim = new WeatherDynamicView(host);
        // Guangzhou's weather selects the rain layout and hides the snow layout.
        new WeatherHelper(host).updateWeatherAnim(guangzhou, anim);
        assertEquals(View.VISIBLE, anim.getVisibility());
        assertEquals(View.VISIBLE, anim.findViewById(R.id.rain_layout).getVisibility());
        assertEquals(View.GONE, anim.findViewById(R.id.snow_layout).getVisibility());
        // Five simulated seconds run the animation's timed hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, anim.getVisibility());
        // A sunny effect after it is not left behind the rain's kept fade-out.
        anim.startSunny();
        assertEquals(View.VISIBLE, anim.getVisibility());
        assertNull(anim.getAnimation());
    }
}
