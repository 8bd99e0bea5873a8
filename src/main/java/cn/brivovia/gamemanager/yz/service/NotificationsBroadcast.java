package cn.brivovia.gamemanager.yz.service;

import cn.brivovia.gamemanager.yz.system.receiver.NotificationsReceiver;

/**
 *
 * <p/>
 * 接收各种intent并交由NotificationsPushService做统一调度<br/>
 */
public class NotificationsBroadcast extends NotificationsReceiver {

}
