/*
 * Stand-in for the native offline POI search engine behind JniSearchHandle (library
 * SGGISSDK_OfflineSearch_v1_0_0), which is not available here. A Robolectric shadow, listed in
 * src/test/resources/robolectric.properties.
 * The engine keeps the merged offline POI data in the app's external "vmap" folder, where the app's
 * removal (cn.renrevan.offline.util.FileUtil.removeDataFile) deletes it: one folder per city, named by
 * its adcode (the name of the city's package "<adcode>.zip" without ".zip"), holding m3.ans (the file of
 * the POI data type, see NaviOffline.getCityFile), which is the package's poi.txt. Its first line is
 * "#<TAB>version<TAB>minLon,minLat,maxLon,maxLat" (the city's extent); every other line is one POI:
 * pid, name, alias, address, telephone, adcode, category code, category name, lon, lat, ids of the
 * roads it lies on (comma separated), separated by tabs. Searches: keyword in a city or everywhere,
 * around a point within a radius, nearest, along the roads of a route.
 */
package com.bririza.offline.search;

import com.bririza.offline.search.bean.OfflinePoi;
import com.bririza.offline.search.bean.OfflineSearchCondition;
import com.bririza.offline.search.bean.OfflineSearchMatchInfo;
import com.bririza.offline.search.bean.OfflineSearchResult;
import com.bririza.offline.search.bean.OfflineSearchUtils;
import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.offline.OfflineCityCodeInfo;
import com.renrevan.api.offline.search.offline.OfflineCountryRegionCode;
import com.renrevan.api.offline.search.offline.OfflineDataFileStatus;
import com.renrevan.api.offline.search.offline.OfflineDataFileType;
import com.renrevan.api.offline.search.offline.OfflineDataMergeResult;
import com.renrevan.api.offline.search.offline.OfflineDataMergeStatus;
import com.renrevan.api.offline.search.offline.OfflineDataOperation;
import com.renrevan.api.offline.search.offline.OfflineDataVersionInfo;
import com.renrevan.api.offline.search.offline.OfflineObserver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@Implements(value = JniSearchHandle.class, isInAndroidSdk = false)
public class ShadowJniSearchHandle {

    static final String POI_FILE = "poi.txt";
    private static final String DATA_FILE = "m3.ans";
    private static final int UNSET = OfflineSearchUtils.DEFAULT_INT_VALUE_1000;
    private static final double EARTH_RADIUS = 6378137.0;

    private static OfflineObserver observer;

    /** One city's data: its adcode, version, extent and POIs with their road ids. */
    private static final class City {
        int adcode;
        String version = "";
        double[] bbox;
        final List<OfflinePoi> pois = new ArrayList<>();
        final List<long[]> roads = new ArrayList<>();
    }

    @Implementation
    protected static void nativeInitParam(String rootPath, String configContent, String offlineVmap,
                                          String p3dCrossDbPath, OfflineObserver offlineObserver) {
        observer = offlineObserver;
    }

    @Implementation
    protected static OfflineSearchResult nativeMakeRequest(OfflineSearchCondition cond) {
        OfflineSearchResult result = new OfflineSearchResult();
        List<City> cities = cities(cond.locatedAdminCode); // none: an empty result
        // Both reference coordinates must be set; if either is UNSET every hit gets distance 0 and
        // the radius filter is skipped.
        boolean hasRef = cond.referenceCoord_lat != UNSET && cond.referenceCoord_lon != UNSET;
        String keyword = cond.keyword == null ? "" : cond.keyword.trim().toLowerCase();
        List<Object[]> hits = new ArrayList<>(); // {poi, distance, match position}
        for (City city : cities) {
            for (int i = 0; i < city.pois.size(); i++) {
                OfflinePoi poi = city.pois.get(i);
                int position = match(poi, keyword);
                if (position < 0 || (cond.searchType == OfflineSearchUtils.SearchTypeOnRoute
                        && !onRoute(city.roads.get(i), cond.guideRoads, cond.guideRoadSize))) {
                    continue;
                }
                int distance = hasRef ? (int) Math.round(distance(cond.referenceCoord_lat, cond.referenceCoord_lon,
                        poi.locatedCoord_lat, poi.locatedCoord_lon)) : 0;
                if (cond.searchType == OfflineSearchUtils.SearchTypeAround && hasRef
                        && cond.aroundRadius > 0 && distance > cond.aroundRadius) {
                    continue;
                }
                hits.add(new Object[]{poi, distance, position});
            }
        }
        Comparator<Object[]> byDistance = Comparator.comparingInt(h -> (int) h[1]);
        Comparator<Object[]> byMatch = Comparator.comparingInt(h -> (int) h[2]);
        boolean spatial = cond.searchType == OfflineSearchUtils.SearchTypeAround
                || cond.searchType == OfflineSearchUtils.SearchTypeNearest;
        // Around and nearest searches sort by distance only; the others sort by where the keyword
        // matched (name first), then by distance. An empty keyword matches every POI at position
        // 0.
        hits.sort(spatial ? byDistance : byMatch.thenComparing(byDistance));
        // count holds all hits before the cut to resultMaxCount; a negative maximum returns no
        // POIs but keeps the count.
        result.count = hits.size();
        for (Object[] hit : hits.subList(0, Math.min(hits.size(), Math.max(cond.resultMaxCount, 0)))) {
            OfflineSearchMatchInfo info = new OfflineSearchMatchInfo();
            info.distance = (int) hit[1];
            info.matchPosition = (int) hit[2];
            result.pois.add((OfflinePoi) hit[0]);
            result.searchMatchInfos.add(info);
        }
        return result;
    }

