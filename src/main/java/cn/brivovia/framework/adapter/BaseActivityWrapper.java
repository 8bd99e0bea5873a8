/*
 * Activity base that offers the current fragment the back press before the default handling, and
 * keeps one DialogHelper for its lifetime.
 */
package cn.brivovia.framework.adapter;

import android.support.v4.app.Fragment;

import cn.brivovia.gamemanager.activity.DialogHelper;
import cn.brivovia.genericframework.ui.BaseActivity;

/**
 * A host activity whose page hears the back press first.
 */
public class BaseActivityWrapper extends BaseActivity {

    private final DialogHelper dialogHelper = new DialogHelper();

    public DialogHelper getDialogHelper() {
        return dialogHelper;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // Only a BaseFragmentWrapper page returning true consumes the press; any other fragment,
        // or none, falls through to the activity.
        if (fragment instanceof BaseFragmentWrapper && ((BaseFragmentWrapper) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
