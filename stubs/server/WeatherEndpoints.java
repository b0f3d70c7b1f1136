/*
 * Stand-in for the weather servers (part "weather"): the city weather API of the weather data layer
 * (GET /weather/v1/aegis/cityWeather?cityIds=), the meteorology layer descriptions
 * (GET /weather/v1/{layer}.json), the environment (air quality) layers
 * (GET /weather/v1/aegis/getWeatherData?varName=) and the thematic map styles
 * (GET /styles/v1/aegis/Thematic_{layer}). Answers come from stubs/server/data/weather-cities.json
 * and weather-layers.json, the request and the clock: unknown cities are left out, unknown layers
 * get a 404.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes four path prefixes and rereads the data files on every request, so the replies follow
 * edits to those files. For city weather, each requested id is matched in order against the
 * cities, and a repeated id gives a repeated entry. The felt temperature moves one degree for
 * every 25 points of humidity away from 50: downward below 15 degrees, upward otherwise, and
 * humidity over 100 leaves it unchanged (20 degrees at 75 gives 21). The air-quality rank is one
 * plus the number of cities with a strictly lower AQI, so ties share a rank. The level is the
 * first threshold the AQI does not exceed. Forecast dates start today and advance one day per
 * entry. The image-layer times step forward from 02:00 today for meteorology, or back from the
 * current hour for the environment layers. A meteorology layer without a step gives a single image
 * for the current hour. Thematic styles colour features by a match on their "level" and make any
 * unmatched level transparent.
 */
final class WeatherEndpoints {

    private WeatherEndpoints() {
    }

    static void register() {
        LocalBackend.route("/weather/v1/aegis/cityWeather", WeatherEndpoints::cityWeather);
        LocalBackend.route("/weather/v1/aegis/getWeatherData", WeatherEndpoints::environment);
        LocalBackend.route("/weather/v1/", WeatherEndpoints::meteorology);
        LocalBackend.route("/styles/v1/aegis/Thematic_", WeatherEndpoints::thematic);
    }

    private static JsonObject data(String name) throws IOException {
        return JsonParser.parseString(LocalBackend.data(name)).getAsJsonObject();
    }

    private static String base(HttpExchange ex) {
        return "http://" + ex.getRequestHeaders().getFirst("Host");
    }

    // ---- city weather

