/*
 * Defines a binder callback through which a verifier reports the start, the end and the per-file
 * result of checking an APK identified by a path string. Stub is the receiving side: asInterface
 * returns the local object when the binder lives in the same process and otherwise wraps the
 * binder in Proxy, and onTransact decodes incoming parcels into calls on the abstract methods.
 * Proxy is the sending side and writes each call as a one-way transaction, so callers never get a
 * reply. Both sides must agree on the descriptor string and on codes 1, 2 and 3 for start, end and
 * result.
 */
package com.ali.money.shield.sdk.cleaner.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ali.money.shield.sdk.cleaner.core.ApkEntity;

public interface ApkVerifyListener extends IInterface {
    public abstract void onVerifyStart(String str) throws RemoteException;
    public abstract void onVerifyEnd(String str) throws RemoteException;
    public abstract void onVerifyResult(String str, int i, ApkEntity apkEntity) throws RemoteException;
    
    public static abstract class Stub extends Binder implements ApkVerifyListener 
    {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return the object
            // itself, which asInterface relies on to skip Proxy within one process.
            this.attachInterface(this, "com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyListener");
        }
        
        /**
         * A null binder yields null. The instanceof check keeps a local interface of another type
         * from being cast to this one.
         */
        public static ApkVerifyListener asInterface(IBinder obj) {
            ApkVerifyListener listener;
            if(obj == null) {
                listener = null;
            }
            else {
                IInterface localInterface = obj.queryLocalInterface("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyListener");
                if(localInterface != null && localInterface instanceof ApkVerifyListener) {
                    listener = (ApkVerifyListener)localInterface;
                }
                else {
                    listener = new Proxy(obj);
                }
            }
            return listener;
        }
        
        @Override
        public IBinder asBinder() {return this;}
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ApkEntity entity = null;
            switch(code) {
                case 1: {
                    // enforceInterface reads the token that Proxy writes first and throws if it
                    // does not match, so a parcel for another interface is rejected before any
                    // field is read.
                    data.enforceInterface("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyListener");
                    this.onVerifyStart(data.readString());
                    break;
                }
                case 2: {
                    data.enforceInterface("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyListener");
                    this.onVerifyEnd(data.readString());
                    break;
                }
                case 3: {
                    data.enforceInterface("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyListener");
                    // Fields are read in the order Proxy.onVerifyResult writes them: path, result
                    // code, then a presence flag. Changing only one side shifts every later read.
                    String path = data.readString();
                    int result = data.readInt();
                    // A flag of 0 leaves entity null, which matches Proxy writing 0 for a null
                    // ApkEntity. Any nonzero flag means a parcelled entity follows.
                    if(data.readInt() != 0) {
                        entity = ApkEntity.CREATOR.createFromParcel(data);
                    }
                    this.onVerifyResult(path, result, entity);
                    break;
                }
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902: {
                    reply.writeString("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyListener");
                    break;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
            return true;
        }
        
        private static final class Proxy implements ApkVerifyListener 
        {
            private IBinder remote;
            
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public void onVerifyEnd(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyListener");
                    data.writeString(path);
                    // With FLAG_ONEWAY, transact returns without waiting for the receiver, which
                    // is why no reply parcel is passed.
                    this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
                }
                finally{
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
            
            @Override
            public void onVerifyResult(String path, int result, ApkEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyListener");
                    data.writeString(path);
                    data.writeInt(result);
                    if(entity != null) {
                        // Flag 1 goes before the entity so that Stub can tell a present entity
                        // from a null one (flag 0).
                        data.writeInt(1);
                        entity.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }
                    this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
                }
                finally{
                    data.recycle();
                }
            }
            
            @Override
            public void onVerifyStart(String path) throws RemoteException {Parcel data = Parcel.obtain();
                try{data.writeInterfaceToken("com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyListener");
                data.writeString(path);
                // FIRST_CALL_TRANSACTION is 1, which matches case 1 in onTransact. The literal
                // flag 1 is the value of FLAG_ONEWAY, so this call is one-way like the other two.
                this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, 1);
                return;}
                finally {
                    data.recycle();
                }
            }
        }
    }
}
