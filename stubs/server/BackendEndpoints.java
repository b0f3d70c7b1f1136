/*
 * Stand-in for the app's account (sign-in), favourites, version, geocoding, panorama, map feature,
 * feedback and product page (notices, app download, photovoltaic report) services, which cannot be had here. Sign-in is a
 * plain stand-in: it checks the request against the users file data/backend-users.json and hands out
 * tokens and sessions it then accepts; the other answers come from the data files backend-*.json and
 * from the request.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public final class BackendEndpoints {

    /** Success code of the account service; the console services answer M0100xx. */
    static final String OK = "10000";
    private static final String SESSION_TIMEOUT = "14003";
    private static final String CONSOLE_OK = "M010001";
    /** Transport key shared with the app's CryptoUtil. */
    private static final byte[] SM4_KEY = "ObrinorLbsSm4Key".getBytes(StandardCharsets.UTF_8);

    private static final String SMS = "server.BackendEndpoints.sms.";
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final AtomicLong IDS = new AtomicLong(1000);

    /** Users by name; each holds "digest" (SM3 of its password) besides the file's fields. */
    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    private static JsonArray iscAccounts;
    /** accessToken -> user name. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** x-sid -> session. */
    private static final Map<String, Session> SESSIONS = new ConcurrentHashMap<>();
    /** user name -> favourite points (GeoJSON features). */
    private static final Map<String, List<JsonObject>> FAVOURITES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> FEEDBACK = new ConcurrentHashMap<>();

    private static final class Session {
        String phone;
        String code;
        String captcha;
        String user;
    }

    private BackendEndpoints() {
    }

    static void register() throws IOException {
        JsonObject file = JsonParser.parseString(LocalBackend.data("backend-users.json")).getAsJsonObject();
        for (JsonElement e : file.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            user.addProperty("digest", sm3(user.remove("password").getAsString()));
            USERS.put(user.get("userName").getAsString(), user);
        }
        iscAccounts = file.getAsJsonArray("iscAccounts");
        LocalBackend.route("/authentication/", BackendEndpoints::account);
        LocalBackend.route("/console/favors/poi/v1/", BackendEndpoints::favourites);
        LocalBackend.route("/console/apps/v1/", BackendEndpoints::version);
        LocalBackend.route("/geocoding/v1/", BackendEndpoints::geocoding);
        LocalBackend.route("/dwzysearch/v1/", BackendEndpoints::geocoding);
        LocalBackend.route("/aemap/", BackendEndpoints::panorama);
        LocalBackend.route("/oceandata/element/polygon", BackendEndpoints::panorama);
        LocalBackend.route("/sgoc/v1/question/", BackendEndpoints::feedback);
        LocalBackend.route("/oceandata/map/features/query", BackendEndpoints::mapFeatures);
        LocalBackend.route("/bigdipper/map/features/query", BackendEndpoints::mapFeatures);
        LocalBackend.route("/sggis_fj_o/rest/demo/gis/MapServer/queryObject/json", BackendEndpoints::mapObject);
        LocalBackend.route("/products/", BackendEndpoints::pages);
    }

    /**
     * The SMS code last sent to a phone, or null: the stand-in "sends" it to a JVM-wide property, so
     * it is readable from every Robolectric sandbox, whichever one serves.
     */
    public static String smsCode(String phone) {
        return System.getProperty(SMS + phone);
    }

    // ---------------------------------------------------------------- account (sign-in)

    private static void account(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = LocalBackend.params(ex);
        String sid = ex.getRequestHeaders().getFirst("x-sid");
        Session session = sid == null ? null : SESSIONS.get(sid);
        if (path.endsWith("/login/userLoginNoCaptcha")) {
            JsonObject user = USERS.get(String.valueOf(p.get("userName")));
            if (user == null || !user.get("digest").getAsString().equals(p.get("psw"))) {
                JsonObject out = reply("14001", "用户名或密码错误");
                out.addProperty("success", false);
                LocalBackend.send(ex, 200, out.toString());
                return;
            }
            JsonObject out = reply(OK, "登录成功");
            out.addProperty("success", true);
            out.add("resultValue", loginValue(user));
            LocalBackend.send(ex, 200, out.toString());
        } else if (path.endsWith("/v2/login/userLogin")) {
            // psw = SM3(userName + SM3(password)) followed by an SM4 block under a derived key.
            JsonObject user = USERS.get(String.valueOf(p.get("userName")));
            String psw = String.valueOf(p.get("psw"));
            if (user == null || psw.length() < 64
                    || !sm3(p.get("userName") + user.get("digest").getAsString()).equals(psw.substring(0, 64))) {
                LocalBackend.send(ex, 200, reply("14001", "用户名或密码错误").toString());
                return;
            }
            // A captcha issued to the session must be answered; each one is good for one try.
            String captcha = session == null ? null : session.captcha;
            if (captcha != null) {
                session.captcha = null;
                if (!captcha.equals(p.get("captcha"))) {
                    LocalBackend.send(ex, 200, reply("14004", "图形验证码错误").toString());
                    return;
                }
            }
            if (session == null) {
                session = new Session();
                SESSIONS.put(newSid(ex), session);
            }
            session.user = user.get("userName").getAsString();
            LocalBackend.send(ex, 200, login(user).toString());
        } else if (path.endsWith("/captcha")) {
            if (session == null) {
                session = new Session();
                SESSIONS.put(newSid(ex), session);
            }
            session.captcha = String.format("%04d", RANDOM.nextInt(10000));
            byte[] png = captcha(session.captcha);
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png);
            }
        } else if (path.endsWith("/dynamicTelPsw")) {
            String phone = p.get("username");
            if (phone == null || !phone.matches("1\\d{10}")) {
                LocalBackend.send(ex, 200, reply("14010", "手机号格式错误").toString());
                return;
            }
            if (session == null) {
                session = new Session();
                SESSIONS.put(newSid(ex), session);
            }
            session.phone = phone;
            session.code = String.format("%06d", RANDOM.nextInt(1000000));
            System.setProperty(SMS + phone, session.code);
            LocalBackend.send(ex, 200, reply(OK, "验证码已发送").toString());
        } else if (session == null) {
            LocalBackend.send(ex, 200, reply(SESSION_TIMEOUT, "会话已过期").toString());
        } else {
            account(ex, path, session, sid);
        }
    }

    /** The calls that need a session (x-sid): SMS login, register, password reset, ISC login and binding, logout. */
    private static void account(HttpExchange ex, String path, Session session, String sid) throws IOException {
        JsonObject body = path.endsWith("/logout") ? new JsonObject() : jsonBody(ex);
        boolean byCode = path.endsWith("/user/telLogin") || path.endsWith("/user/findPwd")
                || path.endsWith("/user/commonRegister");
        String userName = byCode ? (body.has("userName") ? body.get("userName").getAsString() : null) : session.user;
        JsonObject user = userName == null ? null : USERS.get(userName);
        if (byCode) {
            if (!codeMatches(session, body)) {
                LocalBackend.send(ex, 200, reply("14005", "验证码错误").toString());
            } else if (path.endsWith("/commonRegister")) {
                if (user != null) {
                    LocalBackend.send(ex, 200, reply("14006", "用户已存在").toString());
                    return;
                }
                user = new JsonObject();
                user.addProperty("userName", userName);
                user.addProperty("digest", body.has("password") ? body.get("password").getAsString() : "");
                user.add("mapAreas", new JsonArray());
                user.addProperty("iscState", 0);
                USERS.put(userName, user);
                session.user = userName;
                session.code = null;
                LocalBackend.send(ex, 200, login(user).toString());
            } else if (user == null) {
                LocalBackend.send(ex, 200, reply("14002", "用户不存在").toString());
            } else if (path.endsWith("/findPwd")) {
                user.addProperty("digest", body.get("password").getAsString());
                session.code = null;
                LocalBackend.send(ex, 200, reply(OK, "密码已重置").toString());
            } else {
                session.user = userName;
                session.code = null;
                LocalBackend.send(ex, 200, login(user).toString());
            }
        } else if (path.endsWith("/user/loginByIscAccountId")) {
            // Signs in the user the ISC account is bound to.
            JsonObject isc = iscAccount(body);
            for (JsonObject u : USERS.values()) {
                if (isc != null && isc.get("iscUserid").equals(u.get("iscUserid"))) {
                    session.user = u.get("userName").getAsString();
                    LocalBackend.send(ex, 200, login(u).toString());
                    return;
                }
            }
            LocalBackend.send(ex, 200, (isc == null ? reply("14020", "ISC账号或密码错误") : reply("14021", "ISC账号未绑定")).toString());
        } else if (session.user == null) {
            LocalBackend.send(ex, 200, reply(SESSION_TIMEOUT, "会话已过期，请重新登录").toString());
        } else if (path.endsWith("/logout")) {
            SESSIONS.remove(sid);
            LocalBackend.send(ex, 200, reply(OK, "注销成功").toString());
        } else if (path.endsWith("/user/approveInternalPerson")) {
            JsonObject isc = iscAccount(body);
            if (isc == null) {
                LocalBackend.send(ex, 200, reply("14020", "ISC账号或密码错误").toString());
                return;
            }
            for (String key : new String[]{"iscUserid", "iscRealName", "iscUserName", "iscOrg"}) {
                user.add(key, isc.get(key));
            }
            user.addProperty("iscState", 1);
            LocalBackend.send(ex, 200, login(user).toString());
        } else if (path.endsWith("/user/resetUserApproveInfo")) {
            for (String key : new String[]{"iscUserid", "iscRealName", "iscUserName", "iscOrg"}) {
                user.remove(key);
            }
            user.addProperty("iscState", 0);
            LocalBackend.send(ex, 200, login(user).toString());
        } else {
            LocalBackend.send(ex, 404, reply("404", "no such account call").toString());
        }
    }

    private static boolean codeMatches(Session session, JsonObject body) {
        return session.code != null && body.has("userName") && body.has("dynamicCode")
                && body.get("userName").getAsString().equals(session.phone)
                && body.get("dynamicCode").getAsString().equals(session.code);
    }

    private static JsonObject iscAccount(JsonObject body) {
        if (!body.has("iscAccount") || !body.has("iscPassword")) {
            return null;
        }
        for (JsonElement e : iscAccounts) {
            JsonObject isc = e.getAsJsonObject();
            if (isc.get("iscAccount").getAsString().equals(body.get("iscAccount").getAsString())
                    && sm3(isc.get("password").getAsString()).equals(body.get("iscPassword").getAsString())) {
                return isc;
            }
        }
        return null;
    }

    private static String newSid(HttpExchange ex) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + sid + "; Path=/; HttpOnly");
        return sid;
    }

    private static JsonObject login(JsonObject user) {
        JsonObject out = reply(OK, "成功");
        out.add("resultValue", loginValue(user));
        return out;
    }

    /** {"token":{accessToken, refreshToken}, "user":{...}} for a newly signed-in user. */
    private static JsonObject loginValue(JsonObject user) {
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, user.get("userName").getAsString());
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", token);
        tokens.addProperty("refreshToken", UUID.randomUUID().toString());
        JsonObject shown = user.deepCopy();
        shown.remove("digest");
        JsonObject value = new JsonObject();
        value.add("token", tokens);
        value.add("user", shown);
        return value;
    }

    // ---------------------------------------------------------------- favourites

    private static void favourites(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        String user = p.get("accessToken") == null ? null : TOKENS.get(p.get("accessToken"));
        if (user == null) {
            LocalBackend.send(ex, 401, reply("M010401", "accessToken无效").toString());
            return;
        }
        List<JsonObject> list = FAVOURITES.computeIfAbsent(user, k -> new ArrayList<>());
        String path = ex.getRequestURI().getPath();
        JsonObject out = reply(CONSOLE_OK, "success");
        synchronized (list) {
            if (path.endsWith("/query")) {
                List<JsonObject> hits = new ArrayList<>();
                for (JsonObject f : list) {
                    String tag = p.get("tag");
                    if (tag == null || tag.equals(f.getAsJsonObject("properties").get("tag").getAsString())) {
                        hits.add(f);
                    }
                }
                int page = intParam(p, "page", 1);
                int size = intParam(p, "pageSize", 10);
                JsonArray data = new JsonArray();
                for (int i = (page - 1) * size; i >= 0 && i < hits.size() && i < page * size; i++) {
                    data.add(hits.get(i));
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", hits.size());
                result.add("data", data);
                out.add("result", result);
            } else if (path.endsWith("/create")) {
                JsonElement position;
                try {
                    position = JsonParser.parseString(String.valueOf(p.get("position")));
                } catch (RuntimeException e) {
                    position = null;
                }
                if (p.get("name") == null || position == null || !position.isJsonObject()) {
                    LocalBackend.send(ex, 200, reply("M010002", "参数错误").toString());
                    return;
                }
                JsonObject props = new JsonObject();
                props.addProperty("id", IDS.incrementAndGet());
                props.addProperty("uuid", UUID.randomUUID().toString());
                for (String key : new String[]{"name", "address", "tag", "districtName"}) {
                    props.addProperty(key.equals("districtName") ? "district_name" : key, p.getOrDefault(key, ""));
                }
                props.addProperty("poiid", p.getOrDefault("poiId", ""));
                props.addProperty("top", false);
                JsonObject feature = new JsonObject();
                feature.addProperty("type", "Feature");
                feature.add("geometry", position);
                feature.add("properties", props);
                list.add(feature);
                out.add("result", props);
            } else {
                JsonObject found = null;
                for (JsonObject f : list) {
                    if (f.getAsJsonObject("properties").get("uuid").getAsString().equals(p.get("id"))) {
                        found = f;
                    }
                }
                if (found == null) {
                    out = reply("M010004", "收藏不存在");
                } else if (path.endsWith("/delete")) {
                    list.remove(found);
                } else if (path.endsWith("/update")) {
                    JsonObject props = found.getAsJsonObject("properties");
                    if (p.get("name") != null) {
                        props.addProperty("name", p.get("name"));
                    }
                    if (p.get("tag") != null) {
                        props.addProperty("tag", p.get("tag"));
                    }
                } else {
                    out = reply("M010404", "no such call");
                }
            }
        }
        LocalBackend.send(ex, 200, out.toString());
    }

    private static int intParam(Map<String, String> p, String key, int fallback) {
        try {
            return Math.max(1, Integer.parseInt(p.get(key)));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- version check and download

    private static void version(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        JsonArray apps = JsonParser.parseString(LocalBackend.data("backend-versions.json")).getAsJsonArray();
        if (ex.getRequestURI().getPath().endsWith("/download")) {
            if (sdkToken(ex, p) == null) {
                LocalBackend.send(ex, 401, reply("M010401", "accessToken无效").toString());
                return;
            }
            for (JsonElement e : apps) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                    byte[] pkg = packageBytes(e.getAsJsonObject());
                    ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    ex.getResponseHeaders().set("Real-Length", String.valueOf(pkg.length));
                    ex.sendResponseHeaders(200, pkg.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(pkg);
                    }
                    return;
                }
            }
            LocalBackend.send(ex, 404, reply("M010404", "安装包不存在").toString());
            return;
        }
        for (JsonElement e : apps) {
            JsonObject app = e.getAsJsonObject();
            if (!app.get("appName").getAsString().equals(p.get("appName"))) {
                continue;
            }
            int have;
            try {
                have = Integer.parseInt(p.get("versionCode"));
            } catch (RuntimeException bad) {
                LocalBackend.send(ex, 200, reply("M010002", "参数错误").toString());
                return;
            }
            if (have >= app.get("versionCode").getAsInt()) {
                LocalBackend.send(ex, 200, reply("M010011", "已是最新版本").toString());
                return;
            }
            JsonObject result = app.deepCopy();
            result.remove("size");
            result.addProperty("checkcode", sha256(packageBytes(app)));
            JsonObject out = reply(CONSOLE_OK, "success");
            out.add("result", result);
            LocalBackend.send(ex, 200, out.toString());
            return;
        }
        LocalBackend.send(ex, 200, reply("M010012", "应用不存在").toString());
    }

    /** The package of a version: its id and version repeated to the size the data file gives. */
    private static byte[] packageBytes(JsonObject app) {
        byte[] unit = (app.get("id").getAsString() + ":" + app.get("appVersion").getAsString() + "\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] pkg = new byte[app.get("size").getAsInt()];
        for (int i = 0; i < pkg.length; i++) {
            pkg[i] = unit[i % unit.length];
        }
        return pkg;
    }

    // ---------------------------------------------------------------- geocoding (place search)

    private static void geocoding(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        String path = ex.getRequestURI().getPath();
        String query = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.json$", "");
        JsonArray places = JsonParser.parseString(LocalBackend.data("backend-places.json")).getAsJsonArray();
        int limit = intParam(p, "limit", 5);
        if (query.contains(";")) {
            JsonArray batch = new JsonArray();
            for (String q : query.split(";")) {
                batch.add(geocode(places, q.trim(), p.get("proximity"), limit));
            }
            LocalBackend.send(ex, 200, batch.toString());
        } else {
            LocalBackend.send(ex, 200, geocode(places, query.trim(), p.get("proximity"), limit).toString());
        }
    }

    /** Forward search by text (near "proximity" first), or reverse for "lng,lat" (nearest first). */
    private static JsonObject geocode(JsonArray places, String query, String proximity, int limit) {
        double[] at = lngLat(query);
        double[] near = at != null ? at : lngLat(proximity);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            if (at != null || place.get("name").getAsString().contains(query)
                    || place.get("address").getAsString().contains(query)) {
                hits.add(place);
            }
        }
        if (near != null) {
            hits.sort(Comparator.comparingDouble(pl -> distance(near, pl.getAsJsonArray("center"))));
        }
        JsonArray features = new JsonArray();
        for (JsonObject place : hits.subList(0, Math.min(limit, hits.size()))) {
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", place.getAsJsonArray("center"));
            JsonObject props = new JsonObject();
            props.add("address", place.get("address"));
            JsonObject f = new JsonObject();
            f.add("id", place.get("id"));
            f.addProperty("type", "Feature");
            f.add("text", place.get("name"));
            f.addProperty("place_name", place.get("name").getAsString() + ", " + place.get("address").getAsString());
            f.add("center", place.getAsJsonArray("center"));
            f.add("geometry", geometry);
            f.add("properties", props);
            f.addProperty("relevance", at != null ? 1.0 : (double) query.length() / place.get("name").getAsString().length());
            features.add(f);
        }
        JsonObject out = new JsonObject();
        out.addProperty("type", "FeatureCollection");
        JsonArray q = new JsonArray();
        q.add(query);
        out.add("query", q);
        out.add("features", features);
        out.addProperty("attribution", "local stand-in data");
        return out;
    }

    private static double[] lngLat(String text) {
        if (text == null || !text.matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?")) {
            return null;
        }
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] a, JsonArray b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b.get(1).getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.get(0).getAsDouble() - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- panorama

    private static void panorama(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        if (sdkToken(ex, p) == null) {
            LocalBackend.send(ex, 401, reply("401", "未授权").toString());
            return;
        }
        JsonObject data = JsonParser.parseString(LocalBackend.data("backend-panorama.json")).getAsJsonObject();
        String mapId = p.containsKey("map_id") ? p.get("map_id") : p.get("mapId");
        boolean known = data.get("username").getAsString().equals(p.get("username"))
                && data.get("mapId").getAsString().equals(mapId);
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/attachment/download")) {
            for (JsonElement e : known ? data.getAsJsonArray("elements") : new JsonArray()) {
                JsonObject el = e.getAsJsonObject();
                for (JsonElement a : el.getAsJsonArray("_attachments")) {
                    if (el.get("_id").getAsString().equals(p.get("element_id"))
                            && a.getAsJsonObject().get("attachment_id").getAsString().equals(p.get("attachment_id"))) {
                        byte[] png = picture(a.getAsJsonObject().get("attachment_id").getAsInt());
                        ex.getResponseHeaders().set("Content-Type", "image/png");
                        String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
                        if (accept != null && accept.contains("gzip")) {
                            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                                gz.write(png);
                            }
                            png = zipped.toByteArray();
                            ex.getResponseHeaders().set("Content-Encoding", "gzip");
                        }
                        ex.sendResponseHeaders(200, png.length);
                        try (OutputStream out = ex.getResponseBody()) {
                            out.write(png);
                        }
                        return;
                    }
                }
            }
            LocalBackend.send(ex, 404, reply("404", "附件不存在").toString());
            return;
        }
        double[] box = bbox(p.get("bbox"));
        JsonArray features = new JsonArray();
        for (JsonElement e : known ? data.getAsJsonArray("elements") : new JsonArray()) {
            JsonObject el = e.getAsJsonObject();
            JsonArray c = el.getAsJsonArray("coordinates");
            double lng = c.get(0).getAsDouble();
            double lat = c.get(1).getAsDouble();
            if (box != null && (lng < box[0] || lat < box[1] || lng > box[2] || lat > box[3])) {
                continue;
            }
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", c);
            JsonObject props = new JsonObject();
            props.add("_id", el.get("_id"));
            props.add("name", el.get("name"));
            props.add("_attachments", el.get("_attachments"));
            JsonObject f = new JsonObject();
            f.addProperty("type", "Feature");
            f.add("geometry", geometry);
            f.add("properties", props);
            features.add(f);
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        JsonObject out = reply("200", "success");
        out.add("features", collection);
        LocalBackend.send(ex, 200, out.toString());
    }

    private static double[] bbox(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 4) {
            return null;
        }
        double[] box = new double[4];
        for (int i = 0; i < 4; i++) {
            box[i] = Double.parseDouble(parts[i].trim());
        }
        return box;
    }

    /** A 2:1 panorama picture, one colour per attachment. */
    private static byte[] picture(int attachmentId) throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((attachmentId * 0.17f) % 1f, 0.6f, 0.9f);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, y < 16 ? rgb : 0x3c6e3c);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- map features (POI areas)

    /** Features of a map (data/backend-poiarea.json, by mapId) that pass the filter, one page. */
    private static void mapFeatures(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        if (sdkToken(ex, p) == null) {
            LocalBackend.send(ex, 401, reply("401", "未授权").toString());
            return;
        }
        JsonObject maps = JsonParser.parseString(LocalBackend.data("backend-poiarea.json")).getAsJsonObject();
        // The electric equipment map of the energy search (part "search") and the power-grid stations
        // (part "plugins").
        for (String file : new String[]{"search-equipment.json", "plugins-stations.json"}) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(LocalBackend.data(file)).getAsJsonObject().entrySet()) {
                maps.add(e.getKey(), e.getValue());
            }
        }
        double[][] ring = ring(p.get("geometry"));
        JsonObject filter;
        try {
            filter = p.get("filter") == null ? new JsonObject() : JsonParser.parseString(p.get("filter")).getAsJsonObject();
        } catch (RuntimeException e) {
            LocalBackend.send(ex, 400, reply("400", "filter 格式错误").toString());
            return;
        }
        List<JsonElement> hits = new ArrayList<>();
        JsonArray features = maps.has(p.get("mapId")) ? maps.getAsJsonArray(p.get("mapId")) : new JsonArray();
        for (JsonElement f : features) {
            if (matches(filter, f.getAsJsonObject().getAsJsonObject("properties")) && contains(ring, f.getAsJsonObject())) {
                hits.add(f);
            }
        }
        if (ex.getRequestURI().getPath().startsWith("/bigdipper/")) {
            LocalBackend.send(ex, 200, details(hits, p).toString());
            return;
        }
        int page = intParam(p, "page", 1);
        int size = intParam(p, "pageSize", 10);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < hits.size() && i < page * size; i++) {
            out.add(hits.get(i));
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.addProperty("total", hits.size());
        collection.add("features", out);
        if (ex.getRequestURI().getPath().endsWith("/queryFeatureCollection")) {
            // The station search of the power-grid screen reads the collection under "result".
            JsonObject wrapped = reply(OK, "成功");
            wrapped.add("result", collection);
            collection = wrapped;
        }
        LocalBackend.send(ex, 200, collection.toString());
    }

    /**
     * The BeiDou detail query: every hit as {attributes, geometry} (no geometry for returnGeometry
     * "false"), sorted by orderbyFields ("field" or "field desc").
     */
    private static JsonObject details(List<JsonElement> hits, Map<String, String> p) {
        String[] order = p.getOrDefault("orderbyFields", "").trim().split("\\s+");
        if (!order[0].isEmpty()) {
            Comparator<JsonElement> by = Comparator.comparing((JsonElement f) -> {
                JsonElement v = f.getAsJsonObject().getAsJsonObject("properties").get(order[0]);
                return v == null ? "" : v.getAsString();
            });
            hits.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? by.reversed() : by);
        }
        JsonArray features = new JsonArray();
        for (JsonElement f : hits) {
            JsonObject detail = new JsonObject();
            detail.add("attributes", f.getAsJsonObject().get("properties"));
            if (!"false".equalsIgnoreCase(p.get("returnGeometry"))) {
                detail.add("geometry", f.getAsJsonObject().get("geometry"));
            }
            features.add(detail);
        }
        JsonObject out = reply("200", "success");
        out.addProperty("Totals", hits.size());
        out.add("features", features);
        return out;
    }

    /** The catalogue object query: the feature of map "category" (data/backend-poiarea.json) whose poiid is "objectid". */
    private static void mapObject(HttpExchange ex) throws IOException {
        Map<String, String> p = LocalBackend.params(ex);
        JsonObject maps = JsonParser.parseString(LocalBackend.data("backend-poiarea.json")).getAsJsonObject();
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("code", 14404);
        out.addProperty("message", "对象不存在");
        for (JsonElement f : maps.has(p.get("category")) ? maps.getAsJsonArray(p.get("category")) : new JsonArray()) {
            if (f.getAsJsonObject().getAsJsonObject("properties").get("poiid").getAsString().equals(p.get("objectid"))) {
                out.addProperty("success", true);
                out.addProperty("code", Integer.parseInt(OK));
                out.addProperty("message", "成功");
                out.add("resultValue", f);
            }
        }
        LocalBackend.send(ex, 200, out.toString());
    }

    /** The outer ring of a GeoJSON polygon given as the "geometry" parameter, or null. */
    private static double[][] ring(String geometry) {
        if (geometry == null) {
            return null;
        }
        JsonArray coords = JsonParser.parseString(geometry).getAsJsonObject().getAsJsonArray("coordinates").get(0).getAsJsonArray();
        double[][] ring = new double[coords.size()][];
        for (int i = 0; i < ring.length; i++) {
            JsonArray c = coords.get(i).getAsJsonArray();
            ring[i] = new double[]{c.get(0).getAsDouble(), c.get(1).getAsDouble()};
        }
        return ring;
    }

    /** spatialRel "Contains": the feature's point lies inside the ring (no ring: every feature). */
    private static boolean contains(double[][] ring, JsonObject feature) {
        if (ring == null) {
            return true;
        }
        JsonObject geometry = feature.getAsJsonObject("geometry");
        if (!"Point".equals(geometry.get("type").getAsString())) {
            return false;
        }
        JsonArray c = geometry.getAsJsonArray("coordinates");
        double x = c.get(0).getAsDouble();
        double y = c.get(1).getAsDouble();
        boolean inside = false;
        for (int i = 0, j = ring.length - 1; i < ring.length; j = i++) {
            if ((ring[i][1] > y) != (ring[j][1] > y)
                    && x < (ring[j][0] - ring[i][0]) * (y - ring[i][1]) / (ring[j][1] - ring[i][1]) + ring[i][0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** Filter clauses: {"and": [...]}, {"or": [...]}, {"equal": {"field", "value"}}, {"like": {"field", "value"}}. */
    private static boolean matches(JsonObject filter, JsonObject props) {
        if (filter.has("like")) {
            JsonObject like = filter.getAsJsonObject("like");
            String field = like.get("field").getAsString();
            return props.has(field) && props.get(field).getAsString().contains(like.get("value").getAsString());
        }
        if (filter.has("equal")) {
            JsonObject eq = filter.getAsJsonObject("equal");
            String field = eq.get("field").getAsString();
            return props.has(field) && props.get(field).getAsString().equals(eq.get("value").getAsString());
        }
        boolean any = filter.has("or");
        JsonArray clauses = any ? filter.getAsJsonArray("or") : filter.getAsJsonArray("and");
        if (clauses == null) {
            return true;
        }
        for (JsonElement c : clauses) {
            if (matches(c.getAsJsonObject(), props) == any) {
                return any;
            }
        }
        return !any;
    }

    // ---------------------------------------------------------------- feedback

    private static void feedback(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/add")) {
            JsonObject out;
            JsonObject question;
            try {
                question = JsonParser.parseString(sm4(false, LocalBackend.body(ex).trim())).getAsJsonObject();
            } catch (RuntimeException e) {
                question = null;
            }
            if (question == null || !question.has("desc") || question.get("desc").getAsString().trim().isEmpty()) {
                out = reply("14100", "反馈内容不能为空");
            } else {
                String id = String.valueOf(IDS.incrementAndGet());
                FEEDBACK.put(id, question);
                out = reply(OK, "提交成功");
                out.addProperty("resultValue", id);
            }
            byte[] bytes = sm4(true, out.toString()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(bytes);
            }
        } else if (path.endsWith("/upload")) {
            String body = LocalBackend.body(ex);
            Matcher id = Pattern.compile("name=\"id\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)").matcher(body);
            Matcher files = Pattern.compile("name=\"upload\"; filename=\"([^\"]*)\"").matcher(body);
            int count = 0;
            while (files.find()) {
                count++;
            }
            JsonObject question = id.find() ? FEEDBACK.get(id.group(1)) : null;
            if (question == null) {
                LocalBackend.send(ex, 200, reply("14101", "反馈不存在").toString());
                return;
            }
            question.addProperty("pictures", count);
            JsonObject out = reply(OK, "上传成功");
            out.addProperty("resultValue", count);
            LocalBackend.send(ex, 200, out.toString());
        } else {
            LocalBackend.send(ex, 404, reply("404", "no such feedback call").toString());
        }
    }

    // ---------------------------------------------------------------- product pages

    /**
     * The notice centre page (data/backend-notices.json, newest first), its unread count (notice.json:
     * the notices after "lastId" and the newest id), the app download page the QR code leads to and the
     * map-app page with the views of data/backend-pages.json (the photovoltaic report).
     */
    private static void pages(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (path.startsWith("/products/map-app/notice.")) {
            JsonArray notices = JsonParser.parseString(LocalBackend.data("backend-notices.json")).getAsJsonArray();
            long last = 0;
            try {
                last = Long.parseLong(LocalBackend.params(ex).get("lastId"));
            } catch (RuntimeException none) {
                // nothing read yet: every notice is unread
            }
            int unread = 0;
            long newest = 0;
            html.append("<h3>通知中心</h3>");
            for (JsonElement e : notices) {
                JsonObject n = e.getAsJsonObject();
                unread += n.get("id").getAsLong() > last ? 1 : 0;
                newest = Math.max(newest, n.get("id").getAsLong());
                html.append("<div><b>").append(n.get("title").getAsString()).append("</b> <small>")
                        .append(n.get("time").getAsString()).append("</small><p>")
                        .append(n.get("content").getAsString()).append("</p></div>");
            }
            if (path.endsWith(".json")) {
                JsonObject out = reply(OK, "成功");
                out.addProperty("count", unread);
                out.addProperty("lastId", String.valueOf(newest));
                LocalBackend.send(ex, 200, out.toString());
                return;
            }
        } else if (path.equals("/products/download/app_download.html")) {
            for (JsonElement e : JsonParser.parseString(LocalBackend.data("backend-versions.json")).getAsJsonArray()) {
                JsonObject app = e.getAsJsonObject();
                html.append("<h3>").append(app.get("appName").getAsString()).append(" ")
                        .append(app.get("appVersion").getAsString()).append("</h3><p>").append(app.get("note").getAsString())
                        .append("</p><a href=\"/console/apps/v1/download?id=").append(app.get("id").getAsString())
                        .append("\">下载安装包</a>");
            }
        } else if (path.equals("/products/map-app/")) {
            JsonObject views = JsonParser.parseString(LocalBackend.data("backend-pages.json")).getAsJsonObject().getAsJsonObject("views");
            for (Map.Entry<String, JsonElement> view : views.entrySet()) {
                JsonObject v = view.getValue().getAsJsonObject();
                html.append("<div id=\"").append(view.getKey()).append("\" hidden><h3><span class=\"name\"></span>")
                        .append(v.get("title").getAsString()).append("</h3><table>");
                for (JsonElement r : v.getAsJsonArray("rows")) {
                    JsonArray row = r.getAsJsonArray();
                    html.append("<tr><td>").append(row.get(1).getAsString()).append("</td><td class=\"")
                            .append(row.get(0).getAsString()).append("\"></td><td>").append(row.get(2).getAsString()).append("</td></tr>");
                }
                html.append("</table></div>");
            }
            // The view and its values follow the # of the page's own address, which the server never sees.
            html.append("<script>var m = /^#\\/(\\w+)\\?(.*)$/.exec(location.hash), view = m && document.getElementById(m[1]);"
                    + "if (view) { view.hidden = false; m[2].split('&').forEach(function (p) { var kv = p.split('=');"
                    + " var cells = view.getElementsByClassName(kv[0]);"
                    + " for (var i = 0; i < cells.length; i++) cells[i].textContent = decodeURIComponent(kv[1]); }); }</script>");
        } else {
            LocalBackend.send(ex, 404, reply("404", "页面不存在").toString());
            return;
        }
        byte[] page = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        ex.sendResponseHeaders(200, page.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(page);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Seven-segment bits (a to g) of the digits 0 to 9, and each segment's rectangle in a 10x18 cell. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] SEGMENTS = {{1, 0, 8, 2}, {8, 1, 2, 8}, {8, 9, 2, 8}, {1, 16, 8, 2},
            {0, 9, 2, 8}, {0, 1, 2, 8}, {1, 8, 8, 2}};

    /** The captcha picture: its digits drawn as segments, twice the cell size. */
    private static byte[] captcha(String digits) throws IOException {
        BufferedImage image = new BufferedImage(28 * digits.length() + 8, 44, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1a4f8b));
        for (int i = 0; i < digits.length(); i++) {
            int bits = DIGITS[digits.charAt(i) - '0'];
            for (int seg = 0; seg < 7; seg++) {
                if ((bits >> seg & 1) == 1) {
                    int[] r = SEGMENTS[seg];
                    g.fillRect(6 + 28 * i + 2 * r[0], 4 + 2 * r[1], 2 * r[2], 2 * r[3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject reply(String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        return out;
    }

    /**
     * The SDK access token of a request (Authorization header or accessToken parameter). Its issuer,
     * the SDK auth service, is not rebuilt, so only its presence is checked.
     */
    private static String sdkToken(HttpExchange ex, Map<String, String> p) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null || token.trim().isEmpty()) {
            token = p.get("accessToken");
        }
        return token == null || token.trim().isEmpty() ? null : token;
    }

    /** The JSON body, decrypting it first when the client sent it SM4-encrypted. */
    private static JsonObject jsonBody(HttpExchange ex) throws IOException {
        String body = LocalBackend.body(ex).trim();
        if (!body.startsWith("{")) {
            body = sm4(false, body);
        }
        return GSON.fromJson(body, JsonObject.class);
    }

    static String sm3(String text) {
        byte[] in = text.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(in, 0, in.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return Hex.toHexString(out);
    }

    /** SM4-ECB with PKCS#7 under the shared key; cipher text in Base64. */
    static String sm4(boolean encrypt, String text) {
        try {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
            cipher.init(encrypt, new KeyParameter(SM4_KEY));
            byte[] in = encrypt ? text.getBytes(StandardCharsets.UTF_8) : Base64.getMimeDecoder().decode(text);
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            return encrypt ? Base64.getEncoder().encodeToString(java.util.Arrays.copyOf(out, n))
                    : new String(out, 0, n, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("SM4: " + e.getMessage(), e);
        }
    }

    private static String sha256(byte[] data) {
        try {
            return Hex.toHexString(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
