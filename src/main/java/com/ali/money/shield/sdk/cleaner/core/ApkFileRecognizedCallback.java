/*
 * Scanner callback that captures the first recognized apk file and stops the scan. For apk types
 * that Constants.ApkType accepts, it also loads the file's icon through the PackageManager. The
 * result goes into slot 0 of an array supplied by the creator, so whoever started the scan can
 * read it afterwards.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ali.money.shield.sdk.cleaner.utils.Constants;

final class ApkFileRecognizedCallback implements JunkScanner.ScannerCallback {

	final JunkScanManager manager;
	final String apkPath;
	final Context context;
	/**
	 * Output holder: slot 0 receives the found apk and is left untouched when no type 8 file is
	 * recognized.
	 */
	final JunkData.JunkApk[] apks;
	final JunkScanner scanner;

	ApkFileRecognizedCallback(JunkScanManager manager, String apkPath, Context context, JunkData.JunkApk[] apks, JunkScanner scanner) {
		this.manager = manager;
		this.apkPath = apkPath;
		this.context = context;
		this.apks = apks;
		this.scanner = scanner;
	}

	@Override
	public final void onJunkFileRecognized(JunkData.JunkFile file) {
		// type 8 entries are apk files
		if (file.getType() == 8) {
			JunkData.JunkApk apk = (JunkData.JunkApk) file;
			if (Constants.ApkType.isValidApkType(((JunkData.JunkApk) file).getApkType())) {
				PackageManager pm = context.getPackageManager();
				if (pm != null) {
					PackageInfo pi = pm.getPackageArchiveInfo(file.getPath(), 0);
					if (pi != null) {
						ApplicationInfo ai = pi.applicationInfo;
						// Pointing both source directories at the archive lets loadIcon read
						// resources from an apk that is not installed.
						ai.sourceDir = file.getPath();
						ai.publicSourceDir = file.getPath();
						apk.setIcon(ai.loadIcon(pm));
					}
				}
			}
			apks[0] = apk;
			// Because the scan stops at the first match, at most one apk is ever reported through
			// this callback.
			scanner.stopScan();
		}
	}

	@Override
	public final void onScanEntity(JunkScanner.PathEntity entity) {
	}
}
