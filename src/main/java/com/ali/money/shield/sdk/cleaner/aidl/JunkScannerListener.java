/*
 * Defines a binder callback that signals the start and the finish of a junk scan, with no
 * arguments. Stub is the receiving side: asInterface returns the same-process object directly or
 * wraps a remote binder in Proxy. Its onTransact checks the descriptor, then maps code 1 to
 * onScanStarted and code 2 to onScanFinished. Proxy sends each callback as a one-way transaction
 * that holds only the interface token, so the sender does not block on the listener.
 */
package com.ali.money.shield.sdk.cleaner.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface JunkScannerListener extends IInterface {
    public abstract void onScanStarted() throws RemoteException;

    public abstract void onScanFinished() throws RemoteException;
    
    public static abstract class Stub extends Binder implements JunkScannerListener {
        public Stub() {
            // The registered descriptor is what queryLocalInterface matches in asInterface, and
            // what the interface query below writes back.
            this.attachInterface(this, "com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerListener");
        }
        
        public static JunkScannerListener asInterface(IBinder obj) {
            JunkScannerListener listener;
            if(obj == null) {
                listener = null;
            }
            else {
                IInterface localInterface = obj.queryLocalInterface("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerListener");
                // The local object is used only when it is a JunkScannerListener. Any other
                // binder, including one from another process, gets a Proxy.
                if(localInterface != null && localInterface instanceof JunkScannerListener) {
                    listener = (JunkScannerListener)localInterface;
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
            switch(code) {
                case 1: {
                    // Each parcel holds nothing but the token, so enforceInterface is the only
                    // read done for these two codes.
                    data.enforceInterface("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerListener");
                    this.onScanStarted();
                    break;
                }
                case 2: {
                    data.enforceInterface("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerListener");
                    this.onScanFinished();
                    break;
                }
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902: {
                    // This answers the descriptor query with the same string that attachInterface
                    // registered.
                    reply.writeString("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerListener");
                    break;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
            return true;
        }
        
        private static final class Proxy implements JunkScannerListener {
            private IBinder remote;
            
            Proxy(IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public void onScanFinished() throws RemoteException {
                Parcel data = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerListener");
                    // Code 2 must stay equal to the onScanFinished case in onTransact. Because the
                    // call is one-way, no reply parcel is needed.
                    this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
                }
                finally{
                    data.recycle();
                }
            }
            
            @Override
            public void onScanStarted() throws RemoteException {
                Parcel data = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.ali.money.shield.sdk.cleaner.aidl.IJunkScannerListener");
                    // TRANSACTION_onScanStarted is 1, the code that onTransact routes to
                    // onScanStarted.
                    this.remote.transact(Stub.TRANSACTION_onScanStarted, data, null, IBinder.FLAG_ONEWAY);
                }
                finally{
                    data.recycle();
                }
            }
        }
        
        /**
         * Only Proxy.onScanStarted uses this constant. The other codes are written as literals and
         * must be kept in step with it.
         */
        static final int TRANSACTION_onScanStarted = 1;
    }
}
