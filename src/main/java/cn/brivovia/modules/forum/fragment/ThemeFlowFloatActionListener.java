/*
 * Forwards floating action visibility to the theme flow fragment: showing calls showFloatAction,
 * and hiding calls updateView instead.
 */
package cn.brivovia.modules.forum.fragment;

import cn.brivovia.library.uilib.adapter.floataction.FloatActionListener;

final class ThemeFlowFloatActionListener implements FloatActionListener {

    final ThemeFlowBaseFragment f;

    ThemeFlowFloatActionListener(ThemeFlowBaseFragment f) {
        this.f = f;
    }

    @Override
    public final void onFloatActionShown() {
        this.f.showFloatAction();
    }

    @Override
    public final void onFloatActionHidden() {
        this.f.updateView();
    }

}