    @Implementation
    protected void nativeDestroyAll() {
        observer = null;
    }

    @Implementation
    protected OfflineDataVersionInfo nativeGetDataVersionInfo(OfflineCityCodeInfo info, int fileType) {
        OfflineDataVersionInfo out = new OfflineDataVersionInfo();
        set(out, "cityCodeInfo", info);
        set(out, "fileType", fileType);
        if (fileType != OfflineDataFileType.CoreOfflineDataFileTypePOI) {
            set(out, "status", OfflineDataFileStatus.Unknown);
            return out;
        }
        // A city is present only when its folder's m3.ans reads; the version then comes from the
        // "#" header line.
        City city = info == null ? null : load(new File(dataDir(), String.valueOf(info.getCityAdCode())));
        set(out, "status", city == null ? OfflineDataFileStatus.Absent : OfflineDataFileStatus.Exist);
        set(out, "dataVersion", city == null ? "" : city.version);
        return out;
    }

    @Implementation
    protected OfflineCityCodeInfo[] nativeGetPointCityCodeInfo(double lat, double lon) {
        List<OfflineCityCodeInfo> out = new ArrayList<>();
        for (City city : cities(UNSET)) {
            double[] b = city.bbox;
            if (b != null && lon >= b[0] && lat >= b[1] && lon <= b[2] && lat <= b[3]) {
                OfflineCityCodeInfo info = new OfflineCityCodeInfo();
                info.setCountryRegionCode(OfflineCountryRegionCode.CHN);
                info.setCityAdCode(city.adcode);
                out.add(info);
            }
        }
        return out.toArray(new OfflineCityCodeInfo[0]);
    }

    /** Unpacks a city's POI package (the downloaded "<adcode>.zip") into the city's folder. */
    @Implementation
    protected OfflineDataMergeResult nativeOfflineDataMerge(int dataType, String fileName) {
        OfflineDataMergeResult result = new OfflineDataMergeResult();
        File zip = new File(fileName == null ? "" : fileName);
        String name = zip.getName().replace(".zip", "");
        File dir = new File(dataDir(), name);
        // The package is unpacked into .merge/<name> first, so a failed merge leaves the city's
        // current data as it was; fail deletes the staging folder.
        File staged = new File(new File(dataDir(), ".merge"), name);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            staged.mkdirs();
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().equals(POI_FILE)) {
                    Files.copy(in, new File(staged, DATA_FILE).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Checked after extraction: a package without poi.txt leaves no m3.ans, so load gives
            // null and the merge ends with CityInfoError, as does any dataType other than POI.
            if (dataType != OfflineDataFileType.CoreOfflineDataFileTypePOI || load(staged) == null) {
                return fail(result, OfflineDataMergeStatus.CityInfoError, "no POI data of a city in " + fileName, staged);
            }
            dir.mkdirs();
            if (!new File(staged, DATA_FILE).renameTo(new File(dir, DATA_FILE))) {
                return fail(result, OfflineDataMergeStatus.ReNameError, "cannot rename " + staged, staged);
            }
            delete(staged);
            result.setMergeStatus(OfflineDataMergeStatus.Success);
        } catch (IOException e) {
            return fail(result, OfflineDataMergeStatus.DataError, fileName + ": " + e, staged);
        }
        return result;
    }

    /** The data is read at each request, so the operation (the caller's file change) takes effect at once. */
    @Implementation
    protected boolean nativeOfflineDataUpdate(int dataType, int fileAction, OfflineDataOperation ope) {
        if (ope != null) {
            ope.operate();
        }
        return true;
    }

