/*
 * Keeps registered services alive. start schedules a repeating alarm whose broadcast comes back to
 * onReceive, which restarts each registered class that BackProcMessenger reports as not running.
 * The static class list is shared; register, unRegister and the check loop all lock
 * CheckService.class, so the list never changes while it is iterated.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.module.ipc.BackProcMessenger;

/**
 * <br>
 * 检测服务，定时检测已注册的服务是否存活。<br>
 *
 */
public class CheckService extends BroadcastReceiver {

	final static List mList = new ArrayList(0);

	@Override
	public void onReceive(final Context context, final Intent intent) {

		// The check runs on TaskExecutor rather than inside onReceive itself.
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (CheckService.class) {
					for (Object cls : mList) {
						if (!BackProcMessenger.isServiceRunning((Class) cls)) {
							context.startService(new Intent(context, (Class) cls));
						}
					}

				}
			}
		});
	}

	static final String action_check_service = CheckService.class.getName();

	/**
	 * 开启服务监测服务.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, CheckService.class);
		intent.setAction(action_check_service);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		long firstime = SystemClock.elapsedRealtime();
		// 5 * 60 * 1000 = 300000 ms, one check every five minutes.
		long detecTime = 5 * 60 * 1000;
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.setRepeating(AlarmManager.RTC_WAKEUP, firstime, detecTime, pi);
	}

	public synchronized static void register(Class service) {
		// Null and already listed classes are ignored, so repeated registration keeps one entry.
		if (service != null && !mList.contains(service)) {
			mList.add(service);
		}
	}

	public synchronized static void unRegister(Class service) {
		if (service != null && mList.contains(service)) {
			mList.remove(service);
		}
	}
}
