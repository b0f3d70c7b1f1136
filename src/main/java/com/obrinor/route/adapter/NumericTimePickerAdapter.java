/*
 * Maps wheel indexes to integers from min upward in steps of getStep, which subclasses override.
 * Example: min 0 and max 23 give 24 items, and index 5 shows "05".
 */
package com.obrinor.route.adapter;

/**
 * 时间滚轮的数字选项：min 到 max，每格一个数，两位显示（如 小时 00..23）
 */
public class NumericTimePickerAdapter {

    protected final int mMin;
    protected final int mMax;

    public NumericTimePickerAdapter(int min, int max) {
        mMin = min;
        mMax = max;
    }

    protected int getStep() {
        return 1;
    }

    public int getItemsCount() {
        // This is integer division. If max - min is not a multiple of the step, values past the
        // last full step are dropped.
        return (mMax - mMin) / getStep() + 1;
    }

    public int getValue(int index) {
        return mMin + index * getStep();
    }

    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            // Out-of-range indexes give null.
            return null;
        }
        return String.format("%02d", getValue(index));
    }
}
