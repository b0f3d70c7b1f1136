/*
 * Stand-in for the navigation SDK's cloud configuration server (part "navi"):
 * GET /navi/v1/config?key=&product=&version=&sections=11K;14P;... answers the asked sections (all
 * of them when none are named) from stubs/server/data/navi-config.json, leaving out codes it does
 * not hold, with the exception-log flag. A request without the SDK key gets code 10001.
 * POST /navi/v1/log takes an upload of the full-link log and answers how many lines it held.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

final class NaviEndpoints {

    private NaviEndpoints() {
    }

    static void register() {
        LocalBackend.route("/navi/v1/config", NaviEndpoints::config);
        LocalBackend.route("/navi/v1/log", NaviEndpoints::log);
    }

    private static void config(HttpExchange ex) throws IOException {
        Map<String, String> params = LocalBackend.params(ex);
        String key = params.get("key");
        if (key == null || key.isEmpty()) {
            LocalBackend.send(ex, 200, "{\"code\":10001,\"message\":\"key missing\"}");
            return;
        }
        JsonObject config = JsonParser.parseString(LocalBackend.data("navi-config.json")).getAsJsonObject();
        JsonObject all = config.getAsJsonObject("sections");
        JsonObject data = new JsonObject();
        String sections = params.get("sections");
        if (sections == null) {
            data = all;
        } else {
            for (String code : sections.split(";")) {
                if (all.has(code.trim())) {
                    data.add(code.trim(), all.get(code.trim()));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.add("exceptionLogUpdate", config.get("exceptionLogUpdate"));
        out.add("data", data);
        LocalBackend.send(ex, 200, out.toString());
    }

    private static void log(HttpExchange ex) throws IOException {
        String body = LocalBackend.body(ex);
        long lines = body.lines().filter(l -> !l.isEmpty()).count();
        LocalBackend.send(ex, 200, "{\"code\":0,\"lines\":" + lines + "}");
    }
}
