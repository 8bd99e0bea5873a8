/*
 * Extends the platform NumberPicker with public fields that the date picker writes directly, plus
 * methods that push them into the platform widget. formatter takes effect only when
 * initializeSelectorWheelIndices runs, and longPressUpdateInterval only on attach to a window.
 * minValue and maxValue mirror the platform range after each setter. Value changes reach
 * onValueChangeListener through a relay set in the constructor.
 */
package cn.brivovia.sns.user.homepage.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.brivovia.gamemanager.yz.R;

/**
 * The date picker's number wheel: Android's NumberPicker with the state the date picker sets
 * directly (formatter, long-press interval, value listener, range) and an input field found by
 * R.id.np__numberpicker_input.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public Formatter formatter;

    /**
     * Milliseconds between steps while a button is held. It is read in onAttachedToWindow, so a
     * change made after attach waits for the next attach.
     */
    public long longPressUpdateInterval = 300L;

    public OnValueChangeListener onValueChangeListener;

    /**
     * Mirrors getMinValue after construction and after each setMinValue; writing the field
     * directly changes nothing in the widget.
     */
    public int minValue;

    public int maxValue;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = getMinValue();
        maxValue = getMaxValue();
        // The relay reads onValueChangeListener at each change, so the field can be set at any
        // time.
        super.setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                if (onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(picker, oldVal, newVal);
                }
            }
        });
        // The platform's inner EditText gets R.id.np__numberpicker_input so it can be found by
        // that id; if there is no EditText child, nothing gets the id.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                child.setId(R.id.np__numberpicker_input);
            }
        }
    }

    /** Rebuilds the wheel's labels with the formatter set in {@link #formatter}. */
    public void initializeSelectorWheelIndices() {
        super.setFormatter(formatter);
    }

    /** Shows the current value in the input field with the present formatter. */
    public void updateInputTextView() {
        super.setValue(getValue());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnLongPressUpdateInterval(longPressUpdateInterval);
    }

    @Override
    public void setMinValue(int minValue) {
        super.setMinValue(minValue);
        this.minValue = getMinValue();
    }

    @Override
    public void setMaxValue(int maxValue) {
        super.setMaxValue(maxValue);
        this.maxValue = getMaxValue();
    }

    /** Sets the value; with notifyChange the value listener hears of a change. */
    public void setValue(int value, boolean notifyChange) {
        int oldValue = getValue();
        super.setValue(value);
        // The new value is read after super.setValue, which may adjust an out-of-range value, so a
        // call that lands on the old value notifies nobody. The platform setValue does not call
        // the value listener, so this is the only notice of a change made in code.
        if (notifyChange && oldValue != getValue() && onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldValue, getValue());
        }
    }
}
