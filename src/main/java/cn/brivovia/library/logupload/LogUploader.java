/*
 * Entry point for log upload: scheduleUpload hands a LogScanTask to TaskExecutor with the IO
 * thread type, and that task reads encodingLogDir from this object.
 */
package cn.brivovia.library.logupload;

import android.content.Context;
import android.os.Environment;

import cn.brivovia.framework.log.ILogUploader;
import cn.brivovia.library.util.StorageUtil;

public final class LogUploader implements ILogUploader {

	public static final String originLogDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/BrivoViaOriginLogs";
	private final Context context;
	final String encodingLogDir;

	public LogUploader(Context context) {
		this.context = context;
		// Built per instance from StorageUtil's root path for the given context.
		encodingLogDir = StorageUtil.getRootPath(this.context) + "/BrivoViaEncodingLogs";
	}

	@Override
	public void scheduleUpload() {
		cn.brivovia.library.task.TaskExecutor.execute(new LogScanTask(this, cn.brivovia.library.task.thread.model.ThreadType.IO));
	}

}
