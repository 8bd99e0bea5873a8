/*
 * Binder interface for passing a keyed Bundle between processes, with an optional callback or a
 * returned Bundle. Stub is the receiving side: onTransact unpacks each call from the Parcel and
 * forwards it to the subclass's send, sendSync or setRemoteStub. Proxy is the sending side: it
 * writes the same fields in the same order and transacts through the remote IBinder. asInterface
 * chooses between them, returning a same-process binder directly and wrapping any other binder in
 * a Proxy.
 */
package cn.brivovia.framework.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 数据交互管道的IPC接口
 * 
 */
public interface IPipe extends IInterface {
    /**
     * 调用跨进程的方法并使用回调接口
     * 
     * @param reqKey 业务的标识
     * @param bundle 上下文参数
     * @param callback 业务调用完成回调接口(可null)
     * @throws RemoteException
     */
    public void send(String reqKey, Bundle bundle, ICallback callback) throws RemoteException;
    
    /**
     * 调用跨进程的方法直接获取结果
     * 
     * @param reqKey 业务的标识
     * @param bundle 上下文参数
     * @throws RemoteException
     */
    public Bundle sendSync(String reqKey, Bundle bundle) throws RemoteException;
    
    /**
     * 设置远程管道对象
     * 
     * @throws RemoteException
     */
    public void setRemoteStub(IPipe pipe) throws RemoteException;
    
    public static abstract class Stub extends Binder implements IPipe {
        /**
         * Interface token that Proxy writes first and onTransact checks with enforceInterface;
         * both sides must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "cn.brivovia.framework.ipc.IPipe";
        
        /**
         * Proxy and onTransact must agree on each code, since the code alone decides which case
         * unpacks the Parcel.
         */
        static final int TRANSACTION_send = 1;
        
        static final int TRANSACTION_sendSync = 2;
        
        static final int TRANSACTION_setRemoteStub = 3;
        
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in the same
            // process returns it instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
        
        public static IPipe asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the binder lives in this process, so calls go straight to
            // the object without any parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPipe))) {
                return ((IPipe) iin);
            }
            return new IPipe.Stub.Proxy(obj);
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's query for the interface descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_send: {
                    data.enforceInterface(DESCRIPTOR);
                    String reqKey = data.readString();
                    Bundle bundle = null;
                    // An int flag precedes the Bundle, mirroring Proxy: 0 means null, and any
                    // other value means a Bundle follows.
                    if ((0 != data.readInt())) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    // A null binder gives a null callback, because asInterface returns null for
                    // null.
                    ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
                    this.send(reqKey, bundle, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendSync: {
                    data.enforceInterface(DESCRIPTOR);
                    String reqKey = data.readString();
                    Bundle bundle = null;
                    if ((0 != data.readInt())) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle result = this.sendSync(reqKey, bundle);
                    // The exception status must come before the result, because Proxy reads it
                    // with readException before reading the flag and the Bundle.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setRemoteStub: {
                    data.enforceInterface(DESCRIPTOR);
                    IPipe pipe = IPipe.Stub.asInterface(data.readStrongBinder());
                    this.setRemoteStub(pipe);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        
        private static final class Proxy implements IPipe {
            private IBinder mRemote;
            
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            
            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final void send(String reqKey, Bundle bundle, ICallback callback) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(reqKey);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback travels as a binder, and null is allowed; the receiver rebuilds
                    // it with ICallback.Stub.asInterface.
                    data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // Flags 0 makes this a two-way call, so the thread blocks until the remote
                    // onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_send, data, reply, 0);
                    // Rethrows any exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            
            @Override
            public final Bundle sendSync(String reqKey, Bundle bundle) throws RemoteException {
                Bundle result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(reqKey);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendSync, data, reply, 0);
                    reply.readException();
                    // Reads the flag that onTransact writes after writeNoException; 0 leaves the
                    // result null.
                    if ((0 != reply.readInt())) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public final void setRemoteStub(IPipe pipe) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sends this pipe's binder so the other side can rebuild it with asInterface
                    // and call back through it.
                    data.writeStrongBinder((pipe != null) ? pipe.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setRemoteStub, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
