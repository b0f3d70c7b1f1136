/*
 * Shows up to two camera entries side by side, using two TanluCameraView children inflated from
 * the tanlu_camera_contains layout. updateCameraInfo sets their visibility from the array length,
 * then passes the first and second entries to the children. Null or empty input hides both. Each
 * child may hide itself when its entry is too close, so the visibility set here comes first and
 * the child's own update can override it.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.renrevan.api.navi.model.BririZaCameraInfo;

import com.obrinor.route.R;

public class TanluCameraContainerView extends LinearLayout {
    private Context mContext;
    private final String TAG = TanluCameraContainerView.class.getSimpleName();
    private TanluCameraView mCameraViewItem1;
    private TanluCameraView mCameraViewItem2;

    public TanluCameraContainerView(Context context) {
        this(context, null);
    }

    public TanluCameraContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TanluCameraContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.initView(this.mContext);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tanlu_camera_contains, this);
        mCameraViewItem1 = findViewById(R.id.tanlu_camera_1);
        mCameraViewItem2 = findViewById(R.id.tanlu_camera_2);
    }

    /**
     * The loop reads entries past index 1 but never shows them. When only one entry arrives, the
     * second child keeps its old texts, but it stays hidden.
     */
    public void updateCameraInfo(BririZaCameraInfo[] camera) {
        if (null != camera) {
            int len = camera.length;
            if (len <= 0) {
                hideCamera();
            } else {
                if (len == 1) {
                    // Visibility is set before updateInfo so that a child which hides itself for a
                    // near camera stays hidden. Swapping the order would let this line show it
                    // again.
                    mCameraViewItem1.setVisibility(VISIBLE);
                    mCameraViewItem2.setVisibility(GONE);
                } else if (len > 1) {
                    mCameraViewItem1.setVisibility(VISIBLE);
                    mCameraViewItem2.setVisibility(VISIBLE);
                }

                for (int i = 0; i < len; i++) {
                    BririZaCameraInfo info = camera[i];
                    if (i == 0) {
                        mCameraViewItem1.updateInfo(info);
                    } else if (i == 1) {
                        mCameraViewItem2.updateInfo(info);
                    }
                }
            }
        } else {
            hideCamera();
        }
    }

    private void hideCamera() {
        mCameraViewItem1.setVisibility(GONE);
        mCameraViewItem2.setVisibility(GONE);
    }

}
