/*
 * Stand-in for ClassicsHeader of the pull-to-refresh library com.scwang.smartrefresh (not served
 * here): the refresh header, a line of text on the primary colour.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        // Fixed here; the library's header changes its title as the pull and refresh states
        // change.
        setText("正在刷新...");
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    /** colors[0] the background, colors[1] the text. */
    public ClassicsHeader setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
        return this;
    }
}
