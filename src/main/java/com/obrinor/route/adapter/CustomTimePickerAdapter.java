/*
 * A NumericTimePickerAdapter with a caller-given step and format string. Example: min 0, max 59
 * and step 5 give (59-0)/5+1 = 12 items, and index 11 is 55, shown as "55" with "%02d". The step
 * must be above zero, because zero divides by zero in getItemsCount.
 */
package com.obrinor.route.adapter;

/**
 * 按步长取值的时间滚轮选项，如分钟 0..59 每 5 分钟一格，按给定格式显示
 */
public class CustomTimePickerAdapter extends NumericTimePickerAdapter {

    private final int mStep;
    private final String mFormat;

    public CustomTimePickerAdapter(int min, int max, int step, String format) {
        super(min, max);
        mStep = step;
        mFormat = format;
    }

    @Override
    protected int getStep() {
        return mStep;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // The format must take exactly one integer argument.
        return String.format(mFormat, getValue(index));
    }
}
