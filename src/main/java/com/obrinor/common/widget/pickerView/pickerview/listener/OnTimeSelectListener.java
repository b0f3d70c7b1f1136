/*
 * One-method callback interface handed a Date together with a View.
 */
package com.obrinor.common.widget.pickerView.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选定回调
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
