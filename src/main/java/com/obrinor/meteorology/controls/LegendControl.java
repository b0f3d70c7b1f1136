/*
 * Shows legend entries in a LinearLayout set to vertical orientation, but onLayout places the
 * children left to right and starts a new row when the next child would pass the width. Callers
 * set the data and an optional unit label, then call build, which replaces all child views with
 * the label and one LegendEntryView per entry.
 */
package com.obrinor.meteorology.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LegendControl extends LinearLayout {

    /**
     * Passed to setTextSize, which reads it as sp; entry views get one more than the unit label.
     */
    private static final int DEFAULT_LEGEND_TEXTSIZE = 8;
    private static final int PAD_V = 0;
    private static final int PAD_H = 0;
    private List<LegendEntry> mData;
    private String mLegendUnitText;
    private int mLegendTextSize = 0;
    @Nullable
    private Typeface mLegendTypeface;
    private Context mContext;

    /**
     * This constructor runs init without attributes, so the defaults apply.
     */
    public LegendControl(@NonNull Context context) {
        super(context);
        mContext = context;
        init(context, null);
    }

    public LegendControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public void setLegendUnitText(String unit) {
        mLegendUnitText = unit;
    }

    public void setLegendTypeface(@Nullable Typeface mLegendTypeface) {
        this.mLegendTypeface = mLegendTypeface;
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        mContext = context;
        initAttrs(attrs);
    }

    private void initAttrs(@Nullable AttributeSet attrs) {
        //viewGroup 纵向排列
        setOrientation(VERTICAL);

        // Starts empty, so build returns at once until setData supplies entries.
        mData = new ArrayList<>();

        // TODO, temporarily use hardcode, should use attribute set
        mLegendTextSize = DEFAULT_LEGEND_TEXTSIZE;
        mLegendTypeface = null;
    }

    /**
     * 按行排列子View，超出宽度时换行
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrap example: width 200 with children 120 and 100 wide; the second would start at x 120,
        // and 120 + 100 > 200, so it moves to the left padding and y grows by the tallest child
        // height seen so far.
        final int parentWidth = r - l;

        int lineHeight = 0;
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                lineHeight = Math.max(lineHeight, childHeight);
                // do wrap
                if (xPos + childWidth > parentWidth) {
                    xPos = getPaddingLeft();
                    yPos += lineHeight + PAD_V;
                }
                child.layout(xPos, yPos, xPos + childWidth, yPos + childHeight);
                xPos += childWidth + PAD_H;
            }
        }
    }

    public void setData(List<LegendEntry> data) {
        // A null argument leaves the previous data in place.
        if (data != null) {
            mData = data;
        }
    }

    public void build() {
        // With no entries the method returns before removeAllViews, so the existing child views
        // stay.
        if (mData == null || mData.size() == 0) {
            return;
        }

        removeAllViews();

        // The label row is added first, and only for a non-empty unit text, so the entries follow
        // it.
        if (mLegendUnitText != null && !mLegendUnitText.isEmpty()) {
            LinearLayout unitLayout = new LinearLayout(mContext);
            unitLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            unitLayout.setOrientation(LinearLayout.VERTICAL);

            TextView unitText = new TextView(mContext);
            unitText.setText(mLegendUnitText);
            unitText.setTextSize(mLegendTextSize);
            unitText.setGravity(Gravity.CENTER_VERTICAL);
            unitText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            unitLayout.addView(unitText);
            addView(unitLayout);
        }

        for (final LegendEntry rgba : mData) {
            LegendEntryView lev = new LegendEntryView(mContext, rgba);
            lev.setTextSize(mLegendTextSize + 1);
            lev.setTypeface(mLegendTypeface);
            addView(lev);
        }
    }
}
