/*
 * Turns the generic result bundle into a single success callback.
 */
package cn.brivovia.realname.component.model;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

/**
 * The caller's side of a real-name check: onCheckSuccess runs when the user may go on, that is
 * when no verification was needed or the verification dialog reported success ("bool").
 */
public abstract class RealNameCheckListener extends IResultListener {

    public abstract void onCheckSuccess();

    @Override
    public void onResult(Bundle bundle) {
        // A null bundle, or one without "bool", defaults to success; only an explicit false skips
        // onCheckSuccess, and then nothing is called at all.
        if (bundle == null || bundle.getBoolean("bool", true)) {
            onCheckSuccess();
        }
    }
}
