package cn.brivovia.gamemanager.yz.biz.base.browser;

import android.view.View;

/** Swallows long presses on the template pages. */
public final class BlockLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
