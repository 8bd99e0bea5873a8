/*
 * Client-side binder callback that the verify service calls. Each event is passed to whichever
 * listener the connection holds in verifyListener at that moment.
 */
package com.ali.money.shield.sdk.cleaner.core;

import com.ali.money.shield.sdk.cleaner.aidl.ApkVerifyListener;

final class VerifyCallbackForwarder extends ApkVerifyListener.Stub {

	final ApkVerifyConnection connection;

	VerifyCallbackForwarder(ApkVerifyConnection connection) {
		this.connection = connection;
	}

	@Override
	public final void onVerifyStart(String apkFile) {
		ApkVerifyConnection.VerifyListener listener = connection.verifyListener;
		if (listener != null) {
			listener.onFailed(apkFile);
		}
		connection.disconnectService();
	}

	@Override
	public final void onVerifyResult(String apkFile, int fields, ApkEntity entity) {
		ApkVerifyConnection.VerifyListener listener = connection.verifyListener;
		if (listener != null) {
			listener.onResult(apkFile, fields, entity);
		}
	}

	@Override
	public final void onVerifyEnd(String apkFile) {
		ApkVerifyConnection.VerifyListener listener = connection.verifyListener;
	}
}
