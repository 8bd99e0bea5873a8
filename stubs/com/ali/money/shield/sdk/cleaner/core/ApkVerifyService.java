// Stand-in for the cleaner SDK's APK verify service (vendor code not available). Each request
// the tree's ApkVerifyServiceStub posts (message 11) is verified with ApkManager on the service's
// own thread and the result sent to the request's listener. The native verifier is not on the
// JVM, so ApkManager reports VERIFY_ERROR here.
package com.ali.money.shield.sdk.cleaner.core;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.ali.money.shield.sdk.cleaner.aidl.ApkVerifyListener;
import com.ali.money.shield.sdk.utils.QdLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApkVerifyService extends Service {
    static final String logTag = "Qdcl.ApkVerifyService";

    Handler handler;
    private ExecutorService executor;

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor(new ApkVerifyThreadFactory(this));
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 11) {
                    verify((Bundle) msg.obj);
                }
            }
        };
    }

    private void verify(final Bundle request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String apkFile = request.getString("apkFile");
                int fields = request.getInt("apkFields");
                ApkVerifyListener listener = ApkVerifyListener.Stub.asInterface(request.getBinder("listener"));
                ApkEntity entity = ApkManager.verifyApkFileForService(ApkVerifyService.this, apkFile, fields);
                if (listener != null) {
                    try {
                        listener.onVerifyResult(apkFile, entity.result, entity);
                        listener.onVerifyEnd(apkFile);
                    } catch (RemoteException e) {
                        QdLog.w(logTag, "remote callback error.", e);
                    }
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ApkVerifyServiceStub(this);
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }
}
