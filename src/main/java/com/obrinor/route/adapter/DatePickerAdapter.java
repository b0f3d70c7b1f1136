/*
 * A date wheel whose values are day offsets from today. Offsets 0 and 1 get fixed words. Any other
 * offset, negative ones included, is added to the current date and formatted as month, day and
 * short weekday in the Chinese locale.
 */
package com.obrinor.route.adapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期滚轮：选项是距今天的天数（min..max），显示为“今天”“明天”或“M月d日 周几”
 */
public class DatePickerAdapter extends NumericTimePickerAdapter {

    public DatePickerAdapter(int min, int max) {
        super(min, max);
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int days = getValue(index);
        if (days == 0) {
            return "今天";
        }
        if (days == 1) {
            return "明天";
        }
        // Calendar.getInstance gives the current time, so the label depends on when getItem is
        // called.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("M月d日 EEE", Locale.CHINA).format(calendar.getTime());
    }
}
