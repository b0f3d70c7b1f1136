/*
 * Wraps the results of one route calculation: the Java NaviPath array and a handle to the matching
 * native group. Native calls use that handle to switch the main route, and finalize releases it.
 * mMainIndex picks which array entry getMainPath returns, and it changes only after the native
 * side accepts a selection.
 */
package com.renrevan.api.navi.model;

/**
 * 路线组
 */

public class SGGISNaviPathGroup {

	public SGGISNaviPathGroup(final NaviPath[] paths, final long nativePtr)
	{
		mPaths = paths;
		mNativePtr = nativePtr;
	}

	/**
	 * 获得算路结果组中的主路径。
	 */
	public SGGISNaviPath getMainPath()
	{
		return mPaths[mMainIndex].amapNaviPath;
	}

	/**
	 * 获得主路径在算路结果组中的索引。
	 */
	public int getMainPathIndex()
	{
		return mMainIndex;
	}

	/**
	 * 获得算路结果组中的指定路径。
	 */
	public SGGISNaviPath getPath(int index)
	{
		// Out-of-range indexes give null instead of an array error.
		if (index < 0 || index > mPaths.length - 1)
		{
			return null;
		}

		return mPaths[index].amapNaviPath;
	}

	/**
	 * 获得算路结果组中的路径个数。
	 */
	public int getPathCount()
	{
		return mPaths.length;
	}

	public long getNativePtr()
	{
		return mNativePtr;
	}

	public NaviPath[] getNaviPaths()
	{
		// Returns the internal array itself, so callers share it with this group.
		return mPaths;
	}

	private NaviPath[] mPaths;
	private long mNativePtr = 0;

	private int mMainIndex = 0;
	
	private native void destroy(long pathGroupPtr);


	@Override
	protected void finalize()
	{
		destroy(mNativePtr);
	}

	/**
	* 选择算路组中的某条路线为主路线，用于导航。
	*@param pathIndex 路线的索引（外部索引比内部索引大12）。
	*/
	public boolean selectRouteWithIndex(int pathIndex)
	{
		// Public indexes are offset by 12. With three paths, 12 to 14 map to internal 0 to 2, and
		// 11 or 15 return false without a native call.
		if (pathIndex - 12 < 0 || pathIndex - 12 > mPaths.length - 1)
		{
			return false;
		}
		if (selectRouteWithIndex(mNativePtr, pathIndex - 12))
		{
			mMainIndex = pathIndex - 12;
			return true;
		}

		return false;
	}

	private native boolean selectRouteWithIndex(long pathGroupPtr, int index);
	
}
