/*
 * Handles the outcome of one log upload. It deletes the uploaded file only on a success code and
 * otherwise leaves it on disk, where later scans find it again.
 */
package cn.brivovia.library.logupload;

import android.os.Bundle;
import android.util.Log;

import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.util.FileUtil;
import cn.brivovia.library.util.LogHelper;

import java.io.File;

final class LogUploadCallback implements RequestManager.ResultCallback {
	final File file;
	final LogUploader owner;

	LogUploadCallback(LogUploader owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void onRequestError(Request request, Bundle resultData, int statusCode, int errorType,
							   String statusMsg) {
		// Errors are only logged, and the file is kept.
		if (LogHelper.isLoggable(LogHelper.TAG)) {
			Log.i(LogHelper.TAG, "上传日志失败，RequestErrorMsg:" + statusMsg + "statusCode:" + statusCode);
		}
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// Bundle.getLong returns 0 when "code" is absent, which counts as failure; only exactly
		// 2000000 deletes the file, so a plain 200 does not.
		long httpStatusCode = resultData.getLong("code");
		if (2000000L == httpStatusCode) {
			if (LogHelper.isLoggable(LogHelper.TAG)) {
				Log.i(LogHelper.TAG, "上传日志成功" + this.file.getName());
			}
			FileUtil.delete(this.file);
		} else if (LogHelper.isLoggable(LogHelper.TAG)) {
			Log.i(LogHelper.TAG, "上传日志失败" + this.file.getName() + "，错误码为" + httpStatusCode);
		}
	}
}
