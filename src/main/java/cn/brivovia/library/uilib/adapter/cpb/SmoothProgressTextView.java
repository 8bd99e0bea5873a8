/*
 * A text view that shows a download's progress number as a percentage.
 */
package cn.brivovia.library.uilib.adapter.cpb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text beside a download button that tells the download's progress in percent.
 */
public class SmoothProgressTextView extends TextView {

    public SmoothProgressTextView(Context context) {
        super(context);
    }

    public SmoothProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Prints the value as given, with no clamping, so 42 reads "42%" and 130 reads "130%".
        setText(progress + "%");
    }
}
