// Stand-in for the Apollo player shell's little-window listener (vendor code not available).
package com.uc.apollo.default_shell;

import android.view.View;

final class LittleWindowListener implements View.OnClickListener {
    private final MediaControlLayout layout;

    LittleWindowListener(MediaControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.getController() != null) {
            layout.getController().setFullScreen(true);
        }
    }
}
