/*
 * Junk scanner callback whose two notifications, recognized junk files and scanned path entities,
 * both do nothing.
 */
package com.ali.money.shield.sdk.cleaner.core;

final class JunkScanCallbackNoOp implements JunkScanner.ScannerCallback {
	final JunkScanManager manager;

	JunkScanCallbackNoOp(JunkScanManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onJunkFileRecognized(JunkData.JunkFile junkFile) {
	}

	@Override
	public final void onScanEntity(JunkScanner.PathEntity entity) {
	}
}
