/*
 * Click listener that opens the fragment's login dialog with the stored float title, a fixed
 * source tag and an empty module string, and passes in a BoughtGameLoginCallback for the result.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.view.View;

final class BoughtGameLoginClickListener implements View.OnClickListener {
    final MyBoughtGameFragment fragment;
    final String floatTitle;

    BoughtGameLoginClickListener(MyBoughtGameFragment boughtFragment, String title) {
        fragment = boughtFragment;
        floatTitle = title;
    }

    @Override
    public final void onClick(View v) {// 弹出登录框
        fragment.showLoginDialog(new BoughtGameLoginCallback(this), floatTitle, "floatview", "");
    }
}
