/*
 * Builds its two text lines in code and starts hidden. Visibility is driven through showTip and
 * hideTip, and one Runnable posted to the view's message queue hides the tip after SHOW_MILLIS.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip strip of the navigation screen (a forbidden road ahead, a better route): it shows for
 * SHOW_MILLIS, then hides itself, and tells its listener both times. A tap hides it at once.
 */
public class ForbiddenTipView extends LinearLayout {
    /** How long a tip stays before it hides itself. */
    public static final long SHOW_MILLIS = 8000;

    protected TextView titleView;
    protected TextView detailView;
    private long tipId;
    private TipVisibleListener tipListener;
    /**
     * Kept as a single instance so removeCallbacks can cancel exactly the pending hide.
     */
    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hideTip();
        }
    };

    public ForbiddenTipView(Context context) {
        this(context, null);
    }

    public ForbiddenTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels; on a density-2 screen this gives 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        detailView = new TextView(context);
        detailView.setTextColor(Color.parseColor("#DDE8FF"));
        detailView.setTextSize(13);
        addView(titleView);
        addView(detailView);
        // Hidden until showTip, so the initial state triggers no listener call.
        setVisibility(GONE);
        setOnClickListener(v -> hideTip());
    }

    public void setTipListener(TipVisibleListener listener) {
        this.tipListener = listener;
    }

    /** The id of the tip being shown (the forbidden info or the suggested path). */
    public long getTipId() {
        return tipId;
    }

    /** Shows the tip with the given texts; a tip already showing is replaced and its time restarts. */
    public void showTip(long id, String title, String detail) {
        tipId = id;
        titleView.setText(title);
        detailView.setText(detail);
        // Cancelling first leaves at most one hide pending. Replacing a tip 5 seconds in gives the
        // new tip its full 8 seconds instead of the 3 left.
        removeCallbacks(autoHide);
        setVisibility(VISIBLE);
        postDelayed(autoHide, SHOW_MILLIS);
        // Fires on every call, also when a tip was already visible and is only being replaced.
        if (tipListener != null) {
            tipListener.onTipShow();
        }
    }

    public void hideTip() {
        // Cancelled even when already hidden, so a stale hide never fires later.
        removeCallbacks(autoHide);
        // The early return makes onTipHide fire once per shown tip, not again on a repeated tap or
        // a late timer.
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        if (tipListener != null) {
            tipListener.onTipHide();
        }
    }

    public interface TipVisibleListener {
        void onTipShow();

        void onTipHide();
    }
}
