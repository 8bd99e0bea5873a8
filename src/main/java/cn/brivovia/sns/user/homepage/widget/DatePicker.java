/*
 * Combines day, month and year NumberPicker wheels with a CalendarView. It keeps one selected date
 * in selectedDate, clamped between minDate and maxDate. setLocale creates the Calendar fields and
 * month names, so it runs first in the constructor. The constructor then reads style attributes,
 * wires the shared value-change and calendar listeners, applies the date bounds and starts at the
 * current time. After selectedDate changes, updatePickers and updateCalendarView push it to the
 * wheels and the calendar. tempDate is a scratch Calendar shared by several methods. Only year,
 * month and day survive a state save.
 */
package cn.brivovia.sns.user.homepage.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.sns.user.homepage.widget.calendarview.CalendarView;
import cn.brivovia.sns.user.homepage.widget.numberpicker.NumberPicker;

import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A view for selecting a date, combining a calendar view with day, month and
 * year pickers.
 */
public class DatePicker extends FrameLayout {

    /**
     * Tag for the warning logged by parseDate when a min or max date string cannot be parsed.
     */
    private static final String LOG_TAG = DatePicker.class.getSimpleName();

    /**
     * Whether this view is enabled
     */
    private boolean enabled = true;
    /**
     * Selected date -- year, month, day
     */
    public Calendar selectedDate;
    /**
     * Pickers for month, day and year
     */
    final NumberPicker monthPicker;
    final NumberPicker dayPicker;
    final NumberPicker yearPicker;
    private final LinearLayout pickersLayout;
    private final CalendarView calendarView;
    /**
     * Parses the optional min and max date attributes, which must look like 06/15/1990.
     * SimpleDateFormat built this way uses the default locale and time zone.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Date change listener, always cleared in the constructor
     */
    private DateChangeListener onDateChangedListener;
    /**
     * One medium-length month name per index, with 0 for January, rebuilt by setLocale.
     * updatePickers slices it to the month wheel's current range.
     */
    private String[] monthNames;
    /**
     * Minimal and maximal date
     */
    private Calendar minDate;
    /**
     * Together with minDate, bounds every date that updateDate and the min and max setters allow.
     * setLocale replaces both objects with new Calendars at the same instant.
     */
    private Calendar maxDate;
    /**
     * Current locale
     */
    private Locale currentLocale;
    /**
     * The highest MONTH index plus one, so 12 for a Gregorian calendar. It sizes monthNames and
     * the month wheel.
     */
    private int monthCount;
    /**
     * Scratch calendar overwritten by the constructor, setMinDate and setMaxDate at each use, so
     * its value means nothing between calls.
     */
    Calendar tempDate;
    /**
     * EditText for the pickers
     */
    final EditText dayInput;
    final EditText monthInput;
    final EditText yearInput;

    /**
     * Interface to listen for changes of the current date
     */
    public interface DateChangeListener {
    }

