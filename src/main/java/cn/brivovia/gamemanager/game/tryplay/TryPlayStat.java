/*
 * Static helpers that send trial-play statistics. Both log methods build the same key map and
 * differ only in k2. k1 comes from the caller and k2 is "NONE" or a given extra. The map also
 * holds elapsed and wall-clock timestamps, plus the global prepareCount and startCount as k3 and
 * k4. Names listed in isTrialPlayAction go to the realtime tracker and all others to the ordinary
 * one. A synchronized set separately records registered integer ids.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.os.SystemClock;

import cn.brivovia.library.stat.tracker.RealtimeStatTracker;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.TimeUtil;

import java.util.HashMap;
import java.util.HashSet;

public final class TryPlayStat {
    public static boolean enabled = false;
    /**
     * The counters are read on every log call, so each event carries the counts current at that
     * moment.
     */
    public static int prepareCount = 0;
    public static int startCount = 0;
    private static final HashSet<Integer> registeredIds = new HashSet<>();

    /**
     * Exact, case-sensitive match against seven names. For example, "trialplay_time" goes to the
     * realtime tracker, while "btn_exitgame" goes to StatTracker.
     */
    private static boolean isTrialPlayAction(String str) {
        return "try_play_action_prepare".equals(str) || "try_play_prepare_fail".equals(str) || "try_play_prepare_success".equals(str) || "try_play_action_start_play".equals(str) || "try_play_action_start_play_fail".equals(str) || "try_play_action_exit".equals(str) || "trialplay_time".equals(str);
    }

    public static void logEvent(String k1, String eventName, String category, String label, String value) {
        HashMap<String, String> keyValues = new HashMap<>();
        keyValues.put("k1", k1);
        keyValues.put("k2", "NONE");
        // cts is milliseconds since boot and does not move when the wall clock is changed; cts2 is
        // the formatted wall-clock time.
        keyValues.put("cts", String.valueOf(SystemClock.elapsedRealtime()));
        keyValues.put("cts2", TimeUtil.formatTime(System.currentTimeMillis()));
        keyValues.put("k3", String.valueOf(prepareCount));
        keyValues.put("k4", String.valueOf(startCount));
        if (isTrialPlayAction(eventName)) {
            RealtimeStatTracker.getInstance().addStat(eventName, category, label, value, keyValues);
        } else {
            StatTracker.getInstance().addStat(eventName, category, label, value, keyValues);
        }
    }

    public static void logEventWithExtra(String k1, String eventName, String category, String label, String value, String extra) {
        HashMap<String, String> keyValues = new HashMap<>();
        keyValues.put("k1", k1);
        // Same as logEvent, except that k2 takes the caller's extra instead of "NONE".
        keyValues.put("k2", extra);
        keyValues.put("cts", String.valueOf(SystemClock.elapsedRealtime()));
        keyValues.put("cts2", TimeUtil.formatTime(System.currentTimeMillis()));
        keyValues.put("k3", String.valueOf(prepareCount));
        keyValues.put("k4", String.valueOf(startCount));
        if (isTrialPlayAction(eventName)) {
            RealtimeStatTracker.getInstance().addStat(eventName, category, label, value, keyValues);
        } else {
            StatTracker.getInstance().addStat(eventName, category, label, value, keyValues);
        }
    }

    @Deprecated
    public static void logPlayTime(DownLoadItemDataWrapper dataWrapper, long timeMillis, String str) {
        // -1 means no start was recorded. timeMillis must come from SystemClock.elapsedRealtime,
        // because it is subtracted from it. For example, a start of 10000 read at 70000 logs
        // "60000". The str argument becomes k1.
        if (timeMillis != -1 && dataWrapper != null) {
            logEvent(str, "trialplay_time", "sw", dataWrapper.getGameIdStr(), String.valueOf(SystemClock.elapsedRealtime() - timeMillis));
        }
    }

    /**
     * Synchronized on the class so that calls from different threads don't race on the HashSet;
     * adding the same id twice has no further effect.
     */
    public static synchronized void addRegisteredId(int id) {
        registeredIds.add(id);
    }

    public static synchronized boolean isRegisteredId(int id) {
        return registeredIds.contains(id);
    }
}
