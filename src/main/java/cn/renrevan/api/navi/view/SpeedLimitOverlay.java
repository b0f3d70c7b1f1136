/*
 * Shows at most one speed-limit camera marker on the map, chosen by a status code. draw skips a
 * repeated status, removes the previous marker, and for status 1 or 2 has setSpeedLimitInfo render
 * a left- or right-facing camera view into a bitmap. addMarker then places that bitmap with a
 * pixel offset. The side flips on every accepted draw through the shared RouteConstants.mLastFlag.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.annotations.IconFactory;
import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.annotations.MarkerOptions;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.model.BririZaCameraInfo;
import cn.renrevan.api.navi.utils.BitmapUtils;

public class SpeedLimitOverlay {
    private static final String TAG = "SpeedLimitOverlay";
    private Context mContext;
    private RenreVan renreVan;
    /**
     * Last status drawn; -1 means none, so the next draw always passes the repeat check.
     */
    private int mCurrentStatus = -1;
    /**
     * True while draw runs, so a call arriving during it returns at once without drawing.
     */
    private boolean isInAddMark = false;
    /**
     * The marker currently on the map, or null.
     */
    private Marker mPolyons = null;

    public SpeedLimitOverlay(Context context, RenreVan aMap) {
        mContext = context;
        renreVan = aMap;
    }

    public void draw(BririZaCameraInfo rightInfo, BririZaCameraInfo leftInfo, int status) {
        if (isInAddMark) {
            return;
        }
        isInAddMark = true;
        if (null == renreVan) {
            Log.d(TAG, "return aMap is null");
            isInAddMark = false;
            return;
        }
        Log.i(TAG, "mCurrentStatus=" + mCurrentStatus + ", staus=" + status);
        // A repeated status keeps the existing marker; for example, calling draw with status 1
        // twice leaves the first marker in place.
        if (mCurrentStatus == status) {
            isInAddMark = false;
            Log.d(TAG, "go next return status==" + status);
            return;
        }
        mCurrentStatus = status;

        Log.i(TAG, "go next mLastFlag=" + RouteConstants.mLastFlag);
        // Alternate the marker side on each redraw
        boolean isLeft = false;
        // The flag is static, so all overlays share it: true sends this marker right, false sends
        // it left, and the flag is flipped either way.
        if (RouteConstants.mLastFlag) {
            RouteConstants.mLastFlag = false;
            isLeft = false;
        } else {
            RouteConstants.mLastFlag = true;
            isLeft = true;
        }

        //移除上次的图标
        if (mPolyons != null && renreVan != null) {
            renreVan.removeMarker(mPolyons);
            mPolyons = null;
        }

        // Status 1 shows rightInfo without secondary data and 2 shows leftInfo with it. 0 and 3
        // only clear and reset the status so a repeat is not skipped; any other value clears but
        // stays recorded.
        if (status == 1) {
            setSpeedLimitInfo(rightInfo, false, isLeft);
        } else if (status == 2) {
            setSpeedLimitInfo(leftInfo, true, isLeft);
        } else if (status == 0 || status == 3) {
            mCurrentStatus = -1;
        }

        isInAddMark = false;
        Log.i(TAG, "go end isInAddmark=" + isInAddMark);
    }

    private void setSpeedLimitInfo(BririZaCameraInfo info, boolean withSecondary, boolean isLeft) {
        Log.i(TAG, "setSpeedLimitInfo isLeft=" + isLeft);
        if (isLeft) {
            NaviSpeedLimitLeftCameraView view = new NaviSpeedLimitLeftCameraView(mContext);
            view.setSpeedLimitInfo(info, withSecondary);
            // The view becomes a 300 by 400 bitmap used as the marker icon.
            Bitmap viewBitmap = BitmapUtils.createBitmap(view, 300, 400);
            mPolyons = addMarker(new MarkerOptions()
                    .position(new LatLng(info.getLatitude(), info.getLongitude()))
                    .icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromBitmap(viewBitmap)), isLeft);
        } else {
            NaviSpeedLimitRightCameraView view = new NaviSpeedLimitRightCameraView(mContext);
            view.setSpeedLimitInfo(info, withSecondary);
            Bitmap viewBitmap = BitmapUtils.createBitmap(view, 300, 400);
            mPolyons = addMarker(new MarkerOptions()
                    .position(new LatLng(info.getLatitude(), info.getLongitude()))
                    .icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromBitmap(viewBitmap)), isLeft);
        }
    }

    private Marker addMarker(final MarkerOptions markerOptions, boolean isLeft) {
        Marker marker = renreVan.addMarker(markerOptions);
        // x is always -40; y is -135 for the left view and +135 for the right.
        int x = -40;
        int y = -135;
        if (isLeft) {
            y = -135;
        } else {
            y = 135;
        }
        marker.setMarkerOffsetPixels(x, y);
        return marker;
    }

    public void onDestory() {
        if (mPolyons != null && renreVan != null) {
            renreVan.removeMarker(mPolyons);
            mPolyons = null;
        }
    }
}
