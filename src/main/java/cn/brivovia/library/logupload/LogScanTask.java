/*
 * Uploads encoded log files found one level below the uploader's encoding-log directory. Each
 * subfolder is listed, and each .log file in it is read whole, decoded with CryptoUtil's key and
 * sent as text through a LogUploadRequest. Deleting a file after upload is left to
 * LogUploadCallback, while files that decode to null are deleted here. Files lying directly in the
 * root, or deeper than one subfolder, are not visited.
 */
package cn.brivovia.library.logupload;

import android.util.Log;

import cn.brivovia.library.task.thread.model.ThreadTask;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.util.FileUtil;
import cn.brivovia.library.util.FileUtil;
import cn.brivovia.library.util.LogHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

final class LogScanTask extends ThreadTask {
	final LogUploader owner;

	LogScanTask(LogUploader logUploader, ThreadType taskType) {
		super(taskType);
		this.owner = logUploader;
	}

	@Override
	public final void run() {
		File encodingLogDir = new File(this.owner.encodingLogDir);
		// A missing root, or a plain file at that path, makes the scan a no-op.
		if ((encodingLogDir.exists()) && (encodingLogDir.isDirectory())) {
			File[] logSubDirs = encodingLogDir.listFiles(new DirectoryFilter(this));
			// listFiles returns null when the path cannot be listed, so the scan skips it rather
			// than throwing.
			if (logSubDirs != null) {
				int length = logSubDirs.length;
				for (int j = 0; j < length; j++) {
					File dir = logSubDirs[j];
					if (dir.exists()) {
						File[] logFiles = dir.listFiles(new LogFileFilter(this.owner));
						if (logFiles != null) {
							int logFilesLen = logFiles.length;
							for (int k = 0; k < logFilesLen; k++) {
								File logFile = logFiles[k];
								if (LogHelper.isLoggable(LogHelper.TAG)) {
									Log.i(LogHelper.TAG, "开始上传日志文件 " + logFile.getName());
								}

								InputStream logInput = null;
								ByteArrayOutputStream byteArrayOutputStream = null;
								try {
									logInput = new BufferedInputStream(new FileInputStream(logFile));
									byteArrayOutputStream = new ByteArrayOutputStream();

									int readNum;
									byte[] readContent = new byte[1024];

									// Copies the file in 1024-byte chunks until read returns -1 at
									// end of stream.
									while ((readNum = logInput.read(readContent)) != -1) {
										byteArrayOutputStream.write(readContent, 0, readNum);
									}

									byte[] decodeLogContent = cn.brivovia.library.crypto.CryptoUtil.decode(byteArrayOutputStream.toByteArray(),
											cn.brivovia.library.crypto.CryptoUtil.KEY);

									FileUtil.closeQuietly(byteArrayOutputStream);
									FileUtil.closeQuietly(logInput);
									// Files that cannot be decoded are dropped instead of uploaded
									if (decodeLogContent != null) {
										// The bytes become text using the platform default
										// charset.
										String logStr = new String(decodeLogContent);
										cn.brivovia.library.network.net.request.LogUploadRequest bBossRequestBuilder = new cn.brivovia.library.network.net.request.LogUploadRequest(
												logStr);
										bBossRequestBuilder.execute(new LogUploadCallback(this.owner, logFile));
									} else {
										if (LogHelper.isLoggable(LogHelper.TAG)) {
											Log.i(LogHelper.TAG, "无效的日志文件" + logFile.getName() + ",直接删除掉了");
										}
										FileUtil.delete(logFile);
									}
								} catch (Exception e) {
									// A failure on one file is recorded and the loop moves on to
									// the next, while that file stays on disk.
									cn.brivovia.library.stat.log.StatLog.error(e);
									if (LogHelper.isLoggable(LogHelper.TAG)) {
										Log.i(LogHelper.TAG, e.getMessage());
									}
								} finally {
									FileUtil.closeQuietly(logInput);
									FileUtil.closeQuietly(byteArrayOutputStream);
								}
							}
						}
					}
				}
			}
		}
	}
}
