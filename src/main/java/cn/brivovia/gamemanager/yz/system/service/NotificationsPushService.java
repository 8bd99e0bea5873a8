/*
 * Runs in the background to fetch, store and schedule push messages and turn them into system
 * notifications. onCreate starts three repeating broadcast alarms and two package-change
 * receivers, and each start command that the preference allows hands its action to
 * PushNotificationTask on TaskExecutor. requestNotificationList sends the installed-app list to
 * the server. onRequestResult then sorts and saves the returned messages, and checkDisplayTime
 * decides for each one whether to show it now, set a one-shot alarm or give it up. dispatchMessage
 * and displayNotification share receiveEnabled, the rotating notifyIds pool and msgNotifyIdMap to
 * pick which notification slot a message takes.
 */
package cn.brivovia.gamemanager.yz.system.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.yz.biz.notification.IntentFactory;
import cn.brivovia.gamemanager.yz.biz.stat.StatManager;
import cn.brivovia.gamemanager.yz.biz.quickdown.QuickDownloader;
import cn.brivovia.gamemanager.yz.biz.util.ActionUtils;
import cn.brivovia.gamemanager.yz.biz.util.AppListUtils;
import cn.brivovia.gamemanager.yz.biz.util.PrefJsonUtil;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfo;
import cn.brivovia.gamemanager.yz.lib.network.NetworkInfoHelper;
import cn.brivovia.gamemanager.yz.lib.task.TaskExecutor;
import cn.brivovia.gamemanager.yz.lib.util.DataUtils;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.Request;
import cn.brivovia.gamemanager.yz.lib.datadroid.requestmanager.RequestListener;
import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.data.dao.MessageRepository;
import cn.brivovia.gamemanager.yz.model.pojo.NotificationMessage;
import cn.brivovia.gamemanager.yz.module.config.RemoteConfig;
import cn.brivovia.gamemanager.yz.module.log.Logger;
import cn.brivovia.gamemanager.yz.module.event.DownloadEvent;
import cn.brivovia.gamemanager.yz.module.event.DownloadListener;
import cn.brivovia.gamemanager.yz.module.event.EventType;
import cn.brivovia.gamemanager.yz.net.request.RequestFactory;
import cn.brivovia.gamemanager.yz.system.receiver.NotificationsReceiver;
import cn.brivovia.gamemanager.yz.system.receiver.PackageChangeReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送
 */

@SuppressLint("SimpleDateFormat")
public class NotificationsPushService extends Service implements RequestListener, DownloadListener {

    private NotificationsReceiver receiver;
    private PackageChangeReceiver actionPackageChange;
    private ReminderScheduler reminderScheduler;
    private QuickDownloader quickDownloader;

    NetworkInfo networkInfo;
    MessageRepository messageStore;
    /**
     * Fallback repeat interval in ms, read from a resource in onCreate; it must be set before
     * getIntervalFor runs, since that method falls back to it.
     */
    long pushInterval;
    /**
     * Time in ms of the last successful list request, loaded from and written back to the
     * notifications_push_last_time preference.
     */
    long lastPushTime;
    BrivoViaClientApplication application;
    /**
     * PendingIntents for the repeating alarms, keyed by action string, so restarting an alarm
     * cancels the same PendingIntent that set it before.
     */
    private HashMap alarmIntents = new HashMap(3);
    /**
     * Pool of two notification ids for messages that are neither type 1 nor already mapped;
     * displayNotification takes the head and moves it to the tail, so new messages alternate
     * between the two slots.
     */
    private List notifyIds = new ArrayList(Arrays.asList(1008611, 1008612));
    /**
     * Maps a msgId string to a notification id; it is loaded once from preferences in onCreate,
     * and displayNotification reads it to reuse a message's earlier slot.
     */
    private JSONObject msgNotifyIdMap;

