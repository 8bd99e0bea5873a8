/*
 * Binder interface for a service that starts junk scans, registered under the descriptor string
 * IJunkScannerService rather than under its own Java name. Stub.asInterface returns the in-process
 * Stub when queryLocalInterface finds one, and otherwise wraps the binder in a Proxy. Proxy writes
 * each call into a Parcel and sends it one-way. Stub.onTransact checks the same descriptor, reads
 * the arguments back in write order and calls registerListener for code 1 or startScan for code 2.
 * Proxy and Stub must agree on the descriptor, the codes and the argument order.
 */
package com.ali.money.shield.sdk.cleaner.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service that runs junk scans and reports progress through JunkScannerListener callbacks.
 */
public interface RemoteJunkScanner extends IInterface {
    public abstract void registerListener(JunkScannerListener listener) throws RemoteException;

    public abstract void startScan(String[] scanTypes, int[] iids, JunkScannerListener listener) throws RemoteException;
    
    public static abstract class Stub extends Binder implements RemoteJunkScanner {
        public Stub() {
            // This descriptor must equal the one used in onTransact and in the Proxy, or
            // enforceInterface rejects every call.
            this.attachInterface(this, "com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerService");
        }
        
        public static RemoteJunkScanner asInterface(IBinder obj) {
            RemoteJunkScanner service;
            if(obj == null) {
                service = null;
            }
            else {
                IInterface localInterface = obj.queryLocalInterface("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerService");
                // The instanceof check turns down a local object that is attached under this
                // descriptor but does not implement RemoteJunkScanner; such a binder gets a Proxy
                // instead.
                if(localInterface != null && localInterface instanceof RemoteJunkScanner) {
                    service = (RemoteJunkScanner)localInterface;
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
                    data.enforceInterface("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerService");
                    // A null binder gives a null listener to registerListener.
                    this.registerListener(JunkScannerListener.Stub.asInterface(data.readStrongBinder()));
                    // break leads to the shared return true, which marks the code as handled; no
                    // reply is written.
                    break;
                }
                case 2: {
                    data.enforceInterface("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerService");
                    // Reads must follow the Proxy's write order: string array, int array, listener
                    // binder. A null array is written with length -1 and read back as null.
                    this.startScan(data.createStringArray(), data.createIntArray(), JunkScannerListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                }
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902: {
                    reply.writeString("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerService");
                    break;
                }
                default: {
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
            return true;
        }
        
        /**
         * Both calls are one-way. They return without waiting for the scan and get no reply.
         */
        private static final class Proxy implements RemoteJunkScanner {
            private IBinder remote;
            
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public void registerListener(JunkScannerListener listener) throws RemoteException {
                // Only a data Parcel is obtained, because one-way calls have no reply to read.
                Parcel data = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerService");
                    IBinder binder = listener != null ? listener.asBinder() : null;
                    data.writeStrongBinder(binder);
                    // FIRST_CALL_TRANSACTION is 1, matching case 1 in onTransact.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                }
                finally{
                    // Recycling in finally returns the Parcel to the pool even if transact throws.
                    data.recycle();
                }
            }
            
            @Override
            public void startScan(String[] scanTypes, int[] iids, JunkScannerListener listener) throws RemoteException {Parcel data = Parcel.obtain();
                try{data.writeInterfaceToken("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerService");
                // This write order fixes the read order in onTransact case 2, and swapping the two
                // array writes would misread the Parcel there.
                data.writeStringArray(scanTypes);
                data.writeIntArray(iids);
                IBinder binder = listener != null ? listener.asBinder() : null;
                data.writeStrongBinder(binder);
                // With FLAG_ONEWAY and a null reply, an exception thrown by the service's
                // startScan never reaches this caller.
                this.remote.transact(TRANSACTION_startScan, data, null, IBinder.FLAG_ONEWAY);
                // The finally block still runs after this return, so the Parcel is recycled.
                return;}
                finally{
                    data.recycle();
                }
            }
        }
        
        /**
         * Must match case 2 in onTransact.
         */
        static final int TRANSACTION_startScan = 2;
    }
}
