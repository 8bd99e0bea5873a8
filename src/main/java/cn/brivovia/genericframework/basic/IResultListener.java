/*
 * Wraps a result callback so it can travel inside a Bundle: writeToParcel packs this object into a
 * Binder holder and CREATOR unwraps it, so within one process the reading side gets back the very
 * same listener object. A sender stores the result with setResultBundle and later fires it with
 * performOnResult.
 */
package cn.brivovia.genericframework.basic;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Receives the result of a message, a page or a dialog. It rides in a Bundle as a Parcelable; a
 * parcelled copy keeps pointing at the same listener of this process.
 */
public abstract class IResultListener implements Parcelable {

    /**
     * Held until performOnResult passes it to onResult; null if setResultBundle was never called.
     */
    private Bundle resultBundle;

    public abstract void onResult(Bundle bundle);

    public void setResultBundle(Bundle bundle) {
        this.resultBundle = bundle;
    }

    public void performOnResult() {
        onResult(this.resultBundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(new Holder(this));
    }

    public static final Creator<IResultListener> CREATOR = new Creator<IResultListener>() {
        @Override
        public IResultListener createFromParcel(Parcel source) {
            IBinder binder = source.readStrongBinder();
            // A binder that is not a Holder, such as a proxy from another process, yields null, so
            // readers must allow for a missing listener.
            return binder instanceof Holder ? ((Holder) binder).listener : null;
        }

        @Override
        public IResultListener[] newArray(int size) {
            return new IResultListener[size];
        }
    };

    private static final class Holder extends Binder {
        final IResultListener listener;

        Holder(IResultListener listener) {
            this.listener = listener;
        }
    }
}
