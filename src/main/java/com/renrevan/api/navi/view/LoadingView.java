/*
 * Builds a fixed progress spinner and label in code. showLoading and hideLoading toggle both
 * children together while the container itself stays visible.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "searching" line of the route search page: a spinning progress bar beside a short text,
 * shown while a search runs.
 */
public class LoadingView extends LinearLayout {
    private ProgressBar progressBar;
    private TextView textView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        // 24 dp converted to pixels for both sides, so the spinner stays square, at 48 px on a
        // density-2 screen.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        // Fixed text that cannot be changed through this class.
        textView.setText("正在搜索...");
        textView.setTextColor(Color.parseColor("#666666"));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden children take up no space.
     */
    public void hideLoading() {
        progressBar.setVisibility(GONE);
        textView.setVisibility(GONE);
    }
}
