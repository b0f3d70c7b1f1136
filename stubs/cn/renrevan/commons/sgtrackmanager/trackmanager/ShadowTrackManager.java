/*
 * Stand-in for the native track engine behind TrackManager (a Robolectric shadow, listed in
 * src/test/resources/robolectric.properties). init takes the service domain and service id, in the order
 * RenreVanTrackClient passes them, and the query natives read their arguments as that client passes them. Each
 * request is a form POST to the domain's /track/v1/ endpoints with the token the callback gives; the reply's JSON,
 * or a 10003 failure when the domain cannot be reached, goes to the listener on the engine's thread. Points given
 * to SetPointInfor are uploaded every pack interval (30 s unless set) while gathering runs, and once more when it
 * stops; an upload the service refuses goes to the error callback.
 */
package cn.renrevan.commons.sgtrackmanager.trackmanager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TrackManager.class)
public class ShadowTrackManager {

    /**
     * One daemon thread is shared by every instance and by ShadowGeofenceManager's sends, so
     * uploads and replies run one at a time off the test thread and never keep the JVM alive.
     */
    private static final ScheduledExecutorService ENGINE = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "track-engine");
        t.setDaemon(true);
        return t;
    });
    private String domain;
    private String serviceId;
    private TrackTokenCallBack token;
    private String trackId = "";
    private int interval = 30;
    private final List<JsonObject> points = new ArrayList<>();
    private ScheduledFuture<?> packing;
    private TrackManagerListener errors;

    @Implementation
    protected void nativeInit(String serviceDomain, String serviceId, TrackTokenCallBack callback) {
        this.domain = serviceDomain;
        this.serviceId = serviceId;
        this.token = callback;
    }

    @Implementation
    protected void nativeSetGetTokenFun(TrackTokenCallBack callback) {
        token = callback;
    }

    @Implementation
    protected void nativeSetTrackID(String trackID) {
        trackId = trackID == null ? "" : trackID;
    }

    @Implementation
    protected void nativeSetPackTimeInterval(int seconds) {
        interval = Math.max(1, seconds);
    }

    @Implementation
    protected void nativeSetErrorCallback(TrackManagerListener listener) {
        errors = listener;
    }

    @Implementation
    protected void nativeSetPointInfor(double longitude, double latitude, String terminalID, float speed, float angle,
                                       float altitude, float precision, String time) {
        JsonObject point = new JsonObject();
        point.addProperty("terminal", terminalID);
        point.addProperty("track", trackId);
        point.addProperty("longitude", longitude);
        point.addProperty("latitude", latitude);
        point.addProperty("speed", speed);
        point.addProperty("angle", angle);
        point.addProperty("altitude", altitude);
        point.addProperty("precision", precision);
        point.addProperty("time", time);
        synchronized (points) {
            points.add(point);
        }
    }

    @Implementation
    protected void nativeStartGatherAndPack() {
        if (packing == null) {
            // A second start keeps the first schedule, and the interval is read only here, so a
            // later nativeSetPackTimeInterval applies only after a stop and a new start.
            packing = ENGINE.scheduleWithFixedDelay(this::pack, interval, interval, TimeUnit.SECONDS);
        }
    }

    @Implementation
    protected void nativeStopGaterAndPack() {
        if (packing != null) {
            packing.cancel(false);
            packing = null;
            // cancel(false) lets a running pack finish; the final pack queues behind it on the
            // same thread, so points given before the stop are still uploaded.
            ENGINE.execute(this::pack);
        }
    }

    /** Uploads the points gathered since the last pack, if any. */
    private void pack() {
        String batch;
        synchronized (points) {
            if (points.isEmpty()) {
                return;
            }
            batch = new Gson().toJson(points);
            points.clear();
        }
        String reply = post(this::token, url("point/upload"), "points", batch);
        // The points of a refused upload were already cleared and are not sent again; only the
        // reply reaches the error callback.
        if (!JsonParser.parseString(reply).getAsJsonObject().get("success").getAsBoolean() && errors != null) {
            errors.onRequest(reply);
        }
    }

    @Implementation
    protected void nativeCreateTerminal(String terminalId, String entityName, int isSync, TrackManagerListener listener) {
        send(this::token, listener::onRequest, url("terminal/create"), "terminal", terminalId, "name", entityName,
                "is_sync", String.valueOf(isSync));
    }

    @Implementation
    protected void nativeQueryTerminal(String terminalId, String entityName, TrackManagerListener listener) {
        send(this::token, listener::onRequest, url("terminal/query"), "terminal", terminalId, "name", entityName);
    }

    @Implementation
    protected void nativeCreateTrack(String terminalId, String trackId, String remark, TrackManagerListener listener) {
        send(this::token, listener::onRequest, url("track/create"), "terminal", terminalId, "track", trackId,
                "remark", remark);
    }

    @Implementation
    protected void nativeTrackQueryLastPoint(String terminalId, String trackId, TrackManagerListener listener) {
        send(this::token, listener::onRequest, url("point/last"), "terminal", terminalId, "track", trackId);
    }

    @Implementation
    protected void nativeQueryTrajectoryTerminal(String terminalId, String startTime, String endTime, String isProcess,
                                                 String processOption, int pageIndex, int pageSize,
                                                 TrackManagerListener listener) {
        // isProcess, processOption, pageIndex and pageSize, which the native method takes, are not
        // sent by this stub.
        send(this::token, listener::onRequest, url("track/list"), "terminal", terminalId, "start", startTime,
                "end", endTime);
    }

    @Implementation
    protected void nativeSearchTrack(String unused, String terminalId, String trackId, String startTime, String endTime,
                                     String processOption, int queryMode, int pageIndex, int pageSize, int order,
                                     TrackManagerListener listener) {
        send(this::token, listener::onRequest, url("track/search"), "terminal", terminalId, "track", trackId,
                "start", startTime, "end", endTime, "page_index", String.valueOf(pageIndex),
                "page_size", String.valueOf(pageSize), "order", String.valueOf(order));
    }

    private String token() {
        return token == null ? null : token.onGetToken();
    }

    private String url(String path) {
        return domain + "/track/v1/" + path + "?serviceId=" + URLEncoder.encode(serviceId, StandardCharsets.UTF_8);
    }

    /** Posts the form on the engine's thread and hands the reply to the answer. */
    public static void send(Supplier<String> token, Consumer<String> answer, String url, String... form) {
        ENGINE.execute(() -> answer.accept(post(token, url, form)));
    }

    /** A form POST (name, value, ...) with the token as Authorization; a failure reply when it cannot be sent. */
    private static String post(Supplier<String> token, String url, String... form) {
        StringBuilder body = new StringBuilder();
        // Reads name/value pairs: a trailing name without a value is dropped and a null value is
        // sent empty, e.g. ("terminal", "t1", "track", null) gives terminal=t1&track=.
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String access = token.get();
            if (access != null && !access.isEmpty()) {
                c.setRequestProperty("Authorization", access);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            JsonObject failure = new JsonObject();
            failure.addProperty("success", false);
            failure.addProperty("code", "10003");
            failure.addProperty("message", "其他异常错误:" + e.getMessage());
            return failure.toString();
        }
    }
}
