/*
 * Writes one text line per storage entry into the side menu, with both sizes formatted for
 * reading.
 */
package cn.brivovia.gamemanager.yz.biz.slidingmenu;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.module.event.EventData;

/** The menu's storage line: available of total bytes for each storage (EventData total/available). */
public class SdcardView extends TextView {

    public SdcardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every element must be an EventData whose key and value are Long byte counts, or the casts
     * throw; an empty list clears the text.
     */
    public void update(List sdcards) {
        StringBuilder sb = new StringBuilder();
        for (Object o : sdcards) {
            EventData size = (EventData) o;
            // Inserts a line break only before the second and later lines, so the text has no
            // leading or trailing blank line. The value is passed to the string resource first and
            // the key second.
            sb.append(sb.length() == 0 ? "" : "\n").append(getContext().getString(R.string.yz_storage_size,
                    Formatter.formatFileSize(getContext(), (Long) size.value),
                    Formatter.formatFileSize(getContext(), (Long) size.key)));
        }
        setText(sb);
    }
}