    /**
     * Refreshed from pref_receive_notifications on each start command that has an action;
     * displayNotification shows nothing while it is false.
     */
    private boolean receiveEnabled = true;
    /**
     * Result of AppListUtils.getAppList, kept between the request and its response: index 0 is
     * sent as the app list, and index 1 is hashed into preferences after a successful reply.
     */
    private String[] pendingAppList = null;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = (BrivoViaClientApplication) getApplication();
        // The scheduler and quick downloader live as long as the service and are stopped in
        // onDestroy.
        reminderScheduler = new ReminderScheduler(this);
        reminderScheduler.start();
        quickDownloader = new QuickDownloader(this);
        quickDownloader.start();

        messageStore = (MessageRepository) ModelLocator.get(MessageRepository.class);
        networkInfo = NetworkInfoHelper.getNetworkType();
        SharedPreferences preferences = application.getPrefs();
        lastPushTime = preferences.getLong("notifications_push_last_time", 0);
        Logger.log("notify" + "===setAlarm");
        // pushInterval is loaded before the alarms below because getIntervalFor falls back to it
        // for the push action.
        pushInterval = Integer.valueOf(getResources().getInteger(R.integer.notifications_interval));
        // Each alarm is a repeating broadcast whose interval comes from preferences or remote
        // config; onDownloadEvent restarts the two remote-config ones when their values change.
        startRepeatingAlarm(application, "cn.brivovia.gamemanager.yz.notifications.push",
                getIntervalFor("cn.brivovia.gamemanager.yz.notifications.push"));
        startRepeatingAlarm(application, "cn.brivovia.gamemanager.yz.notifications.checkNetGameGiftTime",
                getIntervalFor("cn.brivovia.gamemanager.yz.notifications.checkNetGameGiftTime"));
        startRepeatingAlarm(application, "cn.brivovia.gamemanager.yz.notifications.showNetGameNotification",
                getIntervalFor("cn.brivovia.gamemanager.yz.notifications.showNetGameNotification"));

        // Registration for FLEX_PARAM_CHANGES lets onDownloadEvent restart alarms; it is undone in
        // onDestroy.
        application.getEventBus().register(EventType.FLEX_PARAM_CHANGES, this);

        msgNotifyIdMap = PrefJsonUtil.getJson("notifications_msgid_mate_notifyid");
        receiver = new NotificationsReceiver();
        // Package add and remove broadcasts carry a package: URI, so the filter needs the package
        // data scheme to match them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(receiver, filter);

