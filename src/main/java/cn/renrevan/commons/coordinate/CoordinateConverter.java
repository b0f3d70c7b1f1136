/*
 * Converts coordinates between the systems named in CoordType and a plane projection, and measures
 * distance, by handing every calculation to native methods loaded through LibraryLoader. Each
 * public conversion passes longitude and latitude to a native method that returns a two-element
 * array, then wraps that array in a new GeoPoint. getInstance lazily builds one shared instance
 * whose constructor runs the native initialize.
 */
package cn.renrevan.commons.coordinate;

import cn.renrevan.commons.LibraryLoader;

/**
 * 实现经纬度，墨卡托平面直角坐标之间的转换
 *
 */
public class CoordinateConverter {

    private long nativePtr;

    private static CoordinateConverter INSTANCE;

    static {
        LibraryLoader.load();
    }

    private CoordinateConverter(){
        LibraryLoader.load();
        initialize();
    }
    /**
     * Unlike the private constructor, this one neither loads the library again nor calls
     * initialize.
     */
    public CoordinateConverter(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized CoordinateConverter getInstance() {
        if(INSTANCE == null){
            INSTANCE = new CoordinateConverter();
        }
        return INSTANCE;

    }



    /**
     * WGS84经纬度->天地图地理坐标系
     *
     * @param point
     * @return 经纬度为天地图地理坐标系
     */
    public GeoPoint wgs84ToSG(GeoPoint point) {

        double[] jwd = aalo(point.getLongitude(), point.getLatitude());
        // The two-argument constructor tags every result here as SG; the input point's CoordType
        // never reaches native code.
        return new GeoPoint(jwd[0], jwd[1]);
    }

    /**
     * 2000系
     * CGCS2000经纬度->天地图地理坐标系
     *
     * @param point
     * @return 天地图地理坐标系标系经纬度
     */
    public GeoPoint cgcs2000ToSG(GeoPoint point) {

        double[] jwd = bbllo(point.getLongitude(), point.getLatitude());
        return new GeoPoint(jwd[0], jwd[1]);
    }


    /**
     * 天地图地理坐标系经纬度->墨卡托平面直角坐标
     *
     * @param point
     * @return 墨卡托平面直角坐标
     */
    public GeoPoint getSPoint(GeoPoint point) {
        double[] jwd = ddoll(point.getLongitude(), point.getLatitude());
        return new GeoPoint(jwd[0], jwd[1]);
    }


    /**
     * 墨卡托平面直角坐标->天地图地理坐标系经纬度
     *
     * @param point
     * @return 天地图地理坐标系经纬度
     */
    public GeoPoint getPoint(GeoPoint point) {
        double[] jwd = ccool(point.getLongitude(), point.getLatitude());
        return new GeoPoint(jwd[0], jwd[1]);
    }

    public double distance(
            GeoPoint geoPoint1,
            GeoPoint geoPoint2
    ) {
        // The native overload takes latitude before longitude for each point.
        return distance(
                geoPoint1.getLatitude(),
                geoPoint1.getLongitude(),
                geoPoint2.getLatitude(),
                geoPoint2.getLongitude()
        );
    }

    private native double[] aalo(double lng, double lat);

    private native double[] bbllo(double lng, double lat);

    private native double[] ccool(double lng, double lat);

    private native double[] ddoll(double lng, double lat);

    private native double distance(
            double latitude1,
            double longitude1,
            double latitude2,
            double longitude2
    );


    protected native void initialize();

    @Override
    protected native void finalize();

}
