/*
 * Static converters that copy fields between the search SDK's tips, POIs, full-text and offline
 * results, GeoJSON features, history rows and AddressItem. An AddressItem gets the POI id as both
 * id and poiId and the address text as both formatAddress and address, and addressItemToPoiItem
 * reads them back. Result pages hold ten items, and the page count in each PoiResult comes from
 * the total or, for offline results, from whether the page is full. The number parsing for history
 * points and full-text locations and counts throws on malformed text rather than skipping it.
 */
package com.obrinor.search.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.help.Tip;
import cn.renrevan.api.services.poisearch.FtsResult;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.offline.search.poisearch.OfflinePoiItem;
import cn.renrevan.offline.search.poisearch.OfflinePoiResult;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.SearchHistoryInfo;
import com.obrinor.search.bean.HistoryBean;
import com.obrinor.search.bean.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions between the search results (tips, POIs, map features, history rows) and the
 * AddressItem that the detail and route screens take.
 */
public class SearchUtils {
    /**
     * The same page size as SearchModuleUtils uses for its queries.
     */
    private static final int PAGE_SIZE = 10;

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static AddressItem tipToAddressItem(Tip tip) {
        AddressItem item = new AddressItem();
        // The tip's POI id serves as both the id and the POI id.
        item.setId(tip.getPoiID());
        item.setPoiId(tip.getPoiID());
        item.setFeatureName(tip.getName());
        item.setFormatAddress(tip.getAddress());
        item.setAddress(tip.getAddress());
        item.setAdCode(tip.getAdcode());
        item.setDistrict(tip.getDistrict());
        item.setTypeCode(tip.getTypeCode());
        // A tip with no point leaves the coordinates at AddressItem's defaults.
        if (tip.getPoint() != null) {
            item.setLatitude(tip.getPoint().getLatitude());
            item.setLongitude(tip.getPoint().getLongitude());
        }
        return item;
    }

    public static AddressItem poiItemToAddressItem(PoiItem poiItem) {
        AddressItem item = new AddressItem();
        item.setId(poiItem.getPoiId());
        item.setPoiId(poiItem.getPoiId());
        item.setFeatureName(poiItem.getTitle());
        // The snippet is the POI's address text and fills both address fields.
        item.setFormatAddress(poiItem.getSnippet());
        item.setAddress(poiItem.getSnippet());
        item.setAdCode(poiItem.getAdCode());
        item.setDistrict(poiItem.getAdName());
        item.setTypeCode(poiItem.getTypeCode());
        if (poiItem.getLatLonPoint() != null) {
            item.setLatitude(poiItem.getLatLonPoint().getLatitude());
            item.setLongitude(poiItem.getLatLonPoint().getLongitude());
        }
        return item;
    }

    public static PoiItem addressItemToPoiItem(AddressItem item) {
        // formatAddress wins whenever it is not null, even when empty; address is only the
        // fallback.
        String address = item.getFormatAddress() != null ? item.getFormatAddress() : item.getAddress();
        PoiItem poiItem = new PoiItem(item.getPoiId(), new LatLonPoint(item.getLatitude(), item.getLongitude()),
                item.getFeatureName(), address);
        poiItem.setAdCode(item.getAdCode());
        poiItem.setAdName(item.getDistrict());
        poiItem.setTypeCode(item.getTypeCode());
        return poiItem;
    }

    /**
     * A history row's place: its feature is a tip as JSON, or "lat,lon" for a point picked on the
     * map.
     */
    public static AddressItem infoToAddressItem(SearchHistoryInfo info) {
        AddressItem item;
        try {
            // The feature is first read as Tip JSON; any runtime failure of that read or
            // conversion falls back to "lat,lon" text.
            item = tipToAddressItem(new Gson().fromJson(info.getFeature(), Tip.class));
        } catch (RuntimeException e) {
            item = new AddressItem();
            // Example: "31.2,121.5" fails as JSON, then gives latitude 31.2 and longitude 121.5.
            String[] split = info.getFeature().split(",");
            item.setLatitude(Double.parseDouble(split[0]));
            item.setLongitude(Double.parseDouble(split[1]));
        }
        // The name and address always come from the history row, replacing whatever the tip held.
        item.setFeatureName(info.getName());
        item.setFormatAddress(info.getAddress());
        item.setAddress(info.getAddress());
        return item;
    }

    public static AddressItem histroyBeanToAddressItem(HistoryBean bean) {
        AddressItem item = new AddressItem();
        item.setId(bean.getOid());
        item.setPoiId(bean.getOid());
        item.setFeatureName(bean.getKeyword());
        item.setFormatAddress(bean.getAddress());
        item.setAddress(bean.getAddress());
        // The equipment kind sbzlx is stored as the type code.
        item.setTypeCode(bean.getSbzlx());
        if (bean.getPostion() != null) {
            item.setLatitude(bean.getPostion().getLatitude());
            item.setLongitude(bean.getPostion().getLongitude());
        }
        return item;
    }

