/*
 * Builds the time picker with a selected date, a range and the first four columns shown, then
 * reads back what returnData delivers through the callback. The first check shows that an hour
 * later than the end time is kept on the end day. The second shows that a date past the end day is
 * pulled back to that day.
 */
package com.obrinor.common.widget.pickerView;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obrinor.common.widget.pickerView.pickerview.builder.TimePickerBuilder;
import com.obrinor.common.widget.pickerView.pickerview.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;

/** The air-quality time picker: the range bounds days only, so any hour of the end day stays selectable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePickerRangeTest {

    @Test
    public void anyHourOfTheBoundDaysAndNothingBeyond() {
        // A one-element array, because the lambda can only write through an effectively final
        // variable.
        Date[] picked = new Date[1];
        Calendar start = Calendar.getInstance();
        start.set(2021, 0, 1, 12, 0, 0);
        Calendar end = Calendar.getInstance();
        end.set(2021, 5, 30, 8, 0, 0);
        Calendar selected = Calendar.getInstance();
        // Months are zero-based, so the range runs from 1 January to 30 June at 08:00; 23:00 on 30
        // June is after the end time yet still on the end day.
        selected.set(2021, 5, 30, 23, 0, 0);
        TimePickerView picker = new TimePickerBuilder(RuntimeEnvironment.getApplication(), (date, v) -> picked[0] = date)
                .setDate(selected).setRangDate(start, end)
                .setType(new boolean[]{true, true, true, true, false, false}).build();
        picker.returnData();
        assertEquals(23, hourOf(picked[0]));

        // 2 July lies beyond the end day, so the picker holds 30 June instead, month 5.
        selected.set(2021, 6, 2, 10, 0, 0);
        picker.setDate(selected);
        picker.returnData();
        Calendar clamped = Calendar.getInstance();
        clamped.setTime(picked[0]);
        assertEquals(5, clamped.get(Calendar.MONTH));
        assertEquals(30, clamped.get(Calendar.DAY_OF_MONTH));
    }

    private static int hourOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
}
