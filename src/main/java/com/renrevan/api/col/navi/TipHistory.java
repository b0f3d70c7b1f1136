/*
 * Holds a list of tips and converts it to and from a JSON array of objects with id, name and
 * optional lat and lng, keeping the list order both ways.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.navi.model.search.LatLonPoint;
import com.renrevan.api.navi.model.search.Tip;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedList;

/**
 * The recent picks of the route search page, newest first; SharedPrefs keeps them as JSON.
 */
public final class TipHistory {
    private LinkedList<Tip> tips = new LinkedList<Tip>();

    public LinkedList<Tip> getTips() {
        return tips;
    }

    public void setTips(LinkedList<Tip> tips) {
        this.tips = tips;
    }

    String toJson() {
        JSONArray array = new JSONArray();
        try {
            for (Tip tip : tips) {
                JSONObject item = new JSONObject();
                item.put("id", tip.getPoiID());
                item.put("name", tip.getName());
                // Coordinates are written only when the tip has a point; fromJson checks only lat
                // to decide whether to rebuild it.
                if (tip.getPoint() != null) {
                    item.put("lat", tip.getPoint().getLatitude());
                    item.put("lng", tip.getPoint().getLongitude());
                }
                array.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }

    /** Null for a missing or unreadable text. */
    static TipHistory fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            TipHistory history = new TipHistory();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // A tip without lat gets a null point; one with lat but no lng throws, and the
                // whole history comes back as null.
                LatLonPoint point = item.has("lat") ? new LatLonPoint(item.getDouble("lat"), item.getDouble("lng")) : null;
                history.tips.add(new Tip(item.optString("id"), item.optString("name"), point));
            }
            return history;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
