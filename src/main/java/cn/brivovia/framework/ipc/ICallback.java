/*
 * Binder interface with one call, onCallback(Bundle), letting a business in one process reply to a
 * caller in another. asInterface gives the caller the local Stub itself when both ends share a
 * process. Otherwise it gives a Proxy that packs the Bundle into a transaction, which the Stub's
 * onTransact unpacks and passes to onCallback.
 */
package cn.brivovia.framework.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback through which a business hands its result back to the calling process.
 */
public interface ICallback extends IInterface {

    void onCallback(Bundle result) throws RemoteException;

    /**
     * Local end of the callback. Its wire format mirrors {@link IPipe.Stub}: a 0/1 flag, then the
     * Bundle.
     */
    abstract class Stub extends Binder implements ICallback {

        /**
         * Written as the interface token by the proxy and checked by the stub, so both ends must
         * use the same string.
         */
        private static final String DESCRIPTOR = "cn.brivovia.framework.ipc.ICallback";

        /**
         * The only transaction code; the proxy and the stub must agree on it.
         */
        static final int TRANSACTION_onCallback = 1;

        public Stub() {
            // Registering the local interface lets queryLocalInterface return this object to
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICallback asInterface(IBinder obj) {
            // A null binder gives a null callback rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the stub is returned directly, so calls skip parceling.
            if (iin instanceof ICallback) {
                return (ICallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                // Answers the standard descriptor query so the remote side can check which
                // interface this is.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onCallback) {
                // Throws a SecurityException when the token does not match the descriptor.
                data.enforceInterface(DESCRIPTOR);
                // A 0 flag means the sender passed null; otherwise the Bundle follows.
                Bundle result = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                this.onCallback(result);
                // Marks success, so the proxy's readException returns normally.
                reply.writeNoException();
                return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static final class Proxy implements ICallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onCallback(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The 0/1 flag lets null cross the process boundary; the stub reads it before
                    // the Bundle.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call that blocks until the remote onCallback
                    // returns.
                    mRemote.transact(TRANSACTION_onCallback, data, reply, 0);
                    // Rethrows an exception raised on the remote side.
                    reply.readException();
                } finally {
                    // Recycled in finally, so the parcels go back to the pool even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
