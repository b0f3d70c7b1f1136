package com.renrevan.api.col.navi;

/** Sensor 数据订阅接口
   */
  public interface SensorDataListener {
    /**
     * 陀螺仪回调
     * @param eulerAngleX      陀螺仪 X
     * @param eulerAngleY      陀螺仪 Y
     * @param eulerAngleZ      陀螺仪 Z
     * @param fInsAngle        未校准陀螺仪 X，无时为 1000
     * @param fInsInterAdd     未校准陀螺仪 Y，无时为 1000
     * @param fInsInterVel     未校准陀螺仪 Z，无时为 1000
     * @param fGyroZeroDrift   温度
     * @param recordTime       时间戳
     */
    void onGyroChanged(float eulerAngleX, float eulerAngleY,
                       float eulerAngleZ, float fInsAngle, float fInsInterAdd,
                       float fInsInterVel, float fGyroZeroDrift, long recordTime);

    /**
     * 三维加速度计回调
     * @param fAccX        加速计 X（单位 g）
     * @param fAccY        加速计 Y（单位 g）
     * @param fAccZ        加速计 Z（单位 g）
     * @param fAccComX     固定为 1000
     * @param fAccComY     固定为 1000
     * @param fAccComZ     固定为 1000
     * @param recordTime   时间戳
     */
    void onAcceleration3DChanged(float fAccX, float fAccY, float fAccZ,
                                 float fAccComX, float fAccComY, float fAccComZ,
                                 long recordTime);

    /**
     * 磁场传感器回调
     * @param fMagX       磁场 X
     * @param fMagY       磁场 Y
     * @param fMagZ       磁场 Z
     * @param recordTime  时间戳
     */
    void onMagneticChanged(float fMagX, float fMagY, float fMagZ, long recordTime);

    /**
     * 光照传感器回调
     * @param lightIntensity   光照强度
     * @param gapTime          采样间隔
     * @param recordTime       时间戳
     */
    void onLightChanged(float lightIntensity, int gapTime, long recordTime);

    /**
     * 姿态传感器回调
     * @param gap           采样间隔
     * @param pitchAngle    俯仰角
     * @param yawAngle      偏航角
     * @param rollAngle     滚转角
     * @param recordTime    时间戳
     */
    void onOrientationChanged(int gap, float pitchAngle, float yawAngle, float rollAngle,
                              long recordTime);

    /**
     * 指南针回调
     * @param headingDegree    指南针角度
     * @param timestamp        时间戳
     */
    void onCompassHeading(double headingDegree, long timestamp);
  }
