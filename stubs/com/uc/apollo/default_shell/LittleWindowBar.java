// Stand-in for the Apollo player shell's little-window bar (vendor code not available): one button
// that enlarges the player to full screen.
package com.uc.apollo.default_shell;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

final class LittleWindowBar extends LinearLayout {
    LittleWindowBar(Context context, LittleWindowListener listener) {
        super(context);
        Button enlarge = new Button(context);
        enlarge.setText("[ ]");
        enlarge.setOnClickListener(listener);
        addView(enlarge);
    }
}
