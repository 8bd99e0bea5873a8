/*
 * Routes every click straight to onViewClick, so subclasses implement that method instead of
 * onClick.
 */
package cn.brivovia.gamemanager.home.main.home;

import android.view.View;

/**
 * A click listener whose subclasses handle the click in onViewClick.
 */
public abstract class HomeDownloadClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
