/*
 * Accepts names ending in ".log" (case-sensitive), so each scanned subfolder yields only its log
 * files.
 */
package cn.brivovia.library.logupload;

import java.io.File;
import java.io.FilenameFilter;

final class LogFileFilter implements FilenameFilter {
	final LogUploader owner;

	LogFileFilter(LogUploader logUploader) {
		this.owner = logUploader;
	}

	public boolean accept(File dir, String name) {
		return name.endsWith(".log");
	}
}