    /**
     * Clears the focus of the active picker input and hides the soft keyboard.
     */
    static void hideKeyboard(DatePicker picker) {
        // The inputs are checked in year, month, day order and only the first active one loses
        // focus. If none is active, or the manager is null, the keyboard is left alone.
        InputMethodManager inputMethodManager = (InputMethodManager) picker.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (inputMethodManager.isActive(picker.yearInput)) {
                picker.yearInput.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(picker.getWindowToken(), 0);
            } else if (inputMethodManager.isActive(picker.monthInput)) {
                picker.monthInput.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(picker.getWindowToken(), 0);
            } else if (inputMethodManager.isActive(picker.dayInput)) {
                picker.dayInput.clearFocus();
                inputMethodManager.hideSoftInputFromWindow(picker.getWindowToken(), 0);
            }
        }
    }

    public DatePicker(Context context) {
        // Delegates with null attributes, so every value falls back to the style defaults.
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        // Uses the datePickerStyle theme attribute as the default style.
        this(context, attrs, R.attr.datePickerStyle);
    }

    public DatePicker(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // initialization based on locale
        setLocale(Locale.getDefault());

        // process style attributes
        TypedArray attributesArray = context.obtainStyledAttributes(attrs,
                R.styleable.DatePicker, defStyle, 0);
        // Attribute indexes follow the entries of R.styleable.DatePicker. By default both
        // spinners and calendar are shown and years run from 1900 to 2100.
        boolean hasSpinners = attributesArray.getBoolean(2,
                true);
        // By default both spinners and calendar are shown, and years run from 1900 to 2100.
        boolean hasCalendarView = attributesArray.getBoolean(
                3, true);
        int startYear = attributesArray.getInt(0, 1900);
        int endYear = attributesArray.getInt(1, 2100);
        // These strings are null when the attributes are absent. Below, that makes startYear and
        // endYear apply.
        String minDate = attributesArray.getString(4);
        String maxDate = attributesArray.getString(5);
        // The layout must contain the pickers, calendar_view, day, month and year ids, because the
        // casts below depend on them.
        int layoutResourceId = attributesArray.getResourceId(6,
                R.layout.date_picker_holo);
        // Every attribute is copied into a local before the TypedArray is recycled, because it
        // must not be read afterwards.
        attributesArray.recycle();

        // inflate the composite view
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true adds the layout's children to this view, which is why
        // findViewById below can find them.
        layoutInflater.inflate(layoutResourceId, this, true);
        // value change listener shared by the pickers
        DatePickerValueChangeListener onDaySelectedListener = new DatePickerValueChangeListener(this);
        // inner views
        pickersLayout = (LinearLayout) findViewById(R.id.pickers);
        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        // Calendar taps reach this picker through CalendarDateChangeListener.
        calendarView.onDateChangeListener = new CalendarDateChangeListener(this);

        // day
        dayPicker = (NumberPicker) findViewById(R.id.day);
        NumberPicker.Formatter formatter =
                NumberPicker.getTwoDigitFormatter();
        // The formatter is replaced only when it differs. The selector indices and the input text
        // are then rebuilt, so the visible numbers use the new formatter at once.
        if (formatter != dayPicker.formatter) {
            dayPicker.formatter = formatter;
            dayPicker.initializeSelectorWheelIndices();
            dayPicker.updateInputTextView();
        }
        // The day and year wheels share 100 as their long-press step interval, while the month
        // wheel uses 200.
        dayPicker.longPressUpdateInterval = 100L;
        dayPicker.onValueChangeListener = onDaySelectedListener;
        // Each wheel's input EditText is kept so hideKeyboard can find the one that holds the
        // keyboard.
        dayInput = (EditText) dayPicker.findViewById(R.id.np__numberpicker_input);

        // month
        monthPicker = (NumberPicker) findViewById(R.id.month);
        monthPicker.setMinValue(0);
        // monthCount and monthNames were already set by the setLocale call at the top of the
        // constructor. The wheel therefore runs from 0 to 11 for Gregorian, with names shown in
        // place of numbers.
        monthPicker.setMaxValue(monthCount - 1);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.longPressUpdateInterval = 200L;
        monthPicker.onValueChangeListener = onDaySelectedListener;
        monthInput = (EditText) monthPicker.findViewById(R.id.np__numberpicker_input);

        // year
        yearPicker = (NumberPicker) findViewById(R.id.year);
        yearPicker.longPressUpdateInterval = 100L;
        yearPicker.onValueChangeListener = onDaySelectedListener;
        yearInput = (EditText) yearPicker.findViewById(R.id.np__numberpicker_input);

        // show only what the user required but make sure we
        // show something and the spinners have higher priority
        if (!hasSpinners && !hasCalendarView) {
            // If both parts are turned off, the spinners are shown anyway and the calendar keeps
            // its inflated visibility.
            setSpinnersShown(true);
        } else {
            setSpinnersShown(hasSpinners);
            calendarView.setVisibility(hasCalendarView ? View.VISIBLE : View.GONE);
        }

        // set the min date giving priority of the minDate over startYear
        tempDate.clear();
        // A missing or unparsable minDate falls back to 1 January of startYear, for example
        // 1900-01-01 00:00. Clearing first zeroes the time-of-day fields.
        if (TextUtils.isEmpty(minDate) || !parseDate(minDate, tempDate)) {
            tempDate.set(startYear, 0, 1);
        }
        // The parsed or fallback value goes through setMinDate, so the calendar view and the
        // pickers follow the new bound.
        setMinDate(tempDate.getTimeInMillis());

        // set the max date giving priority of the maxDate over endYear
        tempDate.clear();
        // Month 11 is December in Calendar's zero-based months, so the fallback is 31 December of
        // endYear.
        if (TextUtils.isEmpty(maxDate) || !parseDate(maxDate, tempDate)) {
            tempDate.set(endYear, 11, 31);
        }
        setMaxDate(tempDate.getTimeInMillis());

        // initialize to current date
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        // Starting from the current time, updateDate clamps today into the bounds. With bounds
        // 1900 to 2100 today is kept as is.
        updateDate(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        updatePickers();
        updateCalendarView();

        // clear the date change listener
        onDateChangedListener = null;

        // Runs after the three wheels exist, because it removes and re-adds them in locale order.
        reorderPickers();

        // If not explicitly specified this view is important for accessibility.
        if (Build.VERSION.SDK_INT >= 16 &&
                getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            // Only raises AUTO to YES, and only on API 16 and above, so an explicit setting from
            // XML is kept.
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Sets the minimal date supported by this picker in milliseconds since
     * January 1, 1970 00:00:00 in the default time zone.
     *
     * @param minDate The minimal supported date.
     */
    public final void setMinDate(long minDate) {
        tempDate.setTimeInMillis(minDate);
        // Only the calendar day is compared. A new value on the same year and day-of-year as the
        // current minimum returns without touching the calendar view, selectedDate or the pickers.
        if (tempDate.get(Calendar.YEAR) == this.minDate.get(Calendar.YEAR)
                && tempDate.get(Calendar.DAY_OF_YEAR) == this.minDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        this.minDate.setTimeInMillis(minDate);
        // update the minimal date of the calendar view
        calendarView.tempDate.setTimeInMillis(minDate);
        // The calendar view gets its own minimum. If its selected day falls before that minimum,
        // the selected day moves up to it. After the refresh, the view scrolls to the new minimum
        // in that case, or otherwise back to the selected day.
        if (!CalendarView.isSameDate(calendarView.tempDate, calendarView.minDate)) {
            calendarView.minDate.setTimeInMillis(minDate);
            Calendar date = CalendarView.WeekAdapter.getSelectedDay(calendarView.adapter);
            if (date.before(calendarView.minDate)) {
                calendarView.adapter.setSelectedDay(calendarView.minDate);
            }
            CalendarView.WeekAdapter.refresh(calendarView.adapter);
            if (date.before(calendarView.minDate)) {
                calendarView.scrollToTime(calendarView.tempDate.getTimeInMillis(), false, false);
            } else {
                calendarView.scrollToDate(date, false, true, false);
            }
        }
        // selectedDate is pulled forward to the minimum when it lies before it, and the calendar
        // is rescrolled. The pickers are refreshed in both cases.
        if (selectedDate.before(this.minDate)) {
            selectedDate.setTimeInMillis(this.minDate.getTimeInMillis());
            updateCalendarView();
        }
        updatePickers();
    }

    /**
     * Sets the maximal date supported by this picker in milliseconds since
     * January 1, 1970 00:00:00 in the default time zone.
     *
     * @param maxDate The maximal supported date.
     */
    public final void setMaxDate(long maxDate) {
        tempDate.setTimeInMillis(maxDate);
        // Same-day check as in setMinDate. A maximum on the same calendar day as the current one
        // changes nothing.
        if (tempDate.get(Calendar.YEAR) == this.maxDate.get(Calendar.YEAR)
                && tempDate.get(Calendar.DAY_OF_YEAR) == this.maxDate.get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        this.maxDate.setTimeInMillis(maxDate);
        // update the maximal date of the calendar view
        calendarView.tempDate.setTimeInMillis(maxDate);
        if (!CalendarView.isSameDate(calendarView.tempDate, calendarView.maxDate)) {
            calendarView.maxDate.setTimeInMillis(maxDate);
            // Unlike setMinDate, the adapter's selected day is not moved. Only the scroll target
            // depends on whether that day lies past the new maximum.
            CalendarView.WeekAdapter.refresh(calendarView.adapter);
            Calendar date = CalendarView.WeekAdapter.getSelectedDay(calendarView.adapter);
            if (date.after(calendarView.maxDate)) {
                calendarView.scrollToTime(calendarView.maxDate.getTimeInMillis(), false, false);
            } else {
                calendarView.scrollToDate(date, false, true, false);
            }
        }
        // selectedDate is pulled back to the maximum when it lies after it. For example, maxDate
        // 2100-12-31 turns a selected 2101-03-01 into 2100-12-31.
        if (selectedDate.after(this.maxDate)) {
            selectedDate.setTimeInMillis(this.maxDate.getTimeInMillis());
            updateCalendarView();
        }
        updatePickers();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled flag is kept separately, and isEnabled reads it. Calling again with the same
        // value skips the work on the wheels and the calendar.
        if (this.enabled == enabled) {
            return;
        }
        super.setEnabled(enabled);
        dayPicker.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
        calendarView.setEnabled(enabled);
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Only this view's own text is added and true is returned, so the child wheels do not add
        // theirs to the event.
        onPopulateAccessibilityEvent(event);
        return true;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (Build.VERSION.SDK_INT >= 14) {
            super.onPopulateAccessibilityEvent(event);
        }

        // The event text is the selected date formatted with its year in the device's date style.
        final int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        String selectedDateUtterance = DateUtils.formatDateTime(getContext(),
                selectedDate.getTimeInMillis(), flags);
        event.getText().add(selectedDateUtterance);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(DatePicker.class.getName());
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(DatePicker.class.getName());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // setLocale returns at once when the new configuration keeps the same locale.
        setLocale(newConfig.locale);
    }

    /**
     * Sets whether the spinners are shown.
     *
     * @param shown {@code true} to show the spinners.
     */
    private void setSpinnersShown(boolean shown) {
        // Hides or shows the whole row of wheels at once. The calendar view's visibility is set
        // separately.
        pickersLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the current locale.
     *
     * @param locale The current locale.
     */
    private void setLocale(Locale locale) {
        // currentLocale starts null and equals(null) is false, so the first call always builds the
        // calendars.
        if (locale.equals(currentLocale)) {
            return;
        }
        currentLocale = locale;
        // Each calendar is recreated for the locale at the same instant. On the first call, all
        // four start at the current time.
        tempDate = copyCalendarForLocale(tempDate, locale);
        minDate = copyCalendarForLocale(minDate, locale);
        maxDate = copyCalendarForLocale(maxDate, locale);
        selectedDate = copyCalendarForLocale(selectedDate, locale);
        monthCount =
                tempDate.getActualMaximum(Calendar.MONTH) + 1;
        monthNames = new String[monthCount];
        for (int i = 0; i < monthCount; i++) {
            // Calendar.JANUARY is 0, so index i maps directly to month i.
            monthNames[i] = DateUtils.getMonthString(i + Calendar.JANUARY,
                    DateUtils.LENGTH_MEDIUM);
        }
    }

    /**
     * Creates a new calendar with the given locale.
     */
    private static Calendar copyCalendarForLocale(Calendar oldCalendar, Locale newLocale) {
        // A null calendar yields a fresh one at the current time in the new locale.
        if (oldCalendar == null) {
            return Calendar.getInstance(newLocale);
        } else {
            final long currentTimeMillis = oldCalendar.getTimeInMillis();
            final Calendar newCalendar = Calendar.getInstance(newLocale);
            newCalendar.setTimeInMillis(currentTimeMillis);
            return newCalendar;
        }
    }

    /**
     * Reorders the pickers according to the date format for the current locale.
     */
    private void reorderPickers() {
        // Remove all pickers and reattach them in the appropriate order.
        pickersLayout.removeAllViews();
        char[] order;
        // The returned characters give the locale's field order. For example, 'M', 'd', 'y' places
        // month, day, year.
        order = android.text.format.DateFormat.getDateFormatOrder(getContext());
        int pickerCount = order.length;
        for (int i = 0; i < pickerCount; i++) {
            switch (order[i]) {
                case android.text.format.DateFormat.DATE:
                    pickersLayout.addView(dayPicker);
                    // Each wheel gets its IME action from its position in the new order.
                    setImeOptionForPicker(dayPicker, pickerCount, i);
                    break;
                case android.text.format.DateFormat.MONTH:
                    pickersLayout.addView(monthPicker);
                    setImeOptionForPicker(monthPicker, pickerCount, i);
                    break;
                case android.text.format.DateFormat.YEAR:
                    pickersLayout.addView(yearPicker);
                    setImeOptionForPicker(yearPicker, pickerCount, i);
                    break;
                default:
                    // Any character other than day, month or year throws.
                    throw new IllegalArgumentException();
            }
        }
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is restored, not its children's. The wheels are rebuilt from
        // SavedState instead.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only year, month and day are saved. Bounds and locale come from attributes and setLocale
        // again.
        return new SavedState(superState, getYear(), getMonth(), getDayOfMonth());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the SavedState built by onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // updateDate clamps the restored date into the current bounds before the wheels and
        // calendar are refreshed.
        updateDate(ss.mYear, ss.mMonth, ss.mDay);
        updatePickers();
        updateCalendarView();
    }

    /**
     * @return The selected day of month.
     */
    public final int getDayOfMonth() {
        return selectedDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @return The selected month.
     */
    public final int getMonth() {
        // Months are zero-based, so January returns 0.
        return selectedDate.get(Calendar.MONTH);
    }

    /**
     * @return The selected year.
     */
    public final int getYear() {
        return selectedDate.get(Calendar.YEAR);
    }

    private boolean parseDate(String date, Calendar outDate) {
        try {
            // parse throws before setTime runs, so on failure outDate keeps its cleared value and
            // the caller applies the year fallback.
            outDate.setTime(dateFormat.parse(date));
            return true;
        } catch (ParseException e) {
            Log.w(LOG_TAG, "Date: " + date + " not in format: " + "MM/dd/yyyy");
            return false;
        }
    }

    /**
     * Updates the current date.
     *
     * @param year The year.
     * @param month The month which is <strong>starting from zero</strong>.
     * @param dayOfMonth The day of the month.
     */
    public void updateDate(int year, int month, int dayOfMonth) {
        // set changes only year, month and day and keeps the time of day. Out-of-range dates snap
        // to the bound. For example, with a minimum of 1900-01-01, updateDate(1850, 0, 1) yields
        // 1900-01-01.
        selectedDate.set(year, month, dayOfMonth);
        if (selectedDate.before(minDate)) {
            selectedDate.setTimeInMillis(minDate.getTimeInMillis());
        } else if (selectedDate.after(maxDate)) {
            selectedDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    /**
     * Updates the state of the pickers.
     */
    public void updatePickers() {
        Calendar calendar = selectedDate;
        // Set picker states based on a calendar for current month and year, if
        // this is the
        // first set, populate the month and year pickers
        if (selectedDate.equals(minDate)) {
            dayPicker.setMinValue(calendar.get(Calendar.DAY_OF_MONTH));
            dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayPicker.setWrapSelectorWheel(false);
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(calendar.get(Calendar.MONTH));
            monthPicker.setMaxValue(calendar.getActualMaximum(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else if (selectedDate.equals(maxDate)) {
            dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            dayPicker.setMaxValue(calendar.get(Calendar.DAY_OF_MONTH));
            dayPicker.setWrapSelectorWheel(false);
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(calendar.getActualMinimum(Calendar.MONTH));
            monthPicker.setMaxValue(calendar.get(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        } else {
            // Away from both bounds, the wheels span the full month and year and wrap around.
            dayPicker.setMinValue(1);
            dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            dayPicker.setWrapSelectorWheel(true);
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setWrapSelectorWheel(true);
        }
        // copy the month names in the range of the month picker
        String[] monthNames = this.monthNames;
        // The month names are sliced to the wheel's range. For example, minValue 3 and maxValue 11
        // give from 3, to 12, newLength 9 and copyLength 9, so the names for indexes 3 to 11.
        int from = monthPicker.minValue;
        int to = monthPicker.maxValue + 1;
        int length = monthNames.length;
        // These checks throw when the wheel's range lies outside monthNames.
        if (from > to) {
            throw new IllegalArgumentException();
        }
        if (from < 0 || from > length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int newLength = to - from;
        int copyLength = Math.min(newLength, length - from);
        // A String array of newLength is created by reflection. Slots past copyLength stay null.
        Object[] copy = (Object[]) Array.newInstance(monthNames.getClass().getComponentType(), newLength);
        System.arraycopy(monthNames, from, copy, 0, copyLength);
        String[] displayedValues = (String[]) copy;
        monthPicker.setDisplayedValues(displayedValues);
        // The year wheel always spans the years of the two bounds and never wraps.
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        // Values are set after the ranges so each lands inside its wheel's new limits.
        yearPicker.setValue(selectedDate.get(Calendar.YEAR), false);
        monthPicker.setValue(selectedDate.get(Calendar.MONTH), false);
        dayPicker.setValue(selectedDate.get(Calendar.DAY_OF_MONTH), false);
    }

    /**
     * Updates the current state of the calendar.
     */
    public void updateCalendarView() {
        // Scrolls the calendar view to selectedDate's instant.
        calendarView.scrollToTime(selectedDate.getTimeInMillis(), false, false);
    }

    public void sendDateChangedEvent() {
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);

        if (onDateChangedListener != null) {
            getYear();
            getMonth();
            getDayOfMonth();
        }
    }

    private static void setImeOptionForPicker(NumberPicker picker, int totalCount, int curCount) {
        // Every wheel except the last gets NEXT. For three wheels, positions 0 and 1 get NEXT and
        // position 2 gets DONE.
        int imeOption = curCount < totalCount - 1 ? EditorInfo.IME_ACTION_NEXT
                : EditorInfo.IME_ACTION_DONE;
        TextView input = (TextView) picker.findViewById(R.id.np__numberpicker_input);
        input.setImeOptions(imeOption);
    }

    /**
     * Class for managing state storing/restoring.
     */
    static class SavedState extends BaseSavedState {

        /**
         * Android rebuilds SavedState from a Parcel through this CREATOR.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        private final int mYear;
        private final int mMonth;
        private final int mDay;

        /**
         * Constructor called from {@link DatePicker#onSaveInstanceState()}
         */
        private SavedState(Parcelable superState, int year, int month, int day) {
            super(superState);
            mYear = year;
            mMonth = month;
            mDay = day;
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        SavedState(Parcel in) {
            super(in);
            // The fields are read in the same order writeToParcel writes them: year, month, day.
            mYear = in.readInt();
            mMonth = in.readInt();
            mDay = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(mYear);
            dest.writeInt(mMonth);
            dest.writeInt(mDay);
        }
    }

}
