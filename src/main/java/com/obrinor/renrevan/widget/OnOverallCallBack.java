/*
 * Two-step callback: one call at the start, one delivering a bitmap, two button dimensions and an
 * attachment list.
 */
package com.obrinor.renrevan.widget;

import android.graphics.Bitmap;

import com.obrinor.service.panorama.v1.Attachment;

import java.util.ArrayList;

/**
 * 全景图回调
 */
public interface OnOverallCallBack {
    void onOverallInit();
    void onOverallFinish(Bitmap originMap, int wButton, int hButton, ArrayList<Attachment> enityIds);
}
