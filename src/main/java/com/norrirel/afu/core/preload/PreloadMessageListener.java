/*
 * Defines the callback interface the preload service uses to report page start, progress, error,
 * page finish and cancel, together with its binder plumbing. PreloadMessageStub is the receiving
 * side: it attaches itself under a descriptor and, in onTransact, unpacks each call's parcel and
 * dispatches it to the matching method. PreloadMessageProxy is the sending side: it writes the
 * same descriptor and arguments into a parcel and transacts on the remote binder. asInterface
 * picks between them, and both sides must agree on descriptor, transaction codes and argument
 * order.
 */
package com.norrirel.afu.core.preload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PreloadMessageListener extends IInterface {

    public void onPageStart(String page) throws RemoteException;

    public void onProgress(String url, int progress, int total) throws RemoteException;

    public void onError(String url, int errorCode, String message) throws RemoteException;

    public void onPageFinish(String page) throws RemoteException;

    public void onCancel(String url) throws RemoteException;

    public static abstract class PreloadMessageStub extends Binder
            implements
                PreloadMessageListener {

        /**
         * Both sides stamp and check this token; a parcel carrying another descriptor fails
         * enforceInterface with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.norrirel.afu.core.preload.IAfuPreloadMessageListener";

        /**
         * attachInterface makes queryLocalInterface on this binder return the stub, which is how
         * asInterface spots an in-process listener.
         */
        public PreloadMessageStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself for a binder that lives in this
         * process, and a new proxy wrapping the binder otherwise.
         */
        public static PreloadMessageListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof PreloadMessageListener) {
                return (PreloadMessageListener) iin;
            }
            return new PreloadMessageListener.PreloadMessageStub.PreloadMessageProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token, reads arguments in the exact order the proxy wrote
         * them, calls the method and writes a no-exception marker that the proxy reads back.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query and is answered
                // without a token check.
                case INTERFACE_TRANSACTION :
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onPageStart :
                    data.enforceInterface(DESCRIPTOR);
                    String page0 = data.readString();
                    this.onPageStart(page0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPageFinish :
                    data.enforceInterface(DESCRIPTOR);
                    String page1 = data.readString();
                    this.onPageFinish(page1);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onProgress :
                    data.enforceInterface(DESCRIPTOR);
                    // Example: a proxy call onProgress(url, 3, 10) writes token, url, 3, 10; the
                    // reads here take url, then 3 as progress, then 10 as total.
                    String url2 = data.readString();
                    int progress = data.readInt();
                    int total = data.readInt();
                    this.onProgress(url2, progress, total);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError :
                    data.enforceInterface(DESCRIPTOR);
                    String url3 = data.readString();
                    int errorCode = data.readInt();
                    String message = data.readString();
                    this.onError(url3, errorCode, message);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCancel :
                    data.enforceInterface(DESCRIPTOR);
                    String url4 = data.readString();
                    this.onCancel(url4);
                    reply.writeNoException();
                    return true;
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and must match on both sides; renumbering one side
         * alone would route calls to the wrong method.
         */
        static final int TRANSACTION_onPageStart = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onPageFinish = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onCancel = (IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * Sending half used when the listener lives in another process; every call is a
         * synchronous transact with flags 0, so the caller waits for the reply.
         */
        private static final class PreloadMessageProxy implements PreloadMessageListener {

            private IBinder remote;

            PreloadMessageProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onPageStart(String page) throws RemoteException {
                // Parcels come from the pool and are recycled in finally, so they are returned
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(page);
                    remote.transact(TRANSACTION_onPageStart, data, reply, 0);
                    // readException rethrows any exception the receiving side wrote into the reply
                    // in place of the no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPageFinish(String page) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(page);
                    remote.transact(TRANSACTION_onPageFinish, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onProgress(String url, int progress, int total) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeInt(progress);
                    data.writeInt(total);
                    // The write order url, progress, total is the read order in onTransact's
                    // TRANSACTION_onProgress case.
                    remote.transact(TRANSACTION_onProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(String url, int errorCode, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeInt(errorCode);
                    // Two strings around an int, url then errorCode then message, matching the
                    // reads in TRANSACTION_onError.
                    data.writeString(message);
                    remote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onCancel(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    remote.transact(TRANSACTION_onCancel, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
