/*
 * Collects the options for a TimePickerView in public fields that the view reads directly, and
 * build() creates the view from it. The six-entry arrays are indexed year, month, day, hour,
 * minute, second. The view keeps a reference to this builder instead of copying it, and it
 * re-reads the range and the labels on every refresh. Later changes to those fields therefore
 * affect a picker that is already built.
 */
package com.obrinor.common.widget.pickerView.pickerview.builder;

import android.content.Context;

import com.obrinor.common.widget.pickerView.pickerview.listener.CustomListener;
import com.obrinor.common.widget.pickerView.pickerview.listener.OnTimeSelectListener;
import com.obrinor.common.widget.pickerView.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的参数
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /**
     * Starting time; when null, the picker starts at the current time. Only its millisecond value
     * is read, so this Calendar is never modified.
     */
    public Calendar date;
    /**
     * Only the day matters for the range: the start counts from 0:00 and the end runs to the last
     * millisecond of its day. Either one may be null for no bound.
     */
    public Calendar startDate;
    public Calendar endDate;
    public int layoutRes;
    public CustomListener customListener;
    public int textSizeContent = 18;
    /**
     * A column is shown only when its entry is true; entries missing from a shorter array count as
     * hidden.
     */
    public boolean[] type = {true, true, true, true, true, true};
    /**
     * Appended to each wheel number, so "月" turns month 3 into "3月"; a null entry appends nothing.
     */
    public String[] labels = {"", "", "", "", "", ""};
    public float lineSpacingMultiplier = 1.6f;
    public int[] textXOffset = new int[6];
    public boolean isCenterLabel = true;
    public int dividerColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * 使用自定义布局；布局里 id 为 timepicker 的 ViewGroup（没有时为根布局）放置滚轮
     */
    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        this.textSizeContent = textSizeContent;
        return this;
    }

    /**
     * 显示哪些列：年、月、日、时、分、秒
     */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        this.textXOffset = new int[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
