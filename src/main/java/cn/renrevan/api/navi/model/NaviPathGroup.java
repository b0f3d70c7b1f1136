/*
 * Groups a route calculation's NaviPath array with a native pointer; getters return paths by index
 * or expose the stored array directly.
 */
package cn.renrevan.api.navi.model;

/**
 * 路线
 * 
 */
public class NaviPathGroup {

    /**
     * 导航路径数组
     */
    private NaviPath[] mPaths;

    /**
     * 默认主路径为路线0
     */
    private int mMainIndex = 0;
    
    /*Total path API pointer*/
    private long mNativePtr = 0;

    public NaviPathGroup(NaviPath[] paths, long nativePtr) {
        mPaths = paths;
        mNativePtr = nativePtr;
    }

    /**
     * No shown code changes mMainIndex, so this always returns path 0's amapNaviPath.
     */
    public BririZaPath getMainPath() {
        return mPaths[mMainIndex].amapNaviPath;
    }

    public int getMainPathIndex() {
        return mMainIndex;
    }

    public BririZaPath getPath(int i) {
        // With three paths, i=3 or i=-1 returns null.
        if (i < 0 || i > mPaths.length - 1) {
            return null;
        }
        return mPaths[i].amapNaviPath;
    }

    public int getPathCount() {
        return mPaths.length;
    }

    public long getNativePtr() {
        return mNativePtr;
    }

    public NaviPath[] getNaviPaths() {
        return mPaths;
    }

}
