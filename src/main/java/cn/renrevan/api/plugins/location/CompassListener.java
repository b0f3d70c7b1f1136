package cn.renrevan.api.plugins.location;

/**
 * 方向监听: told each new compass heading of the device and changes of the sensor's accuracy.
 */
public interface CompassListener {

    /**
     * @param compassValue heading in degrees from north, 0 to 360
     */
    void onCompassChanged(float compassValue);

    /**
     * @param compassStatus SensorManager.SENSOR_STATUS_* value
     */
    void onCompassAccuracyChange(int compassStatus);
}
