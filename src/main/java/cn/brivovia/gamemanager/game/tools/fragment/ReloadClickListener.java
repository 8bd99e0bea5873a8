/*
 * Retry click handler that runs the fragment's list load again, so the error screen can request
 * the tools list once more.
 */
package cn.brivovia.gamemanager.game.tools.fragment;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

    final ToolsGameFragment fragment;

    ReloadClickListener(ToolsGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadData();
    }
}
