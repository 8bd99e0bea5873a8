/*
 * Binder interface for asking another process to verify one APK file. Stub is the service side:
 * asInterface hands back the local object when it shares the caller's process and otherwise wraps
 * the binder in Proxy, and onTransact unpacks transaction 1 into startVerify. Proxy is the client
 * side and writes the interface token, path, flag and listener binder into a Parcel in the order
 * onTransact reads them. Both sides must use the same descriptor string, because enforceInterface
 * rejects a Parcel carrying any other token.
 */
package com.ali.money.shield.sdk.cleaner.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Entry point that starts verifying one APK. Progress and results come back only through the
 * listener.
 */
public interface IApkVerifyService extends IInterface {
    public abstract void startVerify(String path, int flag, ApkVerifyListener listener) throws RemoteException;
    
    public static abstract class Stub extends Binder implements IApkVerifyService {
        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface in asInterface
            // find this object when the caller is in the same process.
            this.attachInterface(this, "com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyService");
        }
        
        public static IApkVerifyService asInterface(IBinder obj) {
            IApkVerifyService service;
            if(obj == null) {
                service = null;
            }
            else {
                IInterface localInterface = obj.queryLocalInterface("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyService");
                // A same-process binder returns the Stub itself, so startVerify runs directly on
                // the caller's thread with no parceling.
                if(localInterface != null && localInterface instanceof IApkVerifyService) {
                    service = (IApkVerifyService)localInterface;
                }
                else {
                    service = new Proxy(obj);
                }
            }
            return service;
        }
        
        @Override
        public IBinder asBinder() {return this;}
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1: {
                    // Throws SecurityException when the Parcel's token differs from this
                    // descriptor, so a mismatched caller fails before any argument is read.
                    data.enforceInterface("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyService");
                    // Arguments are read in the Proxy's write order: path, flag, listener binder.
                    // A null binder becomes a null listener.
                    this.startVerify(data.readString(), data.readInt(), ApkVerifyListener.Stub.asInterface(data.readStrongBinder()));
                    // Nothing is written to reply, since the Proxy sends this call one-way with no
                    // reply Parcel.
                    return true;
                }
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902: {
                    reply.writeString("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyService");
                    return true;
                }
                default: {
                    // Codes other than 1 and the interface query go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        
        private static final class Proxy implements IApkVerifyService {
            private IBinder remote;
            
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public void startVerify(String path, int flag, ApkVerifyListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyService");
                    data.writeString(path);
                    data.writeInt(flag);
                    // A null listener is sent as a null binder so the call still goes through.
                    IBinder binder = listener != null ? listener.asBinder() : null;
                    data.writeStrongBinder(binder);
                    // One-way: this returns once the request is handed to the binder and does not
                    // wait for verification.
                    this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                }
                finally{
                    // Recycled in finally so the pooled Parcel is returned even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
