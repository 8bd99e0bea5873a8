// Stand-in for the Apollo player shell's title-bar listener (vendor code not available): back
// leaves full screen.
package com.uc.apollo.default_shell;

import android.view.View;

final class TitleBarListener implements View.OnClickListener {
    private final MediaControlLayout layout;

    TitleBarListener(MediaControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.getController() != null) {
            layout.getController().setFullScreen(false);
        }
    }
}
