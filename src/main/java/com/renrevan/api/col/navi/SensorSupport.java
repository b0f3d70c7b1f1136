/*
 * Reports whether the device has an orientation sensor and whether a compass can be built. Each
 * answer is cached in a static Boolean after the first query, so later calls ignore their context.
 * A compass counts as supported if there is an orientation sensor, or if both magnetic field and
 * accelerometer sensors exist. computeAzimuth turns accelerometer and magnetic readings into a
 * heading in degrees.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class SensorSupport {
    /**
     * null means not yet checked; the first result is kept for the life of the process.
     */
    private static Boolean orientationUnsupportedCache = null;

    public static boolean isOrientationUnsupported(Context context) {
        if (orientationUnsupportedCache != null) {
            return orientationUnsupportedCache;
        }

        orientationUnsupportedCache = !SensorChecker.hasSensor(context.getApplicationContext(), Sensor.TYPE_ORIENTATION);

        return orientationUnsupportedCache;
    }

    private static Boolean compassSupportCache = null;

    public static boolean isCompassSupported(Context context) {
        if (compassSupportCache != null) {
            return compassSupportCache;
        }

        // Without an orientation sensor, the compass is computed from the accelerometer and
        // magnetometer, which is the input computeAzimuth expects.
        if (isOrientationUnsupported(context)) {
            final boolean magnetSupported = SensorChecker.hasSensor(context.getApplicationContext(), Sensor.TYPE_MAGNETIC_FIELD);
            final boolean accelSupported = SensorChecker.hasSensor(context.getApplicationContext(), Sensor.TYPE_ACCELEROMETER);
            compassSupportCache = magnetSupported && accelSupported;
        } else {
            compassSupportCache = SensorChecker.hasSensor(context.getApplicationContext(), Sensor.TYPE_ORIENTATION);
        }

        return compassSupportCache;
    }

    public static float computeAzimuth(final float[] accelValues, final float[] magneticValues) {
        final float[] oriention = new float[3];
        final float[] rotationMatrix = new float[9];

        SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magneticValues);
        SensorManager.getOrientation(rotationMatrix, oriention);

        float value = (float) Math.toDegrees(oriention[0]);
        // getOrientation gives the azimuth in radians from −π to π. Negative values are shifted
        // into 0–360, so −90° becomes 270°.
        if (value < 0) {
            value += 360;
        }

        return value;
    }
}
