/*
 * Binds to ApkVerifyService and runs apk verifications as blocking calls. verifyApk reuses the
 * shared static instance or binds a new one, sends the request through requestVerify, and waits on
 * a condition until a callback arrives or a timeout passes. Results return through
 * VerifyCallbackForwarder to verifyListener, which is the VerifyRequest last handed to
 * requestVerify. After a signalled result the binding is kept and VerifyTimerTask drops it after
 * 90 idle seconds. After a timeout or an error it is dropped at once.
 */
package com.ali.money.shield.sdk.cleaner.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.ali.money.shield.sdk.cleaner.aidl.ApkVerifyListener;
import com.ali.money.shield.sdk.cleaner.aidl.IApkVerifyService;
import com.ali.money.shield.sdk.utils.LogHelper;
import com.ali.money.shield.sdk.utils.QdLog;

import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ApkVerifyConnection implements ServiceConnection {

	static final String logTag = LogHelper.makeLogTag(ApkVerifyConnection.class);

	/**
	 * Shared connection reused by later verifyApk calls; cleared by disconnectInstance,
	 * VerifyTimerTask and onServiceDisconnected.
	 */
	static ApkVerifyConnection instance = null;
	/**
	 * Pending idle-disconnect timer; verifyApk cancels it first so the connection is not unbound
	 * while a new request is in flight.
	 */
	static Timer timer = null;

	private Context context;
	private IApkVerifyService service;
	private boolean bound;
	private ConnectionListener connectionListener;

	/**
	 * Binder callback sent to the service with each request; it relays service events to
	 * verifyListener.
	 */
	private final ApkVerifyListener.Stub stub = new VerifyCallbackForwarder(this);

	/**
	 * Overwritten by every requestVerify, so only the most recent request receives callbacks.
	 */
	VerifyListener verifyListener;

	/**
	 * Turns the asynchronous service callbacks into a blocking wait. It acts as the connection
	 * listener that sends the request once the binding is up. It is also the verify listener that
	 * stores the result, signals the thread waiting in verifyApk, and then passes the callback on
	 * to the caller's listener.
	 */
	static final class VerifyRequest implements ConnectionListener, VerifyListener {
		ApkVerifyConnection connection;
		String apkPath;
		int apkFields;
		final VerifyListener listener;
		/**
		 * Holds the returned fields, or 0xFF after a failure; verifyApk only logs this value.
		 */
		int result = 7;
		ReentrantLock lock;
		Condition verifiedCondition;

		VerifyRequest(String apkPath, int apkFields, VerifyListener listener) {
			lock = new ReentrantLock();
			verifiedCondition = lock.newCondition();
			this.apkPath = apkPath;
			this.apkFields = -1;
			this.listener = listener;
		}

		@Override
		public final void onConnected() {
			// Only a request created for a new connection has connection set. If sending fails,
			// onFailed still releases the waiting thread.
			if (connection != null && !connection.requestVerify(apkPath, apkFields, this)) {
				onFailed(apkPath);
			}
		}

		@Override
		public final void onFailed(String apkPath) {
			// verifyApk holds this lock from before the request until await releases it. A
			// callback that arrives early therefore blocks here instead of signalling nobody. The
			// caller's listener runs after unlock so it cannot hold up the waiting thread.
			lock.lock();
			this.result = 0xFF;
			verifiedCondition.signal();
			lock.unlock();
			if (this.listener != null) {
				listener.onFailed(apkPath);
			}
		}

		@Override
		public final void onResult(String apkPath, int fields, ApkEntity entity) {
			lock.lock();
			this.result = fields;
			verifiedCondition.signal();
			lock.unlock();
			if (this.listener != null) {
				listener.onResult(apkPath, fields, entity);
			}
		}
	}

	public interface ConnectionListener {
		public void onConnected();
	}

	public interface VerifyListener {

		public void onFailed(String apkFile);

		public void onResult(String apkFile, int fields, ApkEntity entity);

	}

	private ApkVerifyConnection(Context context, ConnectionListener listener) {
		this.context = context;
		this.connectionListener = listener;
	}

	/**
	 * Returns true when a result or failure callback signals within the timeout: 5 s on an
	 * existing connection, 10 s on a new one that must bind first. The outcome itself reaches the
	 * caller only through listener. The class lock is held through the wait, so concurrent calls
	 * run one after another.
	 */
	public static boolean verifyApk(Context context, String apkPath, int fields,
			VerifyListener listener) {
		boolean result = false;
		synchronized (ApkVerifyConnection.class) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			VerifyRequest rq = new VerifyRequest(apkPath, -1, listener);
			// on failure the connection is dropped at once, otherwise after an idle delay
			boolean disconnectNow = false;
			// Locking before the request is sent is what stops a fast callback from signalling
			// before await is waiting.
			rq.lock.lock();
			try {
				if (instance != null) {
					QdLog.d(logTag, "Connection exists, verifying file: " + apkPath);
					if (instance.requestVerify(apkPath, fields, rq)) {
						if (!rq.verifiedCondition.await(5, TimeUnit.SECONDS)) {
							QdLog.d(logTag, "wait condition failed");
							disconnectNow = true;
						} else {
							result = true;
						}
					} else {
						QdLog.d(logTag, "verify apk file error (use exist connection)");
						disconnectNow = true;
					}
				} else {
					QdLog.d(logTag, "New connection to Verifying file: " + apkPath);
					ApkVerifyConnection conn = new ApkVerifyConnection(context, rq);
					rq.connection = conn;
					// bindService returns before the service is connected. The request is actually
					// sent later from onServiceConnected through rq.onConnected, so the 10 s wait
					// below covers both binding and verifying.
					synchronized (conn) {
						if (!conn.bound) {
							QdLog.d(logTag, "Start connecting...");
							Intent intent = new Intent(conn.context, ApkVerifyService.class);
							conn.context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
							conn.bound = true;
						}
					}
					instance = conn;
					if (rq.verifiedCondition.await(10, TimeUnit.SECONDS)) {
						result = true;
					} else {
						QdLog.d(logTag, "wait condition failed");
						disconnectNow = true;
					}
				}
			} catch (InterruptedException e) {
				QdLog.w(logTag, "wait for verify result error.", e);
				disconnectNow = true;
			} finally {
				rq.lock.unlock();
				QdLog.d(logTag, "Verified result: " + rq.result);
				// Example: a request answered within 5 s schedules teardown 90 s later, so
				// back-to-back verifications share one binding; a timeout unbinds immediately.
				if (disconnectNow) {
					new VerifyTimerTask().run();
				} else {
					timer = new Timer();
					timer.schedule(new VerifyTimerTask(), TimeUnit.SECONDS.toMillis(90));
				}
			}
			return result;
		}
	}

	public static void disconnectInstance() {
		synchronized (ApkVerifyConnection.class) {
			if (instance != null) {
				instance.disconnectService();
				instance = null;
			}
		}
	}

	/**
	 * Returns false without calling the service until onServiceConnected has stored the binder
	 * while bound is set. A RemoteException also gives false.
	 */
	public final boolean requestVerify(String apkPath, int fields, VerifyListener listener) {
		boolean result = false;
		synchronized (this) {
			if (service != null && bound) {
				QdLog.d(logTag, "Request verifying...");
				verifyListener = listener;
				try {
					service.startVerify(apkPath, fields, stub);
				} catch (RemoteException e) {
					QdLog.w(logTag, "remote error occurred when verifying in service.", e);
					return result;
				}
				result = true;
			}
			return result;
		}
	}

	/**
	 * unbindService throws IllegalArgumentException for a connection that is not registered; that
	 * is logged, and bound is cleared either way so later requestVerify calls return false.
	 */
	public final void disconnectService() {
		synchronized (this) {
			if (bound) {
				QdLog.d(logTag, "Disconnecting from Verify service");
				try {
					context.unbindService(this);
				} catch (IllegalArgumentException e) {
					QdLog.d(logTag, "disconnect failed: " + e);
				}
				bound = false;
			}
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		QdLog.d(logTag, "Connected to Verify Service");
		synchronized (this) {
			// The pending request is sent from inside this monitor. requestVerify takes the same
			// monitor again, which Java's reentrant locking permits.
			this.service = IApkVerifyService.Stub.asInterface(service);
			if (this.service != null && connectionListener != null) {
				connectionListener.onConnected();
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		QdLog.d(logTag, "Disconnected from Verify Service");
		synchronized (this) {
			this.service = null;
			// Clears the shared instance only if it is this connection, so a newer connection is
			// not dropped by an old one's disconnect.
			if (instance == this) {
				instance = null;
			}
		}
	}
}
