// Stand-in for the Apollo player shell's TV dialog (vendor code not available): the list of TVs
// found on the network and a button that closes it.
package com.uc.apollo.default_shell;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

final class DLNAPlayerControllerDialog extends Dialog {
    DLNAPlayerControllerDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new DlnaDeviceListView(context));
        Button close = new Button(context);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new DialogCancelListener(this));
        content.addView(close);
        setContentView(content);
    }
}