    private static OfflineDataMergeResult fail(OfflineDataMergeResult result, int status, String msg, File staged) {
        delete(staged);
        result.setMergeStatus(status);
        result.setErrorMsg(msg);
        if (observer != null) {
            observer.onDataMergeErrorDebugMsg(msg);
        }
        return result;
    }

    /** The cities with data: the one of the admin code (itself, its city or its province), or all. */
    private static List<City> cities(int adminCode) {
        List<City> out = new ArrayList<>();
        if (adminCode != UNSET) {
            // Tries the code itself, then its city and province prefixes, keeping the first with
            // data: 110105 tries 110105, 110100, then 110000.
            for (int code : new int[]{adminCode, adminCode / 100 * 100, adminCode / 10000 * 10000}) {
                City city = load(new File(dataDir(), String.valueOf(code)));
                if (city != null) {
                    out.add(city);
                    break;
                }
            }
            return out;
        }
        File[] dirs = dataDir().listFiles(File::isDirectory);
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            City city = load(dirs[i]);
            if (city != null) {
                out.add(city);
            }
        }
        return out;
    }

    /** A city's data, or null when the folder has none; a line that does not read is reported and skipped. */
    private static City load(File dir) {
        File file = new File(dir, DATA_FILE);
        // Only folders named by digits count, which also skips the .merge staging folder when all
        // cities are listed.
        if (!dir.getName().matches("\\d+") || !file.isFile()) {
            return null;
        }
        City city = new City();
        city.adcode = Integer.parseInt(dir.getName());
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t", -1);
                try {
                    if (f[0].equals("#")) {
                        city.version = f[1];
                        city.bbox = Arrays.stream(f[2].split(",")).mapToDouble(Double::parseDouble).toArray();
                    } else if (!line.isEmpty()) {
                        city.pois.add(poi(f));
                        city.roads.add(f.length > 10 && !f[10].isEmpty()
                                ? Arrays.stream(f[10].split(",")).mapToLong(Long::parseLong).toArray() : new long[0]);
                    }
                } catch (RuntimeException e) {
                    dataError();
                }
            }
        } catch (IOException e) {
            dataError();
            return null;
        }
        return city;
    }

    private static File dataDir() {
        return RuntimeEnvironment.getApplication().getExternalFilesDir("vmap");
    }

    private static OfflinePoi poi(String[] f) {
        OfflinePoi poi = new OfflinePoi();
        poi.pid = f[0];
        poi.name = f[1];
        poi.alias = f[2];
        poi.address = f[3];
        poi.telephone = f[4];
        poi.adminCode = Integer.parseInt(f[5]);
        poi.categoryCode = Integer.parseInt(f[6]);
        poi.categoryName = f[7];
        // Degrees become microdegrees truncated toward zero (116.5 gives 116500000); the located
        // and navigational positions are set equal.
        poi.locatedCoord_lon = poi.navigationalCoord_lon = (int) (Double.parseDouble(f[8]) * 1E6);
        poi.locatedCoord_lat = poi.navigationalCoord_lat = (int) (Double.parseDouble(f[9]) * 1E6);
        return poi;
    }

    private static void dataError() {
        if (observer != null) {
            observer.onDataError(SGGISException.CODE_SEARCHSTATUSERRDATA, OfflineDataFileType.CoreOfflineDataFileTypePOI);
        }
    }

    /** Where the keyword stands: 0 in the name, 1 in the alias, 2 in the category, 3 in the address; -1 nowhere. */
    private static int match(OfflinePoi poi, String keyword) {
        String[] fields = {poi.name, poi.alias, poi.categoryName, poi.address};
        for (int i = 0; i < fields.length; i++) {
            // Fields are tried in this order, so a keyword found in both the name and the address
            // gives 0.
            if (fields[i].toLowerCase().contains(keyword)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean onRoute(long[] poiRoads, long[] guideRoads, int size) {
        // Only the first size guide roads count; no guide roads, a size of 0 or a POI without road
        // ids means not on the route.
        for (int i = 0; guideRoads != null && i < Math.min(size, guideRoads.length); i++) {
            for (long road : poiRoads) {
                if (road == guideRoads[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Great-circle metres between two points given in microdegrees. */
    private static double distance(int lat1, int lon1, int lat2, int lon2) {
        double p1 = Math.toRadians(lat1 / 1E6);
        double p2 = Math.toRadians(lat2 / 1E6);
        double dp = p2 - p1;
        double dl = Math.toRadians((lon2 - lon1) / 1E6);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /** Fills a field as the native binding does. */
    private static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
