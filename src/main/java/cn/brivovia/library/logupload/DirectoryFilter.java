/*
 * Keeps only directories, so the log scan can list the subfolders of the encoded-log root.
 */
package cn.brivovia.library.logupload;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {
	final LogScanTask task;

	DirectoryFilter(LogScanTask task) {
		this.task = task;
	}

	public boolean accept(File file) {
		return file.isDirectory();
	}
}
