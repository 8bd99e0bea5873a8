/*
 * Fades the user center toolbar as the scroll view moves. The scroll offset becomes a fraction
 * from 0 to 1 that drives the icon colours, the title and either the background drawable's alpha
 * or an interpolated background colour, depending on the toolbar's fadeBackground flag.
 */
package cn.brivovia.gamemanager.home.index.fragment;

import cn.brivovia.library.uilib.adapter.floataction.ObservableScrollView;
import cn.brivovia.library.uilib.adapter.toolbar.MainSimpleToolBar;
import cn.brivovia.library.util.color.ColorEvaluator;

final class ToolbarScrollListener implements ObservableScrollView.OnScrollChangedListener {
    final UserCenterFragment fragment;

    ToolbarScrollListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged(int y) {
        // alpha grows with the scroll offset and is full once past the fade distance
        int alpha = y > UserCenterFragment.toolbarFadeDistance ? 255 : (int) (y * 1.0d / UserCenterFragment.toolbarFadeDistance * 255.0d);
        // The fraction passes through the integer 0 to 255 alpha, so it moves in steps of 1/255;
        // at half the fade distance alpha is (int) 127.5 = 127 and f is about 0.498, and past the
        // distance f is exactly 1.
        float f = (((float) alpha) * 1.0f) / 255.0f;
        MainSimpleToolBar toolbar = fragment.toolBar;
        if (toolbar.fadeBackground) {
            // mutate() gives this drawable its own state, so the alpha change does not reach other
            // views that share the same background drawable.
            toolbar.getBackground().mutate().setAlpha((int) (255.0f * f));
            toolbar.leftIconDrawable.setColor(ColorEvaluator.evaluate(toolbar.iconStartColor, toolbar.iconEndColor, f));
            toolbar.leftIconDrawable.invalidateSelf();
            toolbar.rightIconDrawable.setColor(ColorEvaluator.evaluate(toolbar.iconStartColor, toolbar.iconEndColor, f));
            toolbar.rightIconDrawable.invalidateSelf();
            // Only layers 0 and 2 of the menu icon are recoloured; any other layer keeps its
            // colour.
            toolbar.menuIconDrawable.setLayerColor(0, ColorEvaluator.evaluate(toolbar.iconStartColor, toolbar.iconEndColor, f));
            toolbar.menuIconDrawable.setLayerColor(2, ColorEvaluator.evaluate(toolbar.iconStartColor, toolbar.iconEndColor, f));
            // Each recoloured drawable is invalidated so it redraws with its new colour.
            toolbar.menuIconDrawable.invalidateSelf();
            toolbar.titleLayout.setFadeProgress(f);
            // The faded-background style stops here and leaves backgroundView and contentLayout
            // untouched.
            return;
        }
        toolbar.leftIconDrawable.setColor(ColorEvaluator.evaluate(toolbar.iconStartColor, toolbar.iconEndColor, f));
        toolbar.leftIconDrawable.invalidateSelf();
        toolbar.rightIconDrawable.setColor(ColorEvaluator.evaluate(toolbar.iconStartColor, toolbar.iconEndColor, f));
        toolbar.rightIconDrawable.invalidateSelf();
        toolbar.menuIconDrawable.setLayerColor(0, ColorEvaluator.evaluate(toolbar.iconStartColor, toolbar.iconEndColor, f));
        toolbar.menuIconDrawable.setLayerColor(2, ColorEvaluator.evaluate(toolbar.iconStartColor, toolbar.iconEndColor, f));
        toolbar.menuIconDrawable.invalidateSelf();
        toolbar.contentLayout.setFadeProgress(f);
        toolbar.titleLayout.setFadeProgress(f);
        // Without fadeBackground, the background view's colour is interpolated between its start
        // and end colours instead of fading the drawable's alpha.
        toolbar.backgroundView.setBackgroundColor(ColorEvaluator.evaluate(toolbar.backgroundStartColor, toolbar.backgroundEndColor, f));
    }
}
