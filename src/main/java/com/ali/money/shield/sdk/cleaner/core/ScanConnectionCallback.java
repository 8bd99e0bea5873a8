/*
 * Listens to the scanner service connection held by JunkScanManager. Once connected, it starts a
 * scan of the given apk paths with one field mask per path. On a state change, it unbinds and
 * clears the manager's connection reference.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.Context;
import android.os.RemoteException;

final class ScanConnectionCallback implements
		ScannerServiceConnection.ConnectionListener {
	final JunkScanManager manager;
	final Context context;
	final String[] apkPaths;
	final boolean selected;

	@Override
	public final void onConnected() {
		ScannerServiceConnection connection = manager.serviceConnection;
		String[] apkPaths = this.apkPaths;
		// When the flag is set, every path gets mask 0, otherwise -1. For example, two paths with
		// the flag false send {-1, -1}.
		boolean noSelect = this.selected;
		synchronized (connection) {
			if (connection.service != null && connection.connected) {
				String[] paths = apkPaths;
				try {
					int[] fields = new int[paths.length];
					for (int i = 0; i < fields.length; i += 1) {
						fields[i] = noSelect ? 0 : -1;
					}
					connection.service.startScan(paths, fields, connection.callback);
				} catch (RemoteException e) {
				}
				return;
			}
			// Reached when there is no live binder or the connection was already unbound; it
			// throws rather than silently scanning nothing.
			throw new IllegalStateException("not connected to JunkScannerService");
		}
	}

	@Override
	public final void onStateChanged() {
		ScannerServiceConnection connection = manager.serviceConnection;
		synchronized (connection) {
			if (connection.connected) {
				try {
					// Unbinding an unregistered connection throws IllegalArgumentException, which
					// is ignored. The manager's reference is cleared even when the connection was
					// not bound.
					connection.context.unbindService(connection);
				} catch (IllegalArgumentException ex) {
				}
				connection.connected = false;
			}
		}
		(manager).serviceConnection = null;
	}

	ScanConnectionCallback(JunkScanManager manager, Context context, String[] apkPaths, boolean noSelect) {
		this.manager = manager;
		this.context = context;
		this.apkPaths = apkPaths;
		this.selected = noSelect;
	}
}
