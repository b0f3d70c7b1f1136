/*
 * Runs the offline managers and DownloadService under Robolectric against the local server. It
 * checks three views of each download: the listener events, the row in the download table and the
 * file on disk. The managers start the service by intent, which Robolectric only records, so
 * idle() hands each recorded intent to the one ServiceController made in setUp and then runs the
 * main looper. waitFor repeats idle until a condition holds or fifteen seconds pass, so every
 * state check goes through one of them. Listener events are kept in arrival order in one list,
 * which lastStatus and hasStatus scan by adcode.
 */
package cn.renrevan.offline.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;


import cn.renrevan.commons.Constants;
import cn.renrevan.commons.utils.EncryptUtil;
import cn.renrevan.commons.utils.SharedPreferencesUtil;
import cn.renrevan.offline.controller.DownloadCityMapController;
import cn.renrevan.offline.db.DownloadCityMap;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.search.poisearch.OfflinePoiSearch;
import cn.renrevan.offline.service.DownloadService;
import cn.renrevan.offline.util.FileUtil;
import cn.renrevan.offline.util.ToastUtil;

import com.renrevan.api.offline.search.offline.OfflineSearchDataManager;

import app.offlinedata.AppConfig;
import app.offlinedata.DataLoader;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LocalBackend;

/**
 * Offline map download of a city through OfflineMapManager and DownloadService against the local
 * server: progress, the finished state in the greenDAO table, pause and resume, removal, a
 * download the server refuses, the update of one city; POI data (OfflinePoiManager) reaching
 * offline search and leaving it when removed; the navigation datastore catalogue (DataLoader) and
 * the offline toast (ToastUtil) shown from a worker thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineMapManagerTest {

    private Application app;
    /**
     * Created once per test; every intent the managers start is delivered to this instance.
     */
    private ServiceController<DownloadService> service;
    /**
     * Appended to in callback order and never cleared, so the latest entry for an adcode is its
     * current status.
     */
    private final List<int[]> events = new ArrayList<>(); // {status, adcode, downloaded}
    private final OfflineDownloadListener listener = new OfflineDownloadListener() {
        @Override
        public void onDownload(int status, String fromType, OfflineMapCity city) {
            // The downloaded size is cut to an int; the packages in these tests are a few thousand
            // bytes.
            events.add(new int[]{status, city.getAdCode(), city.getDownloadedSize().intValue()});
        }

        @Override
        public void onInitComplete(boolean status, String fromType) {
        }

        @Override
        public void onRemove(boolean status, String fromType, OfflineMapCity city) {
        }

        @Override
        public void onFail(Exception exception) {
        }
    };

    @Before
    public void setUp() throws Exception {
        // The service base URL must point at the local server before any manager or DataLoader is
        // built.
        Constants.initServiceUrl(LocalBackend.start());
        app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        service = Robolectric.buildService(DownloadService.class).create();
    }

    @Test
    public void downloadPauseResumeRemoveAndRefusedDownload() throws Exception {
        OfflineMapManager manager = new OfflineMapManager(app, listener, null, true);
        // The city list loads asynchronously; a lookup by adcode gives null until it has arrived.
        waitFor(() -> manager.getAllOfflineCityByAdCode("320500") != null);

        // download: progress reaches the listener, the table holds the finished city
        manager.download("110000");
        // Completed must be the newest event for the city, and a progress event must have come
        // before it.
        waitFor(() -> lastStatus(110000) == DownloadState.state_download_completed);
        assertTrue(hasStatus(110000, DownloadState.state_download_progress));
        // The table is updated apart from the listener, so it is polled as well.
        waitFor(() -> {
            try {
                return DownloadCityMapController.getInstance(app).getDownloadCityByCityId(110000).getCityStatus()
                        == DownloadState.state_download_completed;
            } catch (DBException e) {
                throw new AssertionError(e);
            }
        });
        DownloadCityMap row = DownloadCityMapController.getInstance(app).getDownloadCityByCityId(110000);
        // The downloaded size, the total size and the file length all equal the 5000-byte package.
        assertEquals(5000L, row.getMapDownloadedSize().longValue());
        assertEquals(5000L, row.getMapTotalSize().longValue());
        assertEquals(5000L, mapFile("110000").length());

        // pause before the file comes: paused in the table, nothing written
        manager.download("320500");
        // Paused before idle() runs, so both intents are delivered together, the pause wins and no
        // file is created.
        manager.pause("320500");
        waitFor(() -> lastStatus(320500) == DownloadState.state_download_pause);
        idle();
        assertEquals(DownloadState.state_download_pause,
                DownloadCityMapController.getInstance(app).getDownloadCityByCityId(320500).getCityStatus().intValue());
        assertFalse(mapFile("320500").exists());
        // resume from a part already on disk: only the rest is fetched
        try (RandomAccessFile part = new RandomAccessFile(mapFile("320500"), "rw")) {
            // Writes the first 1000 bytes exactly as the server makes them, so a ranged request
            // can continue from that offset.
            part.write(serverBytes("320500", 1000));
        }
        manager.download("320500");
        waitFor(() -> lastStatus(320500) == DownloadState.state_download_completed);
        // 3500 is the full package: the 1000 bytes already on disk plus 2500 fetched.
        assertEquals(3500L, mapFile("320500").length());

        // remove: file and row gone
        manager.remove("110000");
        // Removal takes effect without waiting: the file, the table row and the manager's entry
        // are gone at once.
        assertFalse(mapFile("110000").exists());
        assertNull(DownloadCityMapController.getInstance(app).getDownloadCityByCityId(110000));
        assertNull(manager.getDownloadCityByAdCode("110000"));

        // a file longer than the package: the server refuses the range, the city is in error
        try (RandomAccessFile wrong = new RandomAccessFile(mapFile("440100"), "rw")) {
            // 4600 bytes is longer than the 4500-byte package, so resuming asks for a range past
            // its end, which the server refuses.
            wrong.setLength(4600);
        }
        manager.download("440100");
        waitFor(() -> lastStatus(440100) == DownloadState.state_data_error);
        // Delivers any remaining intents before the table is read.
        idle();
        assertEquals(DownloadState.state_data_error,
                DownloadCityMapController.getInstance(app).getDownloadCityByCityId(440100).getCityStatus().intValue());
        // retrying starts the package again
        manager.error("440100");
        // error() starts the package again from the start, so the file ends at exactly 4500 bytes
        // and not at the stale 4600.
        waitFor(() -> lastStatus(440100) == DownloadState.state_download_completed);
        assertEquals(4500L, mapFile("440100").length());
    }

    @Test
    public void updatingOneCityReplacesItsFile() throws Exception {
        OfflineMapManager manager = new OfflineMapManager(app, listener, null, true);
        waitFor(() -> manager.getAllOfflineCityByAdCode("320100") != null);
        manager.download("320100");
        waitFor(() -> lastStatus(320100) == DownloadState.state_download_completed);
        // a second city whose row keeps no total size: the check passes over it and goes on
        manager.download("110000");
        waitFor(() -> lastStatus(110000) == DownloadState.state_download_completed);
        // Clearing the total size of a finished row checks that the update pass skips a row
        // without a size and goes on to the others.
        DownloadCityMap sizeless = DownloadCityMapController.getInstance(app).getDownloadCityByCityId(110000);
        sizeless.setMapTotalSize(null);
        DownloadCityMapController.getInstance(app).updateDownloadCitiy(sizeless);
        // an older, shorter version of the package on disk: the update check marks the city 有更新
        DownloadCityMap row = DownloadCityMapController.getInstance(app).getDownloadCityByCityId(320100);
        // A total of 3000 and a 3000-byte file make the city look older than the server's
        // 4096-byte package.
        row.setMapTotalSize(3000L);
        DownloadCityMapController.getInstance(app).updateDownloadCitiy(row);
        try (RandomAccessFile old = new RandomAccessFile(mapFile("320100"), "rw")) {
            old.setLength(0);
            old.write(new byte[3000]);
        }
        // A new manager runs the update check when it is created.
        OfflineMapManager checked = new OfflineMapManager(app, listener, null, true);
        waitFor(() -> checked.getDownloadCityByAdCode("320100").getStatus() == DownloadState.state_upgrade);

        // the row's tap downloads the city: the new version replaces the old file
        checked.download(checked.getDownloadCityByAdCode("320100"));
        // The download is passed the city object, as a list row does, rather than its adcode.
        waitFor(() -> lastStatus(320100) == DownloadState.state_download_completed);
        // The whole file now equals the server's 4096 bytes, so none of the old 3000 zero bytes
        // remain.
        assertArrayEquals(serverBytes("320100", 4096), Files.readAllBytes(mapFile("320100").toPath()));
    }

    @Test
    public void downloadedPoiDataIsFoundByOfflineSearchUntilRemoved() throws Exception {
        // The offline search engine is set up on the offline map directory before any POI data
        // arrives.
        OfflineSearchDataManager.getInstance(app, new File(app.getFilesDir(), "offline/map").getPath(), null);
        OfflinePoiManager manager = new OfflinePoiManager(app, listener, null, true);
        waitFor(() -> manager.getAllOfflineCityByAdCode("350200") != null);
        manager.download("350200");
        waitFor(() -> lastStatus(350200) == DownloadState.state_download_completed);

        OfflinePoiSearch search = new OfflinePoiSearch(app, new OfflinePoiSearch.FtsQuery("厦门站", "350200"));
        // The station is found right after completion, and after remove the same search finds
        // nothing, without waiting.
        assertEquals("厦门站", search.searchPOI().getPois().get(0).getTitle());
        manager.remove("350200");
        assertTrue(search.searchPOI().getPois().isEmpty());
        // the engine goes, so that the next user starts it with its own observer
        Method destroy = OfflineSearchDataManager.class.getDeclaredMethod("destroyAll");
        // destroyAll is private, so it is reached by reflection; without it the singleton would
        // keep this test's engine.
        destroy.setAccessible(true);
        destroy.invoke(OfflineSearchDataManager.getInstance(app, null, null));
    }

    @Test
    public void datastoreCatalogueLoadsAndOneWithoutItsListIsReportedUnreadable() throws Exception {
        // datastoreUrl is static and shared, so it is restored in finally even if a wait times
        // out.
        String url = AppConfig.datastoreUrl;
        List<int[]> results = new ArrayList<>();
        try {
            AppConfig.datastoreUrl = Constants.getApiBaseUrl() + "/navicore/datastore/mapdata/datastore.json";
            DataLoader.startDownload(app, (result, errorCode, data) -> results.add(new int[]{result, errorCode}));
            // Each callback adds one entry, so the count shows when each download has answered.
            waitFor(() -> results.size() == 1);
            AppConfig.datastoreUrl = Constants.getApiBaseUrl() + "/offline/v2/aegis.vmap/root.json";
            DataLoader.startDownload(app, (result, errorCode, data) -> results.add(new int[]{result, errorCode}));
            waitFor(() -> results.size() == 2);
        } finally {
            AppConfig.datastoreUrl = url;
        }
        assertArrayEquals(new int[]{0, 0}, results.get(0));
        // The first catalogue answers with result 0 and error 0; the one without its list answers
        // -1 with error 5.
        assertArrayEquals(new int[]{-1, 5}, results.get(1));
    }

    @Test
    public void toastFromAWorkerThreadIsShownAndTheWorkerGoesOn() throws Exception {
        // ToastUtil is called from a plain thread with no looper; the worker must end within five
        // seconds instead of blocking.
        Thread worker = new Thread(() -> ToastUtil.show(app, "下载完成"));
        worker.setDaemon(true);
        worker.start();
        worker.join(5000);
        assertFalse(worker.isAlive());
        // Running the main looper shows the toast posted from the worker.
        idle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The file name comes from the adcode through EncryptUtil, so the test finds a city's file the
     * same way the managers do.
     */
    private File mapFile(String adcode) {
        return new File(FileUtil.getAppSDCardMapPath(app, OfflineParams.OFFLINE_MAP), EncryptUtil.getEncryptName(app, adcode));
    }

    /** The first bytes of a map package as the server makes them. */
    private static byte[] serverBytes(String adcode, int length) {
        // Fills the requested length by repeating a seed built from the adcode: byte i is seed[i %
        // seed.length].
        byte[] seed = ("map:" + adcode + ":20240601\n").getBytes();
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = seed[i % seed.length];
        }
        return out;
    }

    /**
     * Returns -1 when no event for the adcode has arrived yet.
     */
    private int lastStatus(int adcode) {
        int status = -1;
        for (int[] e : events) {
            if (e[1] == adcode) {
                status = e[0];
            }
        }
        return status;
    }

    private boolean hasStatus(int adcode, int status) {
        for (int[] e : events) {
            if (e[1] == adcode && e[0] == status) {
                return true;
            }
        }
        return false;
    }

    /** Hands the intents the managers started to the service and runs the main looper. */
    private void idle() {
        Intent intent;
        // Each recorded start is passed to onStartCommand with flags 0 and start id 1.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fifteen-second limit; idle runs before each check so queued work can move the condition
        // on.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Fails the test instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
