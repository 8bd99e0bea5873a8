/*
 * A result listener that opens the fragment named by className with the stored args, but only when
 * the preceding step's result bundle carries a true "result" flag.
 */
package cn.brivovia.library.util;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;

final class StartFragmentResultListener extends IResultListener {

    final String className;
    final Bundle args;

    /**
     * args is kept by reference and handed to startFragment unchanged.
     */
    StartFragmentResultListener(String className, Bundle args) {
        this.className = className;
        this.args = args;
    }

    @Override
    public final void onResult(Bundle resultData) {
        // Opens the fragment only on an explicit true "result"; a missing key does nothing.
        if (resultData.getBoolean("result", false)) {
            EventCenter.getInstance().getEnvironment().startFragment(className, args);
        }
    }

}
