package cn.brivovia.library.uilib.adapter.span;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours parts of a text: pick a colour, then highlight the parts that take it.
 */
public class SpanBuilder {
    private final Context context;
    public final SpannableString spannable;
    private int color;

    public SpanBuilder(Context context, String text) {
        this.context = context;
        this.spannable = new SpannableString(text);
    }

    public SpanBuilder color(int colorRes) {
        this.color = ContextCompat.getColor(context, colorRes);
        return this;
    }

    /**
     * Colours the first place the part stands in the text; a part not in the text changes nothing.
     */
    public SpanBuilder highlight(String part) {
        int start = spannable.toString().indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
