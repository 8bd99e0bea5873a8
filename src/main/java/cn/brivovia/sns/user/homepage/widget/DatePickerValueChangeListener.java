/*
 * Handles every wheel of a DatePicker. It copies selectedDate into the shared tempDate and applies
 * the wheel's step to that copy. The result is then written back through updateDate, and the
 * wheels and calendar are refreshed before sendDateChangedEvent.
 */
package cn.brivovia.sns.user.homepage.widget;

import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Turns a step of the day, month or year wheel into the new selected date. A day or month wheel
 * that wraps round (last to first, or back) moves the month or year on with it.
 */
final class DatePickerValueChangeListener implements NumberPicker.OnValueChangeListener {
    final DatePicker datePicker;

    DatePickerValueChangeListener(DatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DatePicker.hideKeyboard(datePicker);
        Calendar date = datePicker.tempDate;
        // tempDate is reused as scratch space, so it is reset from selectedDate to make the step
        // apply to the date now shown.
        date.setTimeInMillis(datePicker.selectedDate.getTimeInMillis());
        if (picker == datePicker.dayPicker) {
            // A wrap is told apart from a normal step by comparing with this month's last day. For
            // example, in a February of 28 days, going from 28 to 1 adds one day and gives March
            // 1.
            int maxDay = date.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (oldVal == maxDay && newVal == 1) {
                date.add(Calendar.DAY_OF_MONTH, 1);
            } else if (oldVal == 1 && newVal == maxDay) {
                date.add(Calendar.DAY_OF_MONTH, -1);
            } else {
                // Other changes add the difference, so 10 to 13 adds three days. Calendar.add
                // carries over into the next month when needed.
                date.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
            }
        } else if (picker == datePicker.monthPicker) {
            // Months are zero-based (0 to 11), so going from 11 to 0 moves into January of the
            // next year.
            if (oldVal == 11 && newVal == 0) {
                date.add(Calendar.MONTH, 1);
            } else if (oldVal == 0 && newVal == 11) {
                date.add(Calendar.MONTH, -1);
            } else {
                date.add(Calendar.MONTH, newVal - oldVal);
            }
        } else if (picker == datePicker.yearPicker) {
            date.set(Calendar.YEAR, newVal);
        } else {
            // Only the picker's own three wheels are expected here.
            throw new IllegalArgumentException();
        }
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        datePicker.updatePickers();
        datePicker.updateCalendarView();
        datePicker.sendDateChangedEvent();
    }
}
