// Stand-in for the Apollo player shell's guide hider (vendor code not available).
package com.uc.apollo.default_shell;

import android.view.View;

final class GuideHideTask implements Runnable {
    private final GestureGuide.GuideOverlay overlay;

    GuideHideTask(GestureGuide.GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.imageView.setVisibility(View.GONE);
    }
}
