/*
 * Starts the app's background services whenever its broadcast arrives and registers them with the
 * alarm-driven CheckService. A broadcast with the "repeat_task" action also runs the scheduled
 * repeat tasks and the offline package service's repeat hook.
 */
package cn.brivovia.gamemanager.yz.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.brivovia.gamemanager.pullup.PullUpSocketService;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.module.schedule.RepeatTasks;
import cn.brivovia.gamemanager.yz.system.service.CheckService;
import cn.brivovia.gamemanager.yz.system.service.DownloadService;
import cn.brivovia.gamemanager.yz.system.service.NotificationsPushService;

/**
 * 启动后台服务的广播
 *
 */
public class BackProcessReceiver extends BroadcastReceiver {

	private static String repeatTaskAction = "repeat_task";

	@Override
	public void onReceive(Context context, Intent intent) {
		startServices(context);
		BrivoViaClientApplication.getInstance().getApplicationInfo();

		// Services are started before this check, so every broadcast revives them whatever its
		// action; only repeat_task adds the periodic work.
		if (repeatTaskAction.equals(intent.getAction())) {
			RepeatTasks.run();
			BrivoViaClientApplication.getInstance().getOfflinePackageService().onRepeatTask();
		}
	}

	public static void startServices(Context context) {
		context.startService(new Intent(context.getApplicationContext(), DownloadService.class));
		context.startService(new Intent(context.getApplicationContext(), NotificationsPushService.class));
		context.startService(new Intent(context.getApplicationContext(), PullUpSocketService.class));
		// the keep-alive alarm (CheckService) starts them again when they are gone
		CheckService.register(DownloadService.class);
		CheckService.register(NotificationsPushService.class);
		CheckService.register(PullUpSocketService.class);
		// register ignores classes already listed, so repeated calls keep one entry per service;
		// start comes last so the first check sees all three.
		CheckService.start(context);
	}
}
