// Stand-in for the Apollo player shell's buffering indicator (vendor code not available): a
// spinning progress circle.
package com.uc.apollo.default_shell;

import android.content.Context;
import android.widget.ProgressBar;

final class CenterPlayButton extends ProgressBar {
    CenterPlayButton(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
