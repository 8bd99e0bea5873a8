/*
 * Two-outcome callback: onSuccess carries an extras bundle, and onFailure carries nothing.
 */
package cn.brivovia.module.callback;

import android.os.Bundle;

/** Told when a module the app waits for has loaded, or failed to. */
public interface LoadCallback {
    void onSuccess(Bundle extras);

    void onFailure();
}
