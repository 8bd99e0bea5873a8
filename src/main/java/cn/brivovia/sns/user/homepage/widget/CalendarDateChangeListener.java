/*
 * Forwards a day picked in a CalendarView to its DatePicker: it sets the date, syncs the wheels,
 * then calls sendDateChangedEvent.
 */
package cn.brivovia.sns.user.homepage.widget;

import android.widget.CalendarView;

/** A day tapped in the calendar becomes the picker's date and turns the wheels to it. */
final class CalendarDateChangeListener implements CalendarView.OnDateChangeListener {
    final DatePicker datePicker;

    CalendarDateChangeListener(DatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView gives the month zero-based, and it is passed on unchanged.
        datePicker.updateDate(year, month, dayOfMonth);
        datePicker.updatePickers();
        datePicker.sendDateChangedEvent();
    }
}
