/*
 * Reports whether the device lists a sensor of the given type, looked up through the application
 * context's SensorManager.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public final class SensorChecker {
    public static boolean hasSensor(Context context, int sensorType) {
        boolean result = false;
        final SensorManager sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);

        if (sensorManager == null) {
            return false;
        }

        // -1 is Sensor.TYPE_ALL, so every sensor is listed. The result is false when the list is
        // empty or has no match.
        final List<Sensor> sensors = sensorManager.getSensorList(-1);
        List<Integer> sensorsType = new ArrayList<>();
        for (Sensor sensor : sensors) {
            sensorsType.add(sensor.getType());
        }
        result = sensorsType.contains(sensorType);
        return result;
    }
}
