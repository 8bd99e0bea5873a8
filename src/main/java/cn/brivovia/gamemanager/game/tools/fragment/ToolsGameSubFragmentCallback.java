/*
 * Toolbar listener installed by configureToolbar; it adds no behaviour and passes toolbar actions
 * to its superclass.
 */
package cn.brivovia.gamemanager.game.tools.fragment;

import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;

final class ToolsGameSubFragmentCallback extends SubFragmentWrapper.ToolbarListener {

    final ToolsGameFragment fragment;

    ToolsGameSubFragmentCallback(ToolsGameFragment fragment) {
        // ToolbarListener is an inner class, so this qualified super call binds it to the
        // enclosing fragment instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onToolbarAction() {
        super.onToolbarAction();
    }
}
