/*
 * Declares the preload service's remote API (start a preload, query running state, completion and
 * progress, and register or unregister message listeners) with the binder stub and proxy that
 * carry it across processes. PreloadServiceStub is the service side: its onTransact validates the
 * descriptor, reads arguments, calls the method and writes the result. PreloadServiceProxy mirrors
 * each call into a parcel and transacts on the remote binder. asInterface returns the stub itself
 * when the service is in the caller's process and a proxy otherwise. Listeners cross as binders
 * and are rebuilt through PreloadMessageListener.asInterface.
 */
package com.norrirel.afu.core.preload;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PreloadService extends IInterface {
	public void startPreload(String url) throws RemoteException;
	public boolean isRunning() throws RemoteException;
	public boolean isCompleted() throws RemoteException;
	public int getProgress() throws RemoteException;
	public void registerListener(PreloadMessageListener listener) throws RemoteException;
	public void unregisterListener(PreloadMessageListener listener) throws RemoteException;
	public static abstract class PreloadServiceStub extends Binder implements
	PreloadService {
		/**
		 * The proxy writes this token and enforceInterface checks it on every call except
		 * INTERFACE_TRANSACTION.
		 */
		private static final String DESCRIPTOR = "com.norrirel.afu.core.preload.IAfuPreloadService";
		/**
		 * Attaching the interface makes queryLocalInterface on this binder return the stub, so
		 * in-process callers skip parcels.
		 */
		public PreloadServiceStub() {
			this.attachInterface(this, DESCRIPTOR);
		}
		/**
		 * A null binder gives null, a local match gives the stub, and any other binder is wrapped
		 * in a new proxy.
		 */
		public static PreloadService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof PreloadService) {
				return (PreloadService) iin;
			}
			return new PreloadService.PreloadServiceStub.PreloadServiceProxy(
					obj);
		}
		@Override
		public IBinder asBinder() {
			return this;
		}
		@Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_startPreload: {
                data.enforceInterface(DESCRIPTOR);
                String url0 = data.readString();
                this.startPreload(url0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_isRunning: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.isRunning();
                reply.writeNoException();
                // Booleans travel as ints: true is written as 1 and false as 0, and the proxy
                // reads any non-zero value as true.
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_isCompleted: {
                data.enforceInterface(DESCRIPTOR);
                boolean _result = this.isCompleted();
                reply.writeNoException();
                reply.writeInt(_result ? 1 : 0);
                return true;
            }
            case TRANSACTION_getProgress: {
                data.enforceInterface(DESCRIPTOR);
                int _result = this.getProgress();
                reply.writeNoException();
                reply.writeInt(_result);
                return true;
            }
            case TRANSACTION_registerListener: {
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a strong binder; asInterface turns it into the caller's
                // own stub if it is in this process or into a PreloadMessageProxy otherwise, and a
                // null binder becomes a null listener.
                PreloadMessageListener listener0 = PreloadMessageListener.PreloadMessageStub.asInterface(data.readStrongBinder());
                this.registerListener(listener0);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_unregisterListener: {
                data.enforceInterface(DESCRIPTOR);
                PreloadMessageListener listener1 = PreloadMessageListener.PreloadMessageStub.asInterface(data.readStrongBinder());
                this.unregisterListener(listener1);
                reply.writeNoException();
                return true;
            }
        }
        // Codes not in the switch go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
        }
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in a fixed order, plus 0 to 5, that stub and
         * proxy must share.
         */
        static final int TRANSACTION_startPreload = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isRunning = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_isCompleted = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getProgress = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_registerListener = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_unregisterListener = (IBinder.FIRST_CALL_TRANSACTION + 5);
        /**
         * Client half: each method is a blocking transact with flags 0 that waits for the reply
         * before returning.
         */
        private static final class PreloadServiceProxy implements
        PreloadService {
			private IBinder remote;
			PreloadServiceProxy(IBinder remote) {
                this.remote = remote;
            }
			@Override
            public IBinder asBinder() {
                return remote;
            }
			@Override
            public void startPreload(String url) throws RemoteException {
                // Pooled parcels are recycled in finally, so they are returned whether transact or
                // readException succeeds or throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    remote.transact(TRANSACTION_startPreload, data, reply, 0);
                    // readException rethrows an exception the service side recorded in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
			@Override
            public boolean isRunning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isRunning, data, reply, 0);
                    reply.readException();
                    // Any non-zero int reads as true, matching the 1 or 0 the stub writes.
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // _result is assigned only after readException succeeds, so a thrown exception
                // skips the return entirely.
                return _result;
            }
			@Override
            public boolean isCompleted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isCompleted, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
            @Override
            public int getProgress() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getProgress, data, reply, 0);
                    reply.readException();
                    // The progress int is returned exactly as the stub wrote it; no range is
                    // applied here.
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
            @Override
            public void registerListener(PreloadMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder; otherwise the listener's binder is
                    // written, so a local PreloadMessageStub crosses as itself.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_registerListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterListener(PreloadMessageListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same binder encoding as registerListener.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_unregisterListener, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