    /**
     * The POI as a map feature: "name", "address" and "poiid", or for equipment "sbmc" and "oid".
     */
    public static Feature poiItemToFeature(PoiItem poiItem, boolean isEnergy) {
        // The POI must have a point, and the GeoJSON point takes longitude before latitude.
        LatLonPoint p = poiItem.getLatLonPoint();
        JsonObject properties = new JsonObject();
        // Equipment features get no address property.
        if (isEnergy) {
            properties.addProperty("sbmc", poiItem.getTitle());
            properties.addProperty("oid", poiItem.getPoiId());
        } else {
            properties.addProperty("name", poiItem.getTitle());
            properties.addProperty("address", poiItem.getSnippet());
            properties.addProperty("poiid", poiItem.getPoiId());
        }
        return Feature.fromGeometry(Point.fromLngLat(p.getLongitude(), p.getLatitude()), properties);
    }

    public static PoiItem featureToPoiItem(Feature feature) {
        Point point = (Point) feature.geometry();
        // Equipment is recognised only by an sbmc property, the key poiItemToFeature writes for
        // it.
        boolean isEnergy = feature.getProperty("sbmc") != null;
        // Equipment features have no address, so their address comes back null.
        PoiItem poiItem = new PoiItem(text(feature, isEnergy ? "oid" : "poiid"),
                new LatLonPoint(point.latitude(), point.longitude()),
                text(feature, isEnergy ? "sbmc" : "name"), text(feature, "address"));
        return poiItem;
    }

    /**
     * A full-text result as a page of POIs; the page count follows from the total at ten a page.
     */
    public static PoiResult FtsResultToPoiResult(FtsResult ftsResult) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        if (ftsResult.getPois() != null) {
            for (FtsResult.Poi poi : ftsResult.getPois()) {
                // The location text is "lng,lat": "121.5,31.2" gives latitude 31.2 and longitude
                // 121.5.
                String[] lngLat = poi.getLocation().split(",");
                PoiItem item = new PoiItem(poi.getId(), new LatLonPoint(Double.parseDouble(lngLat[1]),
                        Double.parseDouble(lngLat[0])), poi.getName(), poi.getAddress());
                item.setTypeDes(poi.getType());
                item.setTypeCode(poi.getTypecode());
                item.setCityName(poi.getCityname());
                item.setAdName(poi.getAdname());
                item.setAdCode(poi.getAdcode());
                item.setTel(poi.getTel());
                if (!TextUtils.isEmpty(poi.getDistance())) {
                    // The distance text may have decimals; it is parsed as a double and truncated,
                    // so "123.9" gives 123.
                    item.setDistance((int) Double.parseDouble(poi.getDistance()));
                }
                pois.add(item);
            }
        }
        // Without a count, the items on this page are taken as the whole total.
        int count = TextUtils.isEmpty(ftsResult.getCount()) ? pois.size() : Integer.parseInt(ftsResult.getCount());
        // Ceiling division: 25 results give (25 + 9) / 10 = 3 pages, and 0 results give 0.
        return new PoiResult((count + PAGE_SIZE - 1) / PAGE_SIZE, pois);
    }

    /**
     * Page pageNum of an offline result: the offline search has no paging and returns every hit
     * up to the end of that page. A full page means there may be another one.
     */
    public static PoiResult offlinePoiResultToPoiResult(int pageNum, OfflinePoiResult result) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        // A null result or list gives an empty page.
        List<OfflinePoiItem> items = result == null || result.getPois() == null
                ? new ArrayList<OfflinePoiItem>() : result.getPois();
        // Page 2 takes items 10 to 19, and with 15 hits it takes items 10 to 14.
        for (int i = (pageNum - 1) * PAGE_SIZE; i < items.size() && i < pageNum * PAGE_SIZE; i++) {
            pois.add(offlinePoiItemToPoiItem(items.get(i)));
        }
        // With 15 hits on page 2, 15 < 20 so the count stays 2 and this is the last page; 20 hits
        // give 3, so a next page is offered even if it turns out empty.
        return new PoiResult(items.size() >= pageNum * PAGE_SIZE ? pageNum + 1 : pageNum, pois);
    }

    /**
     * Every offline hit becomes a tip, with no paging.
     */
    public static List<Tip> offlinePoiResultToTips(OfflinePoiResult result) {
        List<Tip> tips = new ArrayList<>();
        if (result == null || result.getPois() == null) {
            return tips;
        }
        for (OfflinePoiItem item : result.getPois()) {
            Tip tip = new Tip();
            tip.setID(item.getPoiId());
            tip.setName(item.getTitle());
            tip.setAddress(item.getSnippet());
            tip.setAdcode(item.getAdCode());
            tip.setTypeCode(item.getTypeCode());
            if (item.getLatLonPoint() != null) {
                // The tip gets a new LatLonPoint built from the offline point's coordinates; with
                // no point, none is set.
                tip.setPostion(new LatLonPoint(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()));
            }
            tips.add(tip);
        }
        return tips;
    }

    private static PoiItem offlinePoiItemToPoiItem(OfflinePoiItem item) {
        // A missing point stays null in the PoiItem.
        LatLonPoint point = item.getLatLonPoint() == null ? null
                : new LatLonPoint(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
        PoiItem poiItem = new PoiItem(item.getPoiId(), point, item.getTitle(), item.getSnippet());
        poiItem.setAdCode(item.getAdCode());
        poiItem.setDistance(item.getDistance());
        poiItem.setTel(item.getTel());
        poiItem.setTypeCode(item.getTypeCode());
        poiItem.setTypeDes(item.getTypeDes());
        return poiItem;
    }

    private static String text(Feature feature, String key) {
        JsonElement value = feature.getProperty(key);
        // A missing key or a JSON null gives null; numbers come back as their text.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
