/*
 * Takes a terminal through its life with the track client, then tests stored positions against
 * geofences, all on one local backend started by the test. track() and fences() turn a
 * callback-taking call into a blocking one: they pass the call a listener that completes a future,
 * then wait up to ten seconds. This way each step finishes before the next starts. Terminals and
 * the track are created before points are gathered, and the fence queries run afterwards. The
 * terminal id also sits in static TrackUtil state, which is cleared at the end.
 */
package cn.renrevan.api.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.renrevan.api.services.geofence.OnGeoFenceListener;
import cn.renrevan.api.services.geofence.RenreVanGeoFenceClient;
import cn.renrevan.api.services.geofence.model.GeoFenceResult;
import cn.renrevan.api.services.track.OnTrackListener;
import cn.renrevan.api.services.track.RenreVanTrackClient;
import cn.renrevan.api.services.track.TrackUtil;
import cn.renrevan.api.services.track.model.TrackResult;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.LocalBackend;

/** Track terminals, tracks and gathered points, and geofence queries, through the SDK clients and the local backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackAndGeoFenceTest {

    /**
     * The normal and the pack-error callbacks complete the same future, so callers tell them apart
     * only through isSuccess() and getCode().
     */
    private static TrackResult track(Consumer<OnTrackListener> call) throws Exception {
        CompletableFuture<TrackResult> result = new CompletableFuture<>();
        call.accept(new OnTrackListener() {
            @Override
            public void onCallback(TrackResult trackResult) {
                result.complete(trackResult);
            }

            @Override
            public void onPackErrorCallback(TrackResult trackResult) {
                result.complete(trackResult);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    /**
     * The listener is given as a method reference, so it has a single callback. The reply's data
     * is read as a JSON array, and getAsJsonArray throws if it is not one.
     */
    private static JsonArray fences(Consumer<OnGeoFenceListener> call) throws Exception {
        CompletableFuture<GeoFenceResult> result = new CompletableFuture<>();
        call.accept(result::complete);
        return result.get(10, TimeUnit.SECONDS).getData().getAsJsonArray();
    }

    @Test
    public void gatheredPointsOfATerminalAreKeptAndTestedAgainstTheFences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned base URL is passed straight to both clients' init calls.
        String base = LocalBackend.start();
        RenreVanTrackClient client = new RenreVanTrackClient();
        client.init(app, "svc-1", base);
        assertTrue(track(l -> client.createTerminal("truck-1", "闽D货车一", 1, l)).isSuccess());
        assertTrue(track(l -> client.createTerminal("truck-2", "闽D货车二", 1, l)).isSuccess());
        // Creating an existing terminal id a second time is refused with code 20002.
        assertEquals("20002", track(l -> client.createTerminal("truck-1", "闽D货车一", 1, l)).getCode());
        assertEquals("闽D货车二", track(l -> client.queryTerminal("truck-2", "", l)).getData().getAsJsonObject()
                .get("name").getAsString());
        // An unknown terminal gives code 20004, the same code the geofence client reports below
        // for the unknown fence gf-9.
        assertEquals("20004", track(l -> client.queryTerminal("truck-9", "", l)).getCode());
        assertTrue(track(l -> client.addTrack("truck-1", "trip-1", "送货", l)).isSuccess());

        // Selects the terminal and track that the points set below are gathered into.
        client.setTerminalID("truck-1");
        client.setTrackId("trip-1");
        // Latitude precedes longitude here, the reverse of the argument order in the geofence
        // queries below.
        client.setPointInfo(24.470, 118.117, "2024-05-01 08:00:00", 30, 90, 5, 10, "");
        client.setPointInfo(24.447, 118.070, "2024-05-01 08:20:00", 20, 270, 5, 10, "");
        // Both points are sent between start and stop. The last-point query then returns the
        // second one, twenty minutes after the first.
        assertTrue(client.startGatherAndPack());
        client.stopGatherAndPack();
        JsonObject last = track(l -> client.queryLastPoint("truck-1", "trip-1", l)).getData().getAsJsonObject();
        assertEquals(118.070, last.get("longitude").getAsDouble(), 1e-6);
        assertEquals(24.447, last.get("latitude").getAsDouble(), 1e-6);
        assertEquals("2024-05-01 08:20:00", last.get("time").getAsString());
        JsonObject trip = track(l -> client.queryTrackList("truck-1", "", "", "", "", 1, 10, l)).getData()
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2, trip.get("count").getAsInt());
        // From 24.470, 118.117 to 24.447, 118.070 is about 2.56 km north–south and 4.76 km
        // east–west. That gives √(2.56² + 4.76²) ≈ 5.40 km, checked as 5400 m ± 50.
        assertEquals(5400, trip.get("distance").getAsDouble(), 50);

        RenreVanGeoFenceClient geofence = new RenreVanGeoFenceClient();
        geofence.init(app, base, "svc-1");
        // Only the first entry of each status array is read: it is in for gf-2 and out for gf-1.
        assertTrue(fences(l -> geofence.queryTerminalAndGeofenceStatus("gf-2", l)).get(0).getAsJsonObject()
                .get("in").getAsBoolean());
        assertFalse(fences(l -> geofence.queryTerminalAndGeofenceStatus("gf-1", l)).get(0).getAsJsonObject()
                .get("in").getAsBoolean());
        CompletableFuture<GeoFenceResult> missing = new CompletableFuture<>();
        geofence.queryTerminalAndGeofenceStatus("gf-9", missing::complete);
        assertEquals("20004", missing.get(10, TimeUnit.SECONDS).getCode());
        // Longitude comes before latitude here. A search around 118.175, 24.52 finds only gf-1.
        JsonArray around = fences(l -> geofence.queryGeofence("", "", "", 118.175, 24.52, 0, 0, l));
        assertEquals(1, around.size());
        assertEquals("gf-1", around.get(0).getAsJsonObject().get("id").getAsString());
        // The location is one "longitude,latitude" string. Two fences come back: the first reports
        // out and the second reports in.
        JsonArray status = fences(l -> geofence.queryLocationAndGeofenceStatus("118.065,24.45", "", l));
        assertEquals(2, status.size());
        assertFalse(status.get(0).getAsJsonObject().get("in").getAsBoolean());
        assertTrue(status.get(1).getAsJsonObject().get("in").getAsBoolean());
        // Clears the static terminal id so later tests do not inherit truck-1.
        TrackUtil.setTerminalId(null);
    }
}
