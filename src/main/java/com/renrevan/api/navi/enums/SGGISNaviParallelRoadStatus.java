/*
 * Mixes static codes for main road versus side road with a mutable holder for the current road
 * status. The three instance fields are plain ints with default 0, which equals STATUS_NONE, until
 * their setters run. No setter checks its range or changes any other field, so status and the
 * parallel-road flag can disagree unless callers keep them in step.
 */
package com.renrevan.api.navi.enums;

public class SGGISNaviParallelRoadStatus {
    /**
     * 类型-无状态
     */
    public static final int STATUS_NONE = 0;

    /**
     * 类型-主路
     */
    public static final int STATUS_MAIN_ROAD = 1;

    /**
     * 类型-辅路
     */
    public static final int STATUS_SIDE_ROAD = 2;

    /**
     * Meant to hold one of the STATUS_ codes above, as getStatus returns it.
     */
    private int status;

    /**
     * Uses the same 1 and 2 meanings as STATUS_MAIN_ROAD and STATUS_SIDE_ROAD, but is stored apart
     * from status.
     */
    private int mParallelRoadStatusFlag = 0; // 1 主路， 2 辅路

    /**
     * Its values are not tied to any constant in this class. It starts at 0 and changes only
     * through its setter.
     */
    private int mElevatedRoadStatusFlag = 0;

    public int getmParallelRoadStatusFlag() {
        return mParallelRoadStatusFlag;
    }

    public void setmParallelRoadStatusFlag(int mParallelRoadStatusFlag) {
        this.mParallelRoadStatusFlag = mParallelRoadStatusFlag;
    }

    public int getmElevatedRoadStatusFlag() {
        return mElevatedRoadStatusFlag;
    }

    public void setmElevatedRoadStatusFlag(int mElevatedRoadStatusFlag) {
        this.mElevatedRoadStatusFlag = mElevatedRoadStatusFlag;
    }

    /**
     * 获取当前状态
     *
     * @return 当前状态
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
