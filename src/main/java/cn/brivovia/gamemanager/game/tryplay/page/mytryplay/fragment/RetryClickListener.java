/*
 * Reloads the first page through the fragment's loadData when the retry control on the error view
 * is clicked.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final MyTryPlayGameFragment fragment;

    RetryClickListener(MyTryPlayGameFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View v) {
        fragment.loadData();
    }
}
