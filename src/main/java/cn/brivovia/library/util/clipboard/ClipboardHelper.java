/*
 * Wraps the system clipboard service. Each getInstance call builds a new helper from the
 * application context, and copy replaces the primary clip with plain text.
 */
package cn.brivovia.library.util.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public final class ClipboardHelper {
    private final ClipboardManager clipboard;

    private ClipboardHelper(Context context) {
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardHelper getInstance(Context context) {
        return new ClipboardHelper(context.getApplicationContext());
    }

    public void copy(String text) {
        // The clip label is null; only the text is set.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
