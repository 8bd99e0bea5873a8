/*
 * Forwards every received broadcast to NotificationsPushService as a service start, copying its
 * action, type, data and extras so that service can dispatch on them.
 */
package cn.brivovia.gamemanager.yz.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.brivovia.gamemanager.yz.module.log.Logger;
import cn.brivovia.gamemanager.yz.system.service.NotificationsPushService;

/**
 * 9Game 信息接受器<br/>
 * 接收各种intent并交由NotificationsPushService做统一调度<br/>
 */
public class NotificationsReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent pushIntent = new Intent(context, NotificationsPushService.class);
		pushIntent.setAction(intent.getAction());
		pushIntent.setType(intent.getType());
		pushIntent.setData(intent.getData());
		Bundle bundle = intent.getExtras();
		// getExtras is null when the broadcast carried no extras, and putExtras is skipped then.
		if (bundle != null) {
			pushIntent.putExtras(bundle);
		}
		Logger.debug("notify==NotificationsReceiver===" + intent.getAction());
		// A failure to start the service is logged, not rethrown.
		try {
			context.startService(pushIntent);
		} catch (Exception e) {
			Logger.error(e);
		}
	}
}
