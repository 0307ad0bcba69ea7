// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/** Wheels for the date and time fields the type names; confirm calls back with the chosen time, kept within the range. */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar selected;

    public TimePickerView(PickerOptions options) {
        super(options);
        selected = Calendar.getInstance();
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        // Only the years follow setRangDate in this stub, so months and days outside the range can
        // still be picked and are clamped on confirm; the library also narrows the month and day
        // wheels at the ends of the range.
        int firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        int[] min = {firstYear, 1, 1, 0, 0, 0};
        int[] max = {lastYear, 12, 31, 23, 59, 59};
        NumberPicker.OnValueChangeListener dayLimit = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitDays();
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker wheel = addWheel(options.labels[i], options.xOffsets[i]);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setWrapSelectorWheel(options.cyclic);
            int value = selected.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheel.setValue(Math.max(min[i], Math.min(max[i], value)));
            if (i < 2) {
                wheel.setOnValueChangedListener(dayLimit);
            }
            wheels[i] = wheel;
        }
        limitDays();
    }

    private Calendar chosen() {
        Calendar calendar = (Calendar) selected.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                calendar.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
            }
        }
        int day = wheels[2] != null ? wheels[2].getValue() : selected.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    private void limitDays() {
        if (wheels[2] != null) {
            Calendar month = chosen();
            month.set(Calendar.DAY_OF_MONTH, 1);
            wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    protected void returnData(View v) {
        Calendar calendar = chosen();
        if (options.startDate != null && calendar.before(options.startDate)) {
            calendar = options.startDate;
        }
        if (options.endDate != null && calendar.after(options.endDate)) {
            calendar = options.endDate;
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
