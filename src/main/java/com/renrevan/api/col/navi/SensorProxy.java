/*
 * Singleton that owns a dedicated sensor thread, registers Android sensors on it and forwards
 * processed readings to one SensorDataListener. startSensing records the wanted state and messages
 * SensorHandler, which swaps the registrations of motionListener: state 1 registers only heading
 * sources, state 2 adds accelerometer, magnetometer, gyroscope and temperature. motionListener
 * throttles heading and orientation reports itself, while accelerometer, gyroscope and
 * magnetometer samples pass through one SensorInterpolator each, whose callbacks convert
 * nanosecond window ends to milliseconds. Because every registration passes handler, sensor
 * callbacks and state changes run on the sensor thread. Callbacks catch Throwable and log through
 * ErrorLogger, so a listener exception is not propagated into the sensor framework.
 */
package com.renrevan.api.col.navi;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseIntArray;

public class SensorProxy {
    private static volatile SensorProxy instance = null;
    private Sensor temperatureSensor = null;
    private SensorThread sensorThread;
    private SensorDataListener listener;
    private volatile SensorHandler handler;
    private SensorManager sensorManager;
    private Context context;
    private long lastReportTime = 0;
    private float temperature = 0.0f;
    /**
     * State last requested by startSensing, kept so onLooperPrepared can apply it when the request
     * came before the handler existed.
     */
    private volatile int pendingState = 0;
    /**
     * Maps a scene sensor type to the sampling period given to registerListener;
     * updateSceneSensors registers lightListener for each entry.
     */
    private final SparseIntArray sceneSensors = new SparseIntArray(5);
    private final SensorEventListener motionListener = new SensorEventListener() {
        private final Vector3 orientationSolver = new Vector3();
        private long lastMotionTime = 0;
        private long lastEventTime = 0;
        private float[] accelValues = new float[3];
        private float[] magnetValues = new float[3];
        private float[] linearAccelBuffer = new float[6];
        private float[] gyroBuffer6 = new float[6];
        private float[] magneticBuffer6 = new float[6];
        private long lastOrientationTime = System.currentTimeMillis();

        @Override
        public final void onSensorChanged(SensorEvent event) {
            try {
                if (handler == null) {
                    return;
                }
                // State 0 ignores events, 1 feeds the heading only, 2 also feeds the motion
                // streams; temperature is checked in every state.
                if (handler.state != 0) {
                    handleOrientation(event);
                }
                if (handler.state == 2) {
                    handleMotion(event);
                }
                handleTemperature(event);
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.recordException(e, "SensorProxy", "onSensorChanged");
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int i) {
        }

        private void handleOrientation(SensorEvent event) {
            try {
                // When SensorSupport reports the orientation sensor unsupported, the heading is
                // computed from the latest cached accelerometer and magnetometer readings;
                // otherwise it comes from TYPE_ORIENTATION events.
                if (SensorSupport.isOrientationUnsupported(context)) {
                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                        accelValues = event.values;
                    } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                        magnetValues = event.values;
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long sinceLastReport = elapsedRealtime - lastReportTime;
                    // Heading reports are throttled to one per 100 ms of elapsedRealtime;
                    // lastReportTime 0 means none has been sent, and both branches share that
                    // field.
                    if (lastReportTime == 0 || sinceLastReport >= 100) {
                        float computeAzimuth = SensorSupport.computeAzimuth(accelValues, magnetValues);
                        try {
                            if (listener != null) {
                                listener.onCompassHeading(computeAzimuth, elapsedRealtime);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ErrorLogger.recordException(e, "SensorProxy", "onCompassChange");
                        }
                        lastReportTime = elapsedRealtime;
                    }
                } else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long sinceLastReport = elapsedRealtime - lastReportTime;
                    // Three values are needed because values[1] and values[2] are read below;
                    // values[0] is reported as the heading.
                    if ((lastReportTime == 0 || sinceLastReport >= 100)
                        && event.values.length > 2) {
                        try {
                            if (listener != null) {
                                listener.onCompassHeading(event.values[0], elapsedRealtime);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ErrorLogger.recordException(e, "SensorProxy", "onCompassChange1");
                        }
                        lastReportTime = elapsedRealtime;
                        // Only this branch updates orientationSolver, handing values[1],
                        // values[2], values[0] to Vector3.setValues in that order; handleMotion
                        // reports its x, y, z as pitch, yaw and roll, so the computed-heading path
                        // never refreshes them.
                        Vector3.setValues(orientationSolver, event.values[1], event.values[2], event.values[0]);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.recordException(e, "SensorProxy", "dealWithOrientation");
            }
        }

        private void handleMotion(SensorEvent event) {
            try {
                if (!(event == null || event.sensor == null || !isValidEvent(event))) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    switch (event.sensor.getType()) {
                        case Sensor.TYPE_GYROSCOPE_UNCALIBRATED:
                            // Channels 0 to 2 are the rates minus the reported bias in values[3]
                            // to values[5], channels 3 to 5 the raw rates, matching
                            // onGyroChanged's six values; both gyroscope types feed gyroBuffer
                            // through gyroBuffer6, which addSample copies.
                            gyroBuffer6[0] = event.values[0] - event.values[3];
                            gyroBuffer6[1] = event.values[1] - event.values[4];
                            gyroBuffer6[2] = event.values[2] - event.values[5];
                            gyroBuffer6[3] = event.values[0];
                            gyroBuffer6[4] = event.values[1];
                            gyroBuffer6[5] = event.values[2];
                            // event.timestamp is used rather than elapsedRealtime because the
                            // interpolator grid and the divide by 1,000,000 in its callbacks work
                            // in nanoseconds.
                            gyroBuffer.addSample(event.timestamp, gyroBuffer6);
                            break;
                        case Sensor.TYPE_ACCELEROMETER:
                            // Dividing by standard gravity turns m/s² into g, the unit
                            // onAcceleration3DChanged documents; 1000 fills the three unused
                            // channels.
                            linearAccelBuffer[0] = event.values[0] / SensorManager.GRAVITY_EARTH;
                            linearAccelBuffer[1] = event.values[1] / SensorManager.GRAVITY_EARTH;
                            linearAccelBuffer[2] = event.values[2] / SensorManager.GRAVITY_EARTH;
                            linearAccelBuffer[3] = 1e3f;
                            linearAccelBuffer[4] = 1e3f;
                            linearAccelBuffer[5] = 1e3f;
                            accelBuffer.addSample(event.timestamp, linearAccelBuffer);
                            lastEventTime = event.timestamp;
                            break;
                        case Sensor.TYPE_GYROSCOPE:
                            gyroBuffer6[0] = event.values[0];
                            gyroBuffer6[1] = event.values[1];
                            gyroBuffer6[2] = event.values[2];
                            gyroBuffer6[3] = 1e3f;
                            gyroBuffer6[4] = 1e3f;
                            gyroBuffer6[5] = 1e3f;
                            gyroBuffer.addSample(event.timestamp, gyroBuffer6);
                            break;
                        case Sensor.TYPE_MAGNETIC_FIELD:
                            magneticBuffer6[0] = event.values[0];
                            magneticBuffer6[1] = event.values[1];
                            magneticBuffer6[2] = event.values[2];
                            magneticBuffer6[3] = 1e3f;
                            magneticBuffer6[4] = 1e3f;
                            magneticBuffer6[5] = 1e3f;
                            magneticBuffer.addSample(event.timestamp, magneticBuffer6);
                            break;
                        default:
                            break;
                    }

                    long sinceLastMotion = elapsedRealtime - lastMotionTime;
                    // An orientation report is triggered by any valid motion event but limited to
                    // one per 37 ms of elapsedRealtime; the gap argument is wall-clock
                    // milliseconds since the previous report, or since this listener was created
                    // for the first one.
                    if (lastMotionTime == 0 || sinceLastMotion >= 37) {
                        lastMotionTime = elapsedRealtime;
                        int currentTimeMillis = (int) (System.currentTimeMillis() - lastOrientationTime);
                        lastOrientationTime = System.currentTimeMillis();
                        try {
                            if (listener != null) {
                                listener.onOrientationChanged(currentTimeMillis,
                                        (float) orientationSolver.x, (float) orientationSolver.y, (float) orientationSolver.z,
                                        SystemClock.elapsedRealtime());
                                return;
                            }
                            return;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            ErrorLogger.recordException(e, "SensorProxy", "onOrientationChange");
                            return;
                        }
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.recordException(e, "SensorProxy", "dealWithAll");
                e.printStackTrace();
            }
        }

        @TargetApi(20)
        private void handleTemperature(SensorEvent sensorEvent) {
            try {
                if (Build.VERSION.SDK_INT > 19) {
                    String stringType = sensorEvent.sensor.getStringType();
                    // Matches any sensor whose string type contains "TEMP" after its first
                    // character, such as android.sensor.ambient_temperature; the first value feeds
                    // onGyroChanged's temperature argument, and getStringType needs API 20, hence
                    // the version check.
                    if (!TextUtils.isEmpty(stringType) && stringType.toUpperCase().indexOf("TEMP") > 0) {
                        temperature = sensorEvent.values[0];
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.recordException(e, "SensorProxy", "dealWithTemperature");
            }
        }

        // Uncalibrated gyroscope events need six values and plain gyroscope events always pass,
        // even all zero; other types need at least three values not all zero.
        private static boolean isValidEvent(SensorEvent event) {
            return event.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED && event.values.length < 6 ?
                    false : (event.sensor.getType() == Sensor.TYPE_GYROSCOPE
                    || event.sensor.getType() == Sensor.TYPE_GYROSCOPE_UNCALIBRATED
                    || event.values.length >= 3
                    && (event.values[0] != 0.0 || event.values[1] != 0.0 || event.values[2] != 0.0));
        }
    };
    private final SensorEventListener lightListener = new SensorEventListener() {
        private long lastLightTime = 0;

        @Override
        public final void onSensorChanged(SensorEvent event) {
            try {
                if (event == null || event.sensor == null
                    || Sensor.TYPE_LIGHT != event.sensor.getType()) {
                    return;
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Gap is milliseconds since the previous light event, 0 for the first;
                // lastLightTime advances even when the listener throws.
                int i = lastLightTime > 0 ? (int) (elapsedRealtime - lastLightTime) : 0;
                try {
                    if (listener != null) {
                        listener.onLightChanged(event.values[0], i, elapsedRealtime);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    ErrorLogger.recordException(e, "SensorProxy", "onLightChange");
                }
                lastLightTime = elapsedRealtime;
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.recordException(e, "SensorProxy", "onSensorChanged1");
            }
        }

        @Override
        public final void onAccuracyChanged(Sensor sensor, int i) {
        }
    };
    private final SensorInterpolator accelBuffer = new SensorInterpolator(
        new SensorInterpolator.SampleListener() {
            @Override
            public final void onSamples(long timestamp, float[] values) {
                // values are the six averaged channels and timestamp is the window end in
                // nanoseconds, divided by 1,000,000 to give milliseconds.
                if (values != null && values.length == 6) {
                    try {
                        if (listener != null) {
                            listener.onAcceleration3DChanged(values[0], values[1], values[2],
                                values[3], values[4], values[5], timestamp / 1000000);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ErrorLogger.recordException(e, "SensorProxy", "onAcce3DChange");
                    }
                }
            }
        }
    );
    private final SensorInterpolator gyroBuffer = new SensorInterpolator(
        new SensorInterpolator.SampleListener() {
            @Override
            public void onSamples(long timestamp, float[] values) {
                if (values != null && values.length == 6) {
                    try {
                        if (listener != null) {
                            // Appends the latest temperature reading, which stays 0 until a
                            // temperature event arrives.
                            listener.onGyroChanged(values[0], values[1], values[2], values[3], values[4], values[5], temperature, timestamp / 1000000);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ErrorLogger.recordException(e, "SensorProxy", "onGyroChange");
                    }
                }
            }
        }
    );
    private final SensorInterpolator magneticBuffer = new SensorInterpolator(
        new SensorInterpolator.SampleListener() {
            @Override
            public void onSamples(long timestamp, float[] values) {
                if (values != null && values.length == 6) {
                    try {
                        if (listener != null) {
                            // Only the first three channels are forwarded; channels 3 to 5 hold
                            // the 1000 fillers from handleMotion.
                            listener.onMagneticChanged(values[0], values[1], values[2], timestamp / 1000000);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ErrorLogger.recordException(e, "SensorProxy", "onMagneticChange");
                    }
                }
            }
        }
    );

    final class SensorThread extends HandlerThread {
        public SensorThread(String name) {
            super(name);
        }

        @Override
        protected final void onLooperPrepared() {
            try {
                // The handler must exist before registering, because registerSensor passes this
                // field to registerListener so events arrive on this thread; pendingState then
                // applies any startSensing call that came before the looper was ready.
                handler = new SensorHandler(getLooper());
                handler.updateLocationSensors(pendingState);
                handler.updateSceneSensors();
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.recordException(e, "SensorProxy", "onLooperPrepared");
            }
        }
    }

    final class SensorHandler extends Handler {
        /**
         * Current state, 0 nothing registered, 1 heading only, 2 full motion; only
         * updateLocationSensors changes it, on this thread.
         */
        private int state = 0;

        public SensorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            try {
                // what 1 sets the state from arg1; what 2 re-registers the scene sensors.
                if (message.what == 1) {
                    updateLocationSensors(message.arg1);
                } else if (message.what == 2) {
                    updateSceneSensors();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.recordException(e, "SensorProxy", "handleMessage");
            }
        }

        private void updateLocationSensors(int newState) {
            try {
                // Requesting the current state does nothing; a change unregisters every
                // motionListener sensor first so the new set replaces the old one, and state is
                // assigned last, so an exception thrown here keeps the old value.
                if (newState == state) {
                    return;
                }
                sensorManager.unregisterListener(motionListener);
                if (newState == 1) {
                    // Accelerometer plus magnetometer feed the computed heading only when the
                    // orientation sensor is unsupported and the compass supported, otherwise
                    // TYPE_ORIENTATION is used; rate 2 is SENSOR_DELAY_UI.
                    if (SensorSupport.isOrientationUnsupported(context) && SensorSupport.isCompassSupported(context)) {
                        registerSensor(Sensor.TYPE_MAGNETIC_FIELD, 2, motionListener);
                        registerSensor(Sensor.TYPE_ACCELEROMETER, 2, motionListener);
                    } else {
                        registerSensor(Sensor.TYPE_ORIENTATION, 2, motionListener);
                    }
                } else if (newState == 2) {
                    // Same heading-source rule as state 1, but magnetometer and accelerometer are
                    // always registered at SENSOR_DELAY_GAME (1) for the motion streams, also
                    // serving the computed heading when used.
                    if (!SensorSupport.isOrientationUnsupported(context) || !SensorSupport.isCompassSupported(context)) {
                        registerSensor(Sensor.TYPE_ORIENTATION, 2, motionListener);
                    }
                    registerSensor(Sensor.TYPE_MAGNETIC_FIELD, 1, motionListener);
                    registerSensor(Sensor.TYPE_ACCELEROMETER, 1, motionListener);
                    // Uses the uncalibrated gyroscope (type 16) when present, else the plain
                    // gyroscope (type 4); type 7 is temperature, resolved by getSensor.
                    if (sensorManager.getDefaultSensor(16) == null) {
                        registerSensor(4, 1, motionListener);
                    } else {
                        registerSensor(16, 1, motionListener);
                    }
                    registerSensor(7, 1, motionListener);
                }
                state = newState;
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.recordException(e, "SensorProxy", "updateLocationSensor");
            }
        }

        private void updateSceneSensors() {
            try {
                // Re-registers lightListener from scratch with each entry's value as sampling
                // period; an empty map only unregisters.
                sensorManager.unregisterListener(lightListener);
                if (sceneSensors.size() > 0) {
                    for (int i = 0; i < sceneSensors.size(); i++) {
                        int keyAt = sceneSensors.keyAt(i);
                        registerSensor(keyAt, sceneSensors.get(keyAt), lightListener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.recordException(e, "SensorProxy", "updateSceneSensor");
            }
        }

        private void registerSensor(int sensorType, int samplingPeriod, SensorEventListener sensorEventListener) {
            try {
                // Missing sensors are skipped, and exceptions are printed but not sent to
                // ErrorLogger.
                Sensor sensor = SensorProxy.this.getSensor(sensorType);
                if (sensor != null) {
                    sensorManager.registerListener(sensorEventListener, sensor, samplingPeriod, handler);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private SensorProxy(Context context) {
        try {
            // Keeps only the application context, not the one passed in; the thread creates the
            // handler asynchronously, so handler may still be null right after construction.
            this.context = context.getApplicationContext();
            this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
            this.sensorThread = new SensorThread("AchSensorThread");
            this.sensorThread.start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static SensorProxy getInstance(Context context) {
        // Double-checked locking on the volatile field; the first caller's context wins and later
        // contexts are ignored.
        if (instance == null) {
            synchronized (SensorProxy.class) {
                if (instance == null) {
                    instance = new SensorProxy(context);
                }
            }
        }
        return instance;
    }

    public final void release() {
        try {
            // Unregisters both listeners, drops queued messages and ends the thread after pending
            // work (quitSafely from API 18); clearing instance lets the next getInstance build a
            // new proxy and thread.
            this.sensorManager.unregisterListener(this.motionListener);
            this.sensorManager.unregisterListener(this.lightListener);
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
            if (this.sensorThread != null) {
                if (Build.VERSION.SDK_INT >= 18) {
                    this.sensorThread.quitSafely();
                } else {
                    this.sensorThread.quit();
                }
            }
            this.listener = null;
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setListener(SensorDataListener sensorDataListener) {
        this.listener = sensorDataListener;
    }

    public final void startSensing() {
        // Recorded before messaging so onLooperPrepared applies it while handler is still null;
        // otherwise the message switches to state 2 on the sensor thread.
        this.pendingState = 2;
        if (this.handler != null) {
            Message obtainMessage = this.handler.obtainMessage(1);
            obtainMessage.arg1 = 2;
            obtainMessage.sendToTarget();
            return;
        }
    }

    private Sensor getSensor(int type) {
        // Scans all sensors for a string type containing "TEMP" after its first character and
        // caches the first match; below API 20 or without a match it returns null, so nothing is
        // registered, and other types use the default sensor.
        if (type == Sensor.TYPE_TEMPERATURE) {
            if (this.temperatureSensor == null && Build.VERSION.SDK_INT > 19) {
                for (Sensor sensor : this.sensorManager.getSensorList(Sensor.TYPE_ALL)) {
                    String stringType = sensor.getStringType();
                    if (!TextUtils.isEmpty(stringType)
                            && stringType.toUpperCase().indexOf("TEMP") > 0) {
                        this.temperatureSensor = sensor;
                        break;
                    }
                }
            }
            return this.temperatureSensor;
        }
        return this.sensorManager.getDefaultSensor(type);
    }
}
