package com.obrinor.renrevan.widget;

/**
 * Seekbar 滚动 回调
 */
public interface OnSeekBarTouchCallBack {
    /**
     * Receives the current seek bar progress.
     */
    void onSeekBarTouchCallBack( int progress);
}