    private static void cityWeather(HttpExchange ex) throws IOException {
        String ids = LocalBackend.params(ex).get("cityIds");
        if (ids == null || ids.isEmpty()) {
            LocalBackend.send(ex, 400, "{\"code\":400,\"message\":\"cityIds missing\"}");
            return;
        }
        JsonArray cities = data("weather-cities.json").getAsJsonArray("cities");
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            for (JsonElement e : cities) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                    out.add(weather(e.getAsJsonObject(), cities));
                }
            }
        }
        LocalBackend.send(ex, 200, out.toString());
    }

    private static JsonObject weather(JsonObject c, JsonArray all) {
        int temp = c.get("temp").getAsInt();
        double humidity = c.get("humidity").getAsDouble();
        String now = c.get("weather").getAsString();
        JsonObject live = new JsonObject();
        live.addProperty("weather", now);
        live.addProperty("temp", String.valueOf(temp));
        // Damp air feels colder in the cold and hotter in the heat.
        int feels = humidity > 100 ? temp : temp + (int) Math.round((humidity - 50) / 25.0 * (temp < 15 ? -1 : 1));
        live.addProperty("feelsTemperature", String.valueOf(feels));
        live.addProperty("humidity", String.valueOf(humidity));
        live.addProperty("rain", c.get("rain").getAsString());
        live.addProperty("time", System.currentTimeMillis());

        int aqi = c.get("aqi").getAsInt();
        int rank = 1;
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("aqi").getAsInt() < aqi) {
                rank++;
            }
        }
        String[][] levels = {{"50", "优", "空气很好，可以外出活动"}, {"100", "良", "空气尚可，极少数敏感人群应减少外出"},
                {"150", "轻度污染", "敏感人群减少户外运动"}, {"200", "中度污染", "减少户外运动"},
                {"300", "重度污染", "避免户外运动"}, {"100000", "严重污染", "停止户外运动"}};
        String[] level = levels[0];
        for (String[] l : levels) {
            level = l;
            if (aqi <= Integer.parseInt(l[0])) {
                break;
            }
        }
        JsonObject air = new JsonObject();
        air.addProperty("aqi", aqi);
        air.addProperty("quality", level[1]);
        air.addProperty("advice", level[2]);
        air.addProperty("cityRank", "空气质量排名 " + rank + "/" + all.size());
        air.addProperty("primary", c.get("primary").getAsString());

        JsonArray forecasts = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar date = Calendar.getInstance();
        for (JsonElement e : c.getAsJsonArray("forecast")) {
            JsonArray f = e.getAsJsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("date", day.format(date.getTime()));
            o.addProperty("weather", f.get(0).getAsString());
            o.addProperty("tempMin", f.get(1).getAsString());
            o.addProperty("tempMax", f.get(2).getAsString());
            o.addProperty("uv", f.get(3).getAsString());
            o.addProperty("pop", f.get(4).getAsString());
            o.addProperty("visibility", f.get(5).getAsString());
            forecasts.add(o);
            date.add(Calendar.DAY_OF_MONTH, 1);
        }

        JsonArray indexes = new JsonArray();
        String dress = temp < 0 ? "寒冷" : temp < 10 ? "冷" : temp < 20 ? "较舒适" : "热";
        indexes.add(index("穿衣", dress, temp < 10 ? "建议穿棉衣、羽绒服等保暖衣物" : "建议穿薄外套或长袖衫"));
        boolean wet = now.contains("雨") || now.contains("雪");
        indexes.add(index("运动", wet || aqi > 150 ? "较不宜" : "适宜", wet ? "有降水，建议室内运动" : aqi > 150 ? "空气较差，建议室内运动" : "天气较好，适宜户外运动"));
        int uv = Integer.parseInt(forecasts.get(0).getAsJsonObject().get("uv").getAsString());
        indexes.add(index("紫外线", uv <= 2 ? "弱" : uv <= 4 ? "中等" : "强", uv <= 2 ? "无需特别防护" : "外出请涂防晒霜"));
        boolean rainSoon = false;
        for (JsonElement e : c.getAsJsonArray("forecast")) {
            rainSoon |= e.getAsJsonArray().get(0).getAsString().contains("雨");
        }
        indexes.add(index("洗车", rainSoon ? "不宜" : "适宜", rainSoon ? "未来几天有雨，不宜洗车" : "未来几天无雨，适宜洗车"));

        JsonObject w = new JsonObject();
        w.addProperty("cityId", c.get("id").getAsString());
        w.addProperty("cityName", c.get("name").getAsString());
        w.addProperty("lat", c.get("lat").getAsDouble());
        w.addProperty("lon", c.get("lon").getAsDouble());
        w.add("weatherLive", live);
        w.add("airQualityLive", air);
        w.add("weatherForecasts", forecasts);
        w.add("lifeIndexes", indexes);
        return w;
    }

    private static JsonObject index(String name, String index, String details) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("index", index);
        o.addProperty("details", details);
        return o;
    }

    // ---- image layers

    /** The image times of a layer: every step hours from 02:00 (forecast) or back from now (others). */
    private static List<Date> times(JsonObject layer, boolean forecast) {
        List<Date> out = new ArrayList<>();
        int step = layer.get("step").getAsInt();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        if (forecast) {
            c.set(Calendar.HOUR_OF_DAY, 2);
        }
        for (int h = 0; h < layer.get("hours").getAsInt(); h += step) {
            out.add(c.getTime());
            c.add(Calendar.HOUR_OF_DAY, forecast ? step : -step);
        }
        return out;
    }

    private static JsonArray rules(JsonObject layer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : layer.getAsJsonArray("rules")) {
            JsonArray r = e.getAsJsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("rule", r.get(0).getAsString());
            o.addProperty("color", r.get(1).getAsString());
            if (r.size() > 2) {
                o.addProperty("note", r.get(2).getAsString());
            }
            out.add(o);
        }
        return out;
    }

    private static void meteorology(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring("/weather/v1/".length()).replace(".json", "");
        JsonObject all = data("weather-layers.json");
        JsonObject layer = all.getAsJsonObject("meteorology").getAsJsonObject(name);
        if (layer == null) {
            LocalBackend.send(ex, 404, "{\"code\":404,\"message\":\"no layer " + name + "\"}");
            return;
        }
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        JsonObject out = new JsonObject();
        out.addProperty("name", layer.get("name").getAsString());
        out.addProperty("unit", layer.get("unit").getAsString());
        out.add("bounds", all.get("bounds"));
        out.add("ruleList", rules(layer));
        String png = base(ex) + "/weather/v1/png/" + name + "/" + name + "_";
        if (layer.has("step")) {
            JsonArray list = new JsonArray();
            for (Date t : times(layer, true)) {
                JsonObject o = new JsonObject();
                o.addProperty("datetime", stamp.format(t));
                o.addProperty("url", png + stamp.format(t) + ".png");
                list.add(o);
            }
            out.add("pngList", list);
            out.addProperty("pngNum", String.valueOf(list.size()));
            out.addProperty("datetime", list.get(0).getAsJsonObject().get("datetime").getAsString());
        } else {
            String now = new SimpleDateFormat("yyyyMMddHH", Locale.CHINA).format(new Date()) + "00";
            out.addProperty("datetime", now);
            out.addProperty("url", png + now + ".png");
        }
        LocalBackend.send(ex, 200, out.toString());
    }

    private static void environment(HttpExchange ex) throws IOException {
        Map<String, String> params = LocalBackend.params(ex);
        String varName = params.getOrDefault("varName", "");
        JsonObject all = data("weather-layers.json");
        JsonObject layer = all.getAsJsonObject("environment").getAsJsonObject(varName);
        if (layer == null) {
            LocalBackend.send(ex, 404, "{\"code\":404,\"message\":\"no layer " + varName + "\"}");
            return;
        }
        String name = layer.get("name").getAsString();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
        JsonArray list = new JsonArray();
        List<Date> times = times(layer, false);
        for (Date t : times) {
            JsonObject o = new JsonObject();
            o.addProperty("datetime", stamp.format(t));
            // The image path is .../{name}/{day}/{name}_{time}.png, the form the app rebuilds for another time.
            o.addProperty("url", base(ex) + "/weather/v1/png/" + name + "/" + day.format(t) + "/" + name + "_" + stamp.format(t) + ".png");
            list.add(o);
        }
        JsonObject value = new JsonObject();
        value.addProperty("name", name);
        value.addProperty("unit", layer.get("unit").getAsString());
        value.addProperty("datetime", stamp.format(times.get(0)));
        value.addProperty("firstone", stamp.format(times.get(times.size() - 1)));
        value.add("bounds", all.get("bounds"));
        value.add("ruleList", rules(layer));
        value.add("pngList", list);
        JsonObject out = new JsonObject();
        out.add("resultValue", value);
        LocalBackend.send(ex, 200, out.toString());
    }

    // ---- thematic styles

    private static void thematic(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/styles/v1/aegis/Thematic_".length());
        JsonObject theme = data("weather-layers.json").getAsJsonObject("thematic").getAsJsonObject(name);
        if (theme == null) {
            LocalBackend.send(ex, 404, "{\"code\":404,\"message\":\"no thematic style " + name + "\"}");
            return;
        }
        String id = "Thematic_" + name;
        JsonArray items = new JsonArray();
        JsonArray stops = new JsonArray();
        stops.add("match");
        JsonArray get = new JsonArray();
        get.add("get");
        get.add("level");
        stops.add(get);
        for (JsonElement e : theme.getAsJsonArray("items")) {
            JsonObject item = new JsonObject();
            item.addProperty("name", e.getAsJsonArray().get(0).getAsString());
            item.addProperty("color", e.getAsJsonArray().get(1).getAsString());
            items.add(item);
            stops.add(item.get("name"));
            stops.add(item.get("color"));
        }
        stops.add("rgba(0,0,0,0)");
        JsonObject legend = new JsonObject();
        legend.addProperty("legend_name", theme.get("legend").getAsString());
        legend.add("legend_items", items);
        JsonObject metadata = new JsonObject();
        metadata.add("legend", legend);
        JsonObject source = new JsonObject();
        source.addProperty("type", "vector");
        source.addProperty("url", base(ex) + "/v1/aegis." + id + ".json");
        JsonObject sources = new JsonObject();
        sources.add(id, source);
        JsonObject paint = new JsonObject();
        paint.add("fill-color", stops);
        paint.addProperty("fill-opacity", 0.6);
        JsonObject fill = new JsonObject();
        fill.addProperty("id", id + "_fill");
        fill.addProperty("type", "fill");
        fill.addProperty("source", id);
        fill.addProperty("source-layer", name);
        fill.add("paint", paint);
        JsonArray layers = new JsonArray();
        layers.add(fill);
        JsonObject style = new JsonObject();
        style.addProperty("version", 8);
        style.addProperty("id", id);
        style.addProperty("owner", "aegis");
        style.add("metadata", metadata);
        style.add("sources", sources);
        style.add("layers", layers);
        LocalBackend.send(ex, 200, style.toString());
    }
}
