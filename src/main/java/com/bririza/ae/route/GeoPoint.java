/*
 * Converts between longitude/latitude and integer pixels on a Web Mercator map at zoom level 20,
 * where the world is 2^28 pixels per side and (0, 0) is the top-left corner. The double
 * constructor and setLonLat both project through latLongToPixels into x and y. getLongitude and
 * getLatitude invert the stored x and y with the same meters-per-pixel value, so a round trip
 * returns coordinates within about one pixel of the input.
 */
package com.bririza.ae.route;

public class GeoPoint {
    public int x;
    public int y;

    public GeoPoint() {
    }

    /**
     * 根据传入的像素表示初始化一个GeoPoint
     *
     * @param x
     * @param y
     */
    public GeoPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Projects at the fixed level 20. For example, longitude 0 and latitude 0 give x = y =
     * 134217728, the center of the 268435456-pixel world.
     */
    public GeoPoint(double longitude, double latitude) {

        latLongToPixels(longitude, latitude, 20);
    }

    /**
     * set当前点
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void setLonLat(double longitude, double latitude) {
        latLongToPixels(longitude, latitude, 20);
    }

    /**
     * @return pixel x
     */
    public int getX() {
        return x;
    }

    /**
     * @return pixel y
     */
    public int getY() {
        return y;
    }

    /**
     * @return the latitude corresponding to the y
     */
    public double getLatitude() {
        // Subtracts y times the level-20 meters per pixel from half the equator length to get the
        // Mercator northing, then applies the inverse Mercator formula to get degrees. y = 0
        // yields about 85.05 and y = 134217728 yields 0.
        return (Math.PI / 2 - 2 * Math.atan(Math.exp(-((2.0037508342789244E7 - getY() * (2.0037508342789244E7
                / 134217728.0)) / 6378137.0))))
                * 180 / Math.PI;
    }

    /**
     * @return the longitude corresponding to the x
     */
    public double getLongitude() {
        // Multiplies x by the level-20 meters per pixel and shifts by half the equator length
        // before converting to degrees, so x = 0 gives -180 and x = 134217728 gives 0.
        return (getX() * (2.0037508342789244E7 / 134217728.0) - 2.0037508342789244E7) / 6378137.0
                *
                180.0 / Math.PI;
    }

    /**
     * @param longitude longitude
     * @param latitude  latitude
     * @param level     zoom level
     */
    private void latLongToPixels(double longitude, double latitude, int level) {
        double EarthRadius = 6378137;
        double MinLatitude = -85.0511287798;
        double MaxLatitude = 85.0511287798;
        double MinLongitude = -180;
        double MaxLongitude = 180;

        // Clamping latitude to ±85.0511287798 keeps the projected y inside the square map and away
        // from the log's pole at sinLatitude = ±1.
        latitude = clip(latitude, MinLatitude, MaxLatitude);
        longitude = clip(longitude, MinLongitude, MaxLongitude);

        double sinLatitude = Math.sin(latitude * Math.PI / 180);
        // Mercator y in meters
        double mercatorY = 3189068.0 * Math.log((1 + sinLatitude) / (1 - sinLatitude));

        // 256 << 20 = 268435456 pixels per side. The cast to long keeps the shift from overflowing
        // int once the level passes 22.
        long mapSize = ((long) 256) << level;

        double resolution = (2 * Math.PI * EarthRadius) / mapSize;
        double videoX = (longitude * Math.PI * EarthRadius) / 180.0;
        videoX = (videoX + EarthRadius * Math.PI) / resolution;
        double videoY = (EarthRadius * Math.PI - mercatorY) / resolution;

        // Adding 0.5 before the int cast rounds to the nearest pixel. Clipping to mapSize - 1
        // keeps longitude 180 on the last pixel: 268435456.5 becomes 268435455.
        videoX = clip(videoX + 0.5, 0, mapSize - 1);
        videoY = clip(videoY + 0.5, 0, mapSize - 1);

        this.x = (int) videoX;
        this.y = (int) videoY;
    }

    private double clip(double n, double minValue, double maxValue) {
        return Math.min(Math.max(n, minValue), maxValue);
    }

}
