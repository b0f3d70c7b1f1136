/*
 * Carries a road state made of three ints: status, which the STATUS_ constants name, plus a
 * separate parallel-road flag and an elevated-road flag. All three start at 0.
 */
package cn.renrevan.api.navi.enums;

public class BririZaParallelRoadStatus   {

	/**
	 * Defaults to 0, which is STATUS_NONE. setStatus accepts any int, not just 0 to 2.
	 */
	private   int   status;

	public  static final int    STATUS_NONE      = 0; // 无
	public  static final int    STATUS_MAIN_ROAD = 1; // 主路
	public  static final int    STATUS_SIDE_ROAD = 2; // 辅路

	 /**
	  * These two flags are independent of status; setting one leaves status unchanged.
	  */
	 private    int         mParallelRoadStatusFlag = 0;
	 private    int         mElevatedRoadStatusFlag = 0;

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
