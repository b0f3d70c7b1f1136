/*
 * One-method callback interface that receives a View, named v.
 */
package com.obrinor.common.widget.pickerView.pickerview.listener;

import android.view.View;

/**
 * 自定义布局创建后回调，用于给布局中的按钮设置监听
 */
public interface CustomListener {

    void customLayout(View v);
}
