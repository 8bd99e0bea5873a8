/*
 * Wraps the platform CalendarView and exposes its range and selection as public fields for the
 * date picker. minDate and maxDate copy the platform range at construction. Edits to them do
 * nothing until WeekAdapter.refresh pushes them back. The selection lives in the platform view,
 * and WeekAdapter reads and writes it through getDate and setDate. Date changes reach
 * onDateChangeListener through a relay set in the constructor.
 */
package cn.brivovia.sns.user.homepage.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * The date picker's calendar: Android's CalendarView with the range and selection the date picker
 * reads and sets directly (minDate, maxDate, the week adapter's selected day).
 */
public class CalendarView extends android.widget.CalendarView {

    /**
     * The relay reads this at each change, so it can be set or replaced at any time; while it is
     * null, changes are dropped.
     */
    public OnDateChangeListener onDateChangeListener;

    public final Calendar tempDate = Calendar.getInstance();

    public final Calendar minDate = Calendar.getInstance();

    public final Calendar maxDate = Calendar.getInstance();

    public final WeekAdapter adapter = new WeekAdapter(this);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minDate.setTimeInMillis(getMinDate());
        maxDate.setTimeInMillis(getMaxDate());
        // The relay is installed once here. Callers set onDateChangeListener instead, because
        // calling setOnDateChangeListener would replace the relay.
        super.setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int dayOfMonth) {
                if (onDateChangeListener != null) {
                    onDateChangeListener.onSelectedDayChange(view, year, month, dayOfMonth);
                }
            }
        });
    }

    /** Whether both calendars fall on the same day. */
    public static boolean isSameDate(Calendar first, Calendar second) {
        // Both fields are compared in each calendar's own time zone. Jan 1 2020 and Jan 1 2021
        // share DAY_OF_YEAR 1 but differ in YEAR, so they are not the same date.
        return first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }

    /** Shows the day of the given time, selecting it. */
    public void scrollToTime(long time, boolean animate, boolean center) {
        setDate(time, animate, center);
    }

    /** Shows the given day, selecting it. */
    public void scrollToDate(Calendar date, boolean animate, boolean setSelected, boolean forceScroll) {
        // forceScroll is passed to setDate as its center argument.
        setDate(date.getTimeInMillis(), animate, forceScroll);
    }

    /** Holds the selected day of the calendar's weeks and applies the calendar's range to them. */
    public static class WeekAdapter {
        final CalendarView view;

        WeekAdapter(CalendarView view) {
            this.view = view;
        }

        public static Calendar getSelectedDay(WeekAdapter adapter) {
            // Returns a new Calendar on each call, in the default time zone, so callers may change
            // it freely.
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(adapter.view.getDate());
            return day;
        }

        public void setSelectedDay(Calendar day) {
            // Selects the day with no animation and no centring.
            view.setDate(day.getTimeInMillis(), false, false);
        }

        /** Shows the weeks of the range now in minDate and maxDate. */
        public static void refresh(WeekAdapter adapter) {
            // Pushing the public fields into the platform view is what makes edits to minDate and
            // maxDate take effect.
            adapter.view.setMinDate(adapter.view.minDate.getTimeInMillis());
            adapter.view.setMaxDate(adapter.view.maxDate.getTimeInMillis());
        }
    }
}
