// Stand-in for the Apollo player shell's title bar (vendor code not available): a back button
// and the media title.
package com.uc.apollo.default_shell;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TitleBar extends LinearLayout {
    final TextView titleView;

    TitleBar(Context context, TitleBarListener listener) {
        super(context);
        setOrientation(HORIZONTAL);
        Button back = new Button(context);
        back.setText("<");
        back.setOnClickListener(listener);
        addView(back);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setSingleLine();
        addView(titleView);
    }
}
