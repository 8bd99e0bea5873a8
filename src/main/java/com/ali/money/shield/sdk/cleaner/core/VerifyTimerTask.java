/*
 * Tears down the shared verify connection: it clears ApkVerifyConnection.instance and unbinds the
 * old connection. It runs either from the idle Timer or directly from verifyApk after a timeout or
 * an error.
 */
package com.ali.money.shield.sdk.cleaner.core;

import com.ali.money.shield.sdk.utils.QdLog;

import java.util.TimerTask;

final class VerifyTimerTask extends TimerTask {
	@Override
	public final void run() {
		ApkVerifyConnection conn = ApkVerifyConnection.instance;
		QdLog.d(ApkVerifyConnection.logTag, "Verify timer: disconnect service");
		ApkVerifyConnection.instance = null;
		if (conn != null) {
			conn.disconnectService();
			QdLog.d(ApkVerifyConnection.logTag, "Verify timer: disconnected");
		} else {
			QdLog.d(ApkVerifyConnection.logTag, "Verify timer: not connected");
		}
	}
}
