/*
 * Builds a small spinner followed by a "加载中..." label in code, centered in a horizontal row. It
 * has only a Context constructor, so it cannot be inflated from XML.
 */
package com.obrinor.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的“加载中”提示
 */
public class LoadMoreFooterView extends LinearLayout {

    public LoadMoreFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels: at density 2.0 this gives 24 px around the row and 12 px
        // between the spinner and the text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.DKGRAY);
        text.setPadding(padding / 2, 0, 0, 0);
        addView(text);
    }
}
