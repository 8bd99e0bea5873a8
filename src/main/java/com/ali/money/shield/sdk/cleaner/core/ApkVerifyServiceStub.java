/*
 * Service-side binder for IApkVerifyService. startVerify packs the file path, the requested fields
 * and the caller's listener binder into a Bundle and posts it to the service's handler as message
 * 11. The verification work therefore runs on the handler's thread, not on the binder thread that
 * received the call.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.ali.money.shield.sdk.cleaner.aidl.ApkVerifyListener;
import com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyService;
import com.ali.money.shield.sdk.utils.QdLog;

import java.lang.reflect.Method;

final class ApkVerifyServiceStub extends IApkVerifyService.Stub {

	final ApkVerifyService service;

	ApkVerifyServiceStub(ApkVerifyService service) {
		this.service = service;
	}

	@Override
	public final void startVerify(String apkFile, int fields, ApkVerifyListener listener) {
		Bundle data = new Bundle();
		data.putString("apkFile", apkFile);
		data.putInt("apkFields", fields);
		if (listener != null) {
			// Bundle.putBinder exists only from API 18. Older releases expose a hidden putIBinder,
			// which is reached here by reflection.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				data.putBinder("listener", listener.asBinder());
			} else {
				try {
					Method method = data.getClass().getMethod("putIBinder", String.class,
							IBinder.class);
					if (method != null) {
						method.invoke(data, "listener", listener.asBinder());
					}
				} catch (Throwable t) {
					QdLog.w(ApkVerifyService.logTag, "put listener to binder failed.", t);
					// When the listener cannot be attached, it is told through onVerifyStart,
					// which VerifyCallbackForwarder reports as a failure before disconnecting. The
					// message is still posted, without a listener.
					try {
						listener.onVerifyStart(apkFile);
					} catch (RemoteException e) {
						QdLog.w(ApkVerifyService.logTag, "remote callback error.", e);
					}
				}
			}
		}
		Message msg = service.handler.obtainMessage(11);
		msg.obj = data;
		service.handler.sendMessage(msg);
	}
}
