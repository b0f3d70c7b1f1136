/*
 * A popup strip for a route change notice. The constructor builds its views in code,
 * setRouteNotifyData fills them and starts the automatic close again, and release cancels that
 * close and dismisses the strip. The pending close is posted on the content view, so content's
 * handler both runs it and cancels it.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;

/**
 * Strip telling that the route changed (avoided jam, closure, limit...): the reason and its
 * detail. It closes on a tap or after a few seconds.
 */
public final class RouteChangePopup extends PopupWindow {
    /**
     * Time in milliseconds that the strip stays up after the latest data.
     */
    private static final long SHOW_TIME = 8000L;

    private final LinearLayout content;
    private final TextView titleText;
    private final TextView subTitleText;
    /**
     * One shared Runnable instance, so removeCallbacks can cancel the close posted earlier.
     */
    private final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public RouteChangePopup(Context context) {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The 12 dp padding is converted to pixels for the screen density.
        int pad = DisplayUtil2.dpToPx(context, 12);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xEE2B3A55);
        titleText = new TextView(context);
        titleText.setTextColor(0xFFFFFFFF);
        titleText.setTextSize(17);
        subTitleText = new TextView(context);
        subTitleText.setTextColor(0xFFB8C4D6);
        subTitleText.setTextSize(14);
        content.addView(titleText);
        content.addView(subTitleText);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        // The window background is transparent, so the only colour shown is the one set on
        // content.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Neither focusable nor outside-touchable, so key input and touches outside the strip stay
        // with the page beneath.
        setOutsideTouchable(false);
        setFocusable(false);
    }

    public void setRouteNotifyData(SGGISNaviRouteNotifyData data) {
        if (data == null) {
            return;
        }
        String title = data.getReason();
        // A null or empty reason falls back to a fixed title chosen by isSuccess.
        if (TextUtils.isEmpty(title)) {
            title = data.isSuccess() ? "已为您更换路线" : "路线有变化";
        }
        titleText.setText(title);
        String subTitle = data.getSubTitle();
        subTitleText.setText(subTitle);
        // Hides the subtitle line when it has no text, so the strip shrinks to the title alone.
        subTitleText.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        // Cancels the earlier pending close before posting a new one, so each notice gets the full
        // 8000 ms; for example, data at 0 s and again at 5 s closes the strip at 13 s.
        content.removeCallbacks(autoDismiss);
        content.postDelayed(autoDismiss, SHOW_TIME);
    }

    /** Closes the strip and drops its pending auto close; the page is going away. */
    public void release() {
        content.removeCallbacks(autoDismiss);
        dismiss();
    }
}