        // 低版本系统上以前台服务方式运行
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and lower the service runs in the foreground with an empty Notification,
            // using the class hash code as its id.
            final int pid = NotificationsPushService.class.hashCode();
            startForeground(pid, new Notification());
        }
        // A second receiver is registered with the same filter, so every package add or remove
        // reaches both receivers.
        actionPackageChange = new PackageChangeReceiver();
        registerReceiver(actionPackageChange, filter);
    }

    @Override
    public void onDestroy() {
        // Undoes each registration and start made in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(receiver);
        unregisterReceiver(actionPackageChange);
        application.getEventBus().unregister(this);
        reminderScheduler.stop();
        quickDownloader.stop();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without an action, does nothing. The preference is read at each
        // start, so turning notifications off takes effect at the next start command.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                Logger.log("notify" + "===onStartCommand=" + action);
                receiveEnabled = application.getPrefs().getBoolean("pref_receive_notifications", false);
                if (receiveEnabled) {
                    // The work runs off the main thread on TaskExecutor, and PushNotificationTask
                    // gets the service, the intent and its action.
                    TaskExecutor.execute(new PushNotificationTask(this, intent, action));
                }
            }
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until a new start intent arrives.
        return START_NOT_STICKY;
    }


    /**
     * Builds the request body. paraSign must be a JSON object whose values become the applist
     * array; that array is sent as a string together with lasttime, netenv and, while valid,
     * inittime. If parsing paraSign throws, the empty object is returned. If a later put throws,
     * the partly filled object is returned, since jsonArray already points at it.
     */
    private JSONObject buildPushParams(String paraSign) {
        JSONObject jsonArray = new JSONObject();
        try {
            JSONObject app_list_json = new JSONObject(paraSign);
            JSONArray app_list = new JSONArray();
            for (Iterator iterator = app_list_json.keys(); iterator.hasNext(); ) {
                String jsonKey = (String) iterator.next();
                app_list.put(app_list_json.get(jsonKey));
            }
            JSONObject json = new JSONObject();
            jsonArray = json;
            json.put("ucid", "");
            long lastTime = ActionUtils.getLastTime();
            json.put("lasttime", lastTime);
            json.put("applist", app_list.toString());
            json.put("netenv", NetworkInfoHelper.getNetworkType());

            long initTime = getInitTime();
            // inittime is left out when getInitTime returns 0, that is when the init time is unset
            // or past its validity limit.
            if (initTime != 0L) {
                json.put("inittime", initTime);
            }
            Logger.log("notifyList_body_para=" + json.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Returns pref_init_time only while the current time is before pref_init_time_valida; with a
     * limit of 0 or any past time it returns 0.
     */
    private long getInitTime() {
        try {
            SharedPreferences preferences = application.getPrefs();
            long timeInit = preferences.getLong("pref_init_time", 0L);
            long initTimeLegal = preferences.getLong("pref_init_time_valida", 0L);
            if (System.currentTimeMillis() < initTimeLegal) {
                return timeInit;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Package-private entry for sending the list request; a null app list sends nothing. The
     * response comes back to onRequestResult through this listener, and pendingAppList stays set
     * until then.
     */
    final void requestNotificationList() {
        pendingAppList = AppListUtils.getAppList();
        if (null != pendingAppList) {
            JSONObject paras = this.buildPushParams(pendingAppList[0]);
            // Stat record fields are separated by backticks: event name, formatted date, ucid and
            // network type.
            String statData = String.format("msg_request`%s`%s`%s", DataUtils.formatDate(System.currentTimeMillis()),
                    application.getUcid(), NetworkInfoHelper.getNetworkType());
            StatManager.getInstance().addStat(statData);
            Logger.log(">>>> stat: " + statData);
            BrivoViaClientApplication.getInstance().getNetManager()
                    .execute(RequestFactory.createPushRequest(paras.toString()), this);
        }
    }

    /**
     * Reorders the array in place by msgId. For each position i it reads the msgId at i once, then
     * swaps i with any later entry whose msgId is smaller than that value. It throws JSONException
     * if an entry lacks an integer msgId, and onRequestResult catches that before anything is
     * saved.
     */
    private static void sortByMsgId(JSONArray jAry) throws JSONException {
        JSONObject jobj;
        for (int i = 0; i < jAry.length(); i++) {
            int temp = jAry.getJSONObject(i).getInt("msgId");
            for (int j = i + 1; j < jAry.length(); j++) {
                if (temp > jAry.getJSONObject(j).getInt("msgId")) {
                    jobj = jAry.getJSONObject(j);
                    jAry.put(j, jAry.getJSONObject(i));
                    jAry.put(i, jobj);
                }
            }
            Logger.log("noticelist>>>数据啊>>" + jAry.toString());
        }
    }

    /**
     * Upserts each message into messageStore, records a receive stat, then lets checkDisplayTime
     * show, schedule or expire it. All ids of one batch get the same timestamp string, saved under
     * a preference key chosen by notifications_push_network_state, which onRequestResult clears
     * only after this call.
     */
    private void saveMessages(JSONArray jAry) {
        long currentTime = new Date().getTime();
        try {
            boolean isFromNetwork = application.getPrefs().getBoolean("notifications_push_network_state", false);

            Map ids = new HashMap();
            String time = String.valueOf(System.currentTimeMillis());
            for (int i = 0; i < jAry.length(); i++) {
                JSONObject json = jAry.getJSONObject(i);
                // msgId, typeId, title, summary, displayTime and targetLocation are required; a
                // missing one throws, skips the rest of the batch and leaves the ids map unsaved.
                int msgId = json.getInt("msgId");
                int typeId = json.getInt("typeId");
                String title = json.getString("title");
                String summary = json.getString("summary");
                long displayTime = json.getLong("displayTime");
                String targetLoc = json.getString("targetLocation");
                long endTime = 0;
                long startTime = 0;
                String strStartTime = "";
                String strEndTime = "";
                // The valid window is read only when both ends are present, and then showStartTime
                // and showEndTime are required too. Otherwise the fields stay 0 and empty, which
                // routes checkDisplayTime to the displayTime branch or the immediate branch.
                if (json.has("validStartTime") && json.has("validEndTime")) {
                    startTime = json.getLong("validStartTime");
                    endTime = json.getLong("validEndTime");
                    strStartTime = json.getString("showStartTime");
                    strEndTime = json.getString("showEndTime");
                }
                final NotificationMessage message = new NotificationMessage(msgId, typeId, title, summary, displayTime,
                        targetLoc, 0, startTime, endTime, strStartTime, strEndTime);

                // The lookup runs before saving so that an existing id is updated rather than
                // inserted twice.
                NotificationMessage messageDis = messageStore.findById(msgId);

                ids.put(String.valueOf(message.msgId), time);

                if (messageDis != null) {
                    messageStore.update(message);
                } else {
                    messageStore.save(message);
                }
                StatManager.getInstance().addStat("msg_receive`" + message.msgId + "`" + message.typeId + "`");
                // Runs after the upsert, so the message is already in messageStore when it is
                // shown and markDisplayed updates it.
                NotificationMessage message1 = checkDisplayTime(message, currentTime);
                Logger.log("msg_receive`" + message1.msgId + "`" + message1.typeId + "`");
            }
            if (isFromNetwork) {
                PrefJsonUtil.saveMap(ids, "notifications_push_network_ids");
            } else {
                PrefJsonUtil.saveMap(ids, "notifications_push_normal_ids");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    /**
     * 判断当前显示时间所处的位置
     */
    private void scheduleDisplay(NotificationMessage message, Long currentTime, long todayTime, long startTime, long endTime) {
        // Used only to format times for the log lines.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        // currentTime, startTime and endTime are all ms values on today's date; startTime and
        // endTime come from the daily showStartTime and showEndTime.
        boolean isAfterStart = currentTime >= startTime;
        boolean isInFirstTenMinutes = currentTime <= startTime + 600000;
        boolean isBeforeEnd = currentTime < endTime;
        long random;
        // Before today's show start, an alarm is set at startTime plus a random offset of up to
        // ten minutes (600000 ms). For example, now 08:00 with show start 09:00 gives an alarm
        // between 09:00 and 09:10.
        if (!isAfterStart) {
            Long lastTime = (long) (600000);
            if (lastTime + 600000 > message.validEndTime) {
                lastTime = message.validEndTime - startTime;
            }
            random = startTime + DataUtils.randomInt(lastTime.intValue());
            Logger.log("还没到今天显示时间random====sdf=" + sdf.format(random) + "     ,  " + message.msgId);
            scheduleAlarm(this, message.msgId, random);
            message.state = 0;
        } else if (isInFirstTenMinutes) {
            random = startTime + DataUtils.randomInt(600000);
            if (currentTime > random) {
                Logger.log("大于今天的显示时间且处于前十分钟,随机出来的时间已经过了当前时间random====sdf=" + sdf.format(random) + "     ,  " + message.msgId);
                dispatchMessage(message);
                message.state = 1;
            } else {
                Logger.log("大于今天的显示时间且处于前十分钟random====sdf=" + sdf.format(random) + "     ,  " + message.msgId);
                scheduleAlarm(this, message.msgId, random);
                message.state = 0;
            }
        } else if (isBeforeEnd) {
            Logger.log("如果当前时间大于显示时间后的十分钟，并且小于显示结束时间random====sdf=     ,  " + message.msgId);
            dispatchMessage(message);
            message.state = 1;
        } else {
            //第二天的显示时间段
            long nextStartTime = startTime + 86400000;
            // After today's show end, the same start time on the next day (86400000 ms later) is
            // tried; if that is not before validEndTime, the message gets state 2 and no alarm.
            if (nextStartTime < message.validEndTime) {
                Long lastTime = (long) (600000);
                // Near the end of the valid window, the random spread is cut to the time left
                // before validEndTime.
                if (nextStartTime + 600000 > message.validEndTime) {
                    lastTime = message.validEndTime - nextStartTime;
                }
                random = nextStartTime + DataUtils.randomInt(lastTime.intValue());
                Logger.log("第二天显示时间random====sdf=" + sdf.format(random) + "     ,  " + message.msgId);
                scheduleAlarm(this, message.msgId, random);
                message.state = 0;
            } else {
                message.state = 2;
            }
        }
    }

    /**
     * Decides for one message, from its fields and currentTime, between dispatching now, a
     * wall-clock alarm (state 0) and giving up (state 2), and returns the same object. A message
     * with a valid window is handled only strictly inside it: empty show times mean show now, and
     * otherwise scheduleDisplay picks the slot. Without a window, a nonzero displayTime in the
     * future becomes an alarm, a past one expires, and zero shows at once with state 1. Exceptions
     * are printed and leave state as it was.
     */
    private NotificationMessage checkDisplayTime(NotificationMessage message, long currentTime) {
        try {
            if (message.validStartTime != 0) {
                if (currentTime > message.validStartTime && currentTime < message.validEndTime) {
                    if (!message.showStartTime.equals("") && !message.showEndTime.equals("")) {
                        // showStartTime and showEndTime must parse as HH:mm:ss after today's
                        // yyyyMMdd date in the default time zone; a ParseException is caught
                        // below.
                        SimpleDateFormat yMd = new SimpleDateFormat("yyyyMMdd");
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
                        //今天0点作为基准时间
                        long todayTime = yMd.parse(yMd.format(currentTime)).getTime();
                        //显示开始时间
                        long startTime = sdf.parse(yMd.format(currentTime) + " " + message.showStartTime).getTime();
                        //关闭的时间
                        long endTime = sdf.parse(yMd.format(currentTime) + " " + message.showEndTime).getTime();
                        scheduleDisplay(message, currentTime, todayTime, startTime, endTime);
                    } else {
                        Logger.log("如果显示时间为空random====sdf=     ,  " + message.msgId);
                        dispatchMessage(message);
                    }
                } else {
                    message.state = 2;
                }

            } else if (message.displayTime != 0) {
                // displayTime is a wall-clock time in ms; once it has passed, the message expires
                // instead of being shown late.
                if (currentTime > message.displayTime) {
                    message.state = 2;
                } else {
                    scheduleAlarm(getApplicationContext(), message.msgId, message.displayTime);
                    message.state = 0;
                }
            } else {
                dispatchMessage(message);
                message.state = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * wm渠道首次启动的一周内不显示typeId为2的消息
     *
     * @param message
     */
    void dispatchMessage(NotificationMessage message) {
        // Case 2 falls through to default unless the wm-channel check breaks out first; every
        // other typeId goes straight to display. The second argument, 1008611 plus msgId, is
        // handed to IntentFactory.createNotification and is not the notification id.
        switch (message.typeId) {
            case 2:
                String channel = ActionUtils.getChannel(this).toLowerCase();
                if (channel.startsWith("wm")) {
                    // 604800000 ms is seven days. With pref_init_time at 0 the sum is long past,
                    // so the message is shown; with a first start one day ago, it breaks and
                    // nothing is shown.
                    long oneWeekMaxMills = 604800000;
                    long firstTime = application.getPrefs().getLong("pref_init_time", 0);
                    if (firstTime + oneWeekMaxMills > System.currentTimeMillis()) {
                        break;
                    }
                }
            default:
                displayNotification(message, 1008611 + message.msgId);
        }
    }

    /**
     * Shows the notification only while receiveEnabled holds and message is non-null, then marks
     * the message displayed and records a stat. Type 1 always uses id 1008613, so each new one
     * replaces the last. Other types reuse the id stored for their msgId or else take the pool
     * head. For example, with pool [1008611, 1008612] a new message gets 1008611 and the pool
     * becomes [1008612, 1008611], so a third new message replaces the first.
     */
    private void displayNotification(NotificationMessage message, int paramInt) {
        if (receiveEnabled && message != null) {
            Notification notification = IntentFactory.createNotification(getApplicationContext(), message, paramInt);
            NotificationManager nm = application.getNotificationManager();
            int notifyId;

            if (message.typeId == 1) {
                notifyId = 1008613;
                nm.notify(notifyId, notification);
            } else {
                // A JSONException while reading the stored id skips the notify, but the message is
                // still marked displayed below.
                if (msgNotifyIdMap != null && msgNotifyIdMap.length() > 0 && msgNotifyIdMap.has(message.msgId + "")) {

                    try {
                        notifyId = msgNotifyIdMap.getInt(message.msgId + "");
                        nm.notify(notifyId, notification);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    notifyId = (Integer) notifyIds.get(0);
                    nm.notify(notifyId, notification);
                    notifyIds.remove(0);
                    notifyIds.add(notifyId);
                    Map msgId_mate_notifyId = new HashMap();
                    msgId_mate_notifyId.put(message.msgId + "", notifyId + "");
                    // The mapping is written to the notifications_msgid_mate_notifyid preference;
                    // msgNotifyIdMap itself is read from that preference only in onCreate.
                    PrefJsonUtil.saveMap(msgId_mate_notifyId, "notifications_msgid_mate_notifyid");
                }

            }
            Logger.log(notifyIds.get(0) + "," + notifyIds.get(1));
            messageStore.markDisplayed(message.msgId, 1);

            StatManager.getInstance().addStat("msg_display`" + message.msgId + "`" + message.typeId + "`");
            Logger.log("msg_display`" + message.msgId + "`" + message.state + "`");
        }
    }


    /**
     * Sets a one-shot RTC_WAKEUP alarm at timeMillis, a wall-clock time, that broadcasts the
     * showNotification action with the message id in notifictionsCode. All such PendingIntents use
     * request code 0, so alarms for two messages stay separate only if the intents built for their
     * ids differ under Intent.filterEquals; otherwise set replaces the earlier alarm.
     */
    private void scheduleAlarm(Context context, int intValueP, long timeMillis) {
        Intent intent = IntentFactory.createIntent(context,
                "cn.brivovia.gamemanager.yz.notifications.showNotification", "NotificationsIn" + intValueP);
        intent.putExtra("notifictionsCode", intValueP);
        intent.putExtra("request", "notifictions_jump_to_page");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, timeMillis, pi);
    }

    /**
     * Re-runs checkDisplayTime, with one shared current time, for the messages that
     * messageStore.findPending returns; a null or empty result does nothing.
     */
    final void checkPendingMessages() {
        List msgs = messageStore.findPending(0, null);

        if (msgs != null && msgs.size() > 0) {
            long currentTime = System.currentTimeMillis();
            Iterator iterator = msgs.iterator();

            while (iterator.hasNext()) {
                NotificationMessage msg = (NotificationMessage) iterator.next();
                checkDisplayTime(msg, currentTime);
            }
        }
    }

    /**
     * Intervals are in ms. When remote config has no value, the gift check defaults to 3600000
     * (one hour) and the interested-game check to 600000 (ten minutes). The push alarm uses
     * setting_notifications_time or else pushInterval, which any other action also gets.
     */
    private long getIntervalFor(String action) {
        if ("cn.brivovia.gamemanager.yz.notifications.checkNetGameGiftTime".equals(action)) {
            return RemoteConfig.getLong("check_get_gift_time_interval", 60 * 60 * 1000);
        } else if ("cn.brivovia.gamemanager.yz.notifications.showNetGameNotification".equals(action)) {
            return RemoteConfig.getLong("check_interested_game_interval", 10 * 60 * 1000);
        } else if ("cn.brivovia.gamemanager.yz.notifications.push".equals(action)) {
            return application.getPrefs().getLong("setting_notifications_time", pushInterval);
        }
        return pushInterval;
    }

    /**
     * All three repeating alarms share request code 0 and this data URI, so their PendingIntents
     * are told apart by action alone.
     */
    private PendingIntent buildBroadcast(Context context, String action) {
        Intent paramIntent = IntentFactory.createIntent(context, action, null);
        paramIntent.setData(Uri.parse("content://cn.brivovia.gamemanager.yz/1"));
        return PendingIntent.getBroadcast(context, 0, paramIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancels and then re-arms the cached PendingIntent, so repeated calls replace the alarm
     * instead of adding one. The first trigger is 10000 ms after boot on the elapsed-realtime
     * clock. That time is already past once the device has run longer, so AlarmManager fires right
     * away and then every interval ms.
     */
    private void startRepeatingAlarm(Context context, String action, long interval) {
        Logger.log("startCheckTimeAlarm action : " + action + " , in:" + interval);
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        PendingIntent pi = (PendingIntent) alarmIntents.get(action);
        if (pi == null) {
            pi = buildBroadcast(context, action);
            alarmIntents.put(action, pi);
        }
        am.cancel(pi);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 10000L, interval, pi);
    }

    @Override
    public void onDownloadEvent(DownloadEvent event) {
        // Only FLEX_PARAM_CHANGES is handled. event.data must be a JSON object string, and only
        // the alarms whose keys it contains are restarted with the new remote-config interval; the
        // push alarm is not touched here.
        switch (event.type) {
            case FLEX_PARAM_CHANGES:
                try {
                    String data = String.valueOf(event.data);
                    JSONObject json = new JSONObject(data);
                    if (json.has("check_get_gift_time_interval")) {
                        startRepeatingAlarm(application.getApplicationContext(), "cn.brivovia.gamemanager.yz.notifications.checkNetGameGiftTime",
                                getIntervalFor("cn.brivovia.gamemanager.yz.notifications.checkNetGameGiftTime"));
                    }
                    if (json.has("check_interested_game_interval")) {
                        startRepeatingAlarm(application.getApplicationContext(), "cn.brivovia.gamemanager.yz.notifications.showNetGameNotification",
                                getIntervalFor("cn.brivovia.gamemanager.yz.notifications.showNetGameNotification"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(Request request, Bundle bundle, int count, int errorCode) {

    }

    @Override
    public void onRequestResult(Request request, Bundle bundle) {
        // Only request code 1601, the push list request, is handled.
        switch (request.getRequestCode()) {
            //获取消息通知
            case 1601:
                String notificationListStr = bundle.get("notification_list").toString();
                JSONObject listResponse;
                try {
                    listResponse = new JSONObject(notificationListStr);
                    if (listResponse != null) {
                        Logger.log(">>>> response: " + listResponse.toString());

                        // A missing or zero total skips saving but still counts as a successful
                        // poll for the last push time.
                        if (listResponse.has("total") && listResponse.getInt("total") != 0) {
                            JSONArray notificationResponseList = listResponse.getJSONArray("noticelist");
                            sortByMsgId(notificationResponseList);
                            saveMessages(notificationResponseList);
                        }
                        lastPushTime = System.currentTimeMillis();
                        application.getPrefs().edit().putLong("notifications_push_last_time", lastPushTime).commit();

                        // Index 1's hash is stored only after a successful response, and the field
                        // is then cleared, so a failed request does not record the list as sent.
                        if (pendingAppList != null && !TextUtils.isEmpty(pendingAppList[1])) {
                            application.getPrefs().edit().putInt("pre_key_app_list_hashcode",
                                    pendingAppList[1].hashCode()).commit();
                            pendingAppList = null;  // 请求成功之后清空
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared after saveMessages has read it, and also when parsing fails, because
                // this line sits outside the try.
                application.getPrefs().edit().putBoolean("notifications_push_network_state", false).commit();
                break;
            default:
                break;
        }
    }
}
