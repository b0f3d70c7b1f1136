/*
 * Shows a bottom-anchored dialog with one NumberPicker per enabled field and keeps the chosen
 * moment in mSelected. Every wheel change goes first through onWheelChanged, which updates
 * mSelected without letting the day roll over. It then goes through clampAndRefresh, which pulls
 * mSelected into the builder's day range and rebuilds each wheel's range and labels. Nothing is
 * reported until returnData() is called.
 */
package com.obrinor.common.widget.pickerView.pickerview.view;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.obrinor.common.widget.pickerView.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * 底部弹出的时间选择器：每个显示的时间字段一个滚轮，范围受 setRangDate 限制。
 * returnData() 把当前滚轮上的时间交给 OnTimeSelectListener。
 */
public class TimePickerView {

    /**
     * Maps wheel index to Calendar field. Index 1 is MONTH, which Calendar counts from 0, so that
     * wheel shows and takes values shifted by 1.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mBuilder;
    private final Dialog mDialog;
    private final View mRootView;
    /**
     * Entries stay null for hidden columns, and those fields keep whatever value mSelected already
     * has.
     */
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final Calendar mSelected = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        if (builder.date != null) {
            // Only the time is copied, so wheel movements never change the builder's Calendar.
            mSelected.setTimeInMillis(builder.date.getTimeInMillis());
        }
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder.layoutRes != 0) {
            mRootView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        } else {
            mRootView = new LinearLayout(builder.context);
        }
        ViewGroup container = findContainer(mRootView);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type != null && i < builder.type.length && builder.type[i]) {
                final int index = i;
                NumberPicker wheel = new NumberPicker(builder.context);
                // Blocks focus to the picker's inner text field, so values change only by
                // scrolling, never by typing.
                wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onWheelChanged(index, newVal);
                    }
                });
                // Equal weights split the row evenly; this needs a horizontal LinearLayout, which
                // the default new LinearLayout is.
                container.addView(wheel, new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                mWheels[i] = wheel;
            }
        }
        mDialog.setContentView(mRootView);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (builder.customListener != null) {
            // Runs after setContentView, so the callback can find and wire the views of the
            // inflated layout.
            builder.customListener.customLayout(mRootView);
        }
        clampAndRefresh();
    }

    private ViewGroup findContainer(View root) {
        Resources res = root.getResources();
        // The id is looked up by name at runtime. If the layout lacks it, or it is not a
        // ViewGroup, the root receives the wheels and must then itself be a ViewGroup.
        int id = res.getIdentifier("timepicker", "id", root.getContext().getPackageName());
        View container = id != 0 ? root.findViewById(id) : null;
        if (container instanceof ViewGroup) {
            return (ViewGroup) container;
        }
        return (ViewGroup) root;
    }

    private void onWheelChanged(int index, int value) {
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        // Moving to day 1 first keeps a month or year change from overflowing: otherwise day 31
        // set into a 30-day month would spill into the next month.
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(FIELDS[index], index == 1 ? value - 1 : value);
        if (index != 2) {
            // Restores the old day, capped to the new month's length: 31 becomes 30, and 29
            // becomes 28 when the year moves away from a leap February.
            mSelected.set(Calendar.DAY_OF_MONTH,
                    Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clampAndRefresh();
    }

    /**
     * 选中时间限制在范围内，并按它更新各滚轮的取值范围与当前值
     */
    private void clampAndRefresh() {
        // Bounds are rebuilt from the builder on every call.
        Calendar start = dayBound(mBuilder.startDate, false);
        Calendar end = dayBound(mBuilder.endDate, true);
        if (start != null && mSelected.before(start)) {
            mSelected.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && mSelected.after(end)) {
            mSelected.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            int offset = i == 1 ? 1 : 0;
            // The day, hour, minute and second ranges follow mSelected, so the day wheel's maximum
            // changes with the month. Only the year wheel is tied to the bounds; a value outside
            // the range picked on another wheel is pulled back by the clamp above.
            int min = mSelected.getActualMinimum(FIELDS[i]);
            int max = mSelected.getActualMaximum(FIELDS[i]);
            if (i == 0) {
                // Without a bound, the year wheel spans 50 years on each side of the selected
                // year.
                min = start != null ? start.get(Calendar.YEAR) : mSelected.get(Calendar.YEAR) - 50;
                max = end != null ? end.get(Calendar.YEAR) : mSelected.get(Calendar.YEAR) + 50;
            }
            // Clearing the old labels first lets the min and max change without being checked
            // against a label array sized for the previous range.
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(max + offset);
            String label = mBuilder.labels != null && i < mBuilder.labels.length ? mBuilder.labels[i] : "";
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                // For the month wheel, min 0 and max 11 give labels "1" to "12" plus the label
                // text, matching values 1 to 12.
                shown[v - min] = (v + offset) + (label == null ? "" : label);
            }
            wheel.setDisplayedValues(shown);
            wheel.setValue(mSelected.get(FIELDS[i]) + offset);
        }
    }

    /**
     * 范围只按日期：起始日从 0 点起，结束日到当天最后一毫秒
     */
    private static Calendar dayBound(Calendar day, boolean endOfDay) {
        if (day == null) {
            return null;
        }
        // Works on a clone, so the builder's Calendars keep their own time.
        Calendar bound = (Calendar) day.clone();
        bound.set(Calendar.HOUR_OF_DAY, endOfDay ? 23 : 0);
        bound.set(Calendar.MINUTE, endOfDay ? 59 : 0);
        bound.set(Calendar.SECOND, endOfDay ? 59 : 0);
        bound.set(Calendar.MILLISECOND, endOfDay ? 999 : 0);
        return bound;
    }

    public void setDate(Calendar date) {
        // Passes through the same clamp as wheel changes, so a date outside the range moves to the
        // nearest bound.
        mSelected.setTimeInMillis(date.getTimeInMillis());
        clampAndRefresh();
    }

    /**
     * 把当前选中的时间交给 OnTimeSelectListener
     */
    public void returnData() {
        if (mBuilder.timeSelectListener != null) {
            // getTime() returns a new Date, so later wheel moves do not change the listener's
            // value; the dialog also stays open.
            mBuilder.timeSelectListener.onTimeSelect(mSelected.getTime(), mRootView);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
