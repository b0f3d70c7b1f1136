/*
 * Stand-in for SmartRefreshLayout of the pull-to-refresh library com.scwang.smartrefresh (not served
 * here): a vertical layout around the page with the refresh header on top, shown while a refresh
 * runs. Only the members the app calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SmartRefreshLayout extends LinearLayout {

    private View header;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Puts the header above the content; it shows until the first refresh finishes. */
    public SmartRefreshLayout setRefreshHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public boolean isRefreshing() {
        // True from setRefreshHeader until finishRefresh, with no refresh started; the library
        // answers true only while a refresh runs.
        return header != null && header.getVisibility() == VISIBLE;
    }

    public SmartRefreshLayout finishRefresh() {
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }
}
