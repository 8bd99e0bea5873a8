/*
 * Creates the date picker in a started activity and drives it through its date setter and its day
 * wheel. It checks that the day wheel's range follows the chosen month, that a wrap on the day
 * wheel carries into the month wheel, and that a too-early year is raised.
 */
package cn.brivovia.sns.user.homepage.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile date picker: turning the day wheel past the month's end moves on to the next month; dates stay in range. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    @Test
    public void dayWheelWrapsIntoNextMonthAndDatesStayInRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePicker picker = new DatePicker(activity);
        // 2000 is a leap year, so February has 29 days and the day wheel's maximum should become
        // 29.
        picker.updateDate(2000, Calendar.FEBRUARY, 29);
        // The wheels are refreshed from the set date before their range is read.
        picker.updatePickers();
        assertEquals(29, picker.dayPicker.getMaxValue());

        // The wheel is at 29, its maximum, so setting 1 with notification on is a wrap past the
        // end and the picker moves on to 1 March.
        picker.dayPicker.setValue(1, true);
        assertEquals(Calendar.MARCH, picker.getMonth());
        assertEquals(1, picker.getDayOfMonth());
        assertEquals(Calendar.MARCH, picker.monthPicker.getValue());

        // A year before 1900 is raised to 1900, the lowest year the picker keeps.
        picker.updateDate(1800, Calendar.JANUARY, 1);
        assertEquals(1900, picker.getYear());
    }
}
