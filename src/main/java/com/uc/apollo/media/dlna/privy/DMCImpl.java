/*
 * Keeps a table of DLNA renderer devices and drives them from the main looper, while every native
 * call runs on one background handler thread. Native events arrive through onMessage, are posted
 * to MainHandler as message 1, and update the device table and notify listeners. The public
 * control calls only record goals on a DeviceEntry and schedule a 2 s status poll. Each poll, in
 * needsStatusPoll, picks at most one action per device and hands it to sendAction, which queues it
 * on NativeHandler. open() must run first: it creates both handlers, starts the native side and
 * starts the repeating device search.
 */
package com.uc.apollo.media.dlna.privy;

import static com.uc.apollo.media.dlna.DLNADevInfo.State.PAUSED;
import static com.uc.apollo.media.dlna.DLNADevInfo.State.PLAYING;
import static com.uc.apollo.media.dlna.DLNADevInfo.State.STOPPED;
import static com.uc.apollo.media.dlna.DLNADevInfo.State.UNKNOWN;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.uc.apollo.android.NetworkMonitor;
import com.uc.apollo.android.NetworkMonitor.NetworkListener;
import com.uc.apollo.android.NetworkMonitor.NetworkType;
import com.uc.apollo.annotation.KeepForRuntime;
import com.uc.apollo.impl.ApolloSwitch;
import com.uc.apollo.media.dlna.DLNADevInfo;
import com.uc.apollo.media.dlna.DLNAMediaControllerListener;
import com.uc.apollo.media.dlna.DLNAMediaControllerListener.StatusType;
import com.uc.apollo.util.TimeUtils;

import java.util.HashSet;
import java.util.Locale;

public class DMCImpl {

    /**
     * Keyed by the hashCode of the device ID string; findDevice, handleDeviceAdded and
     * handleDeviceRemoved all use this same key.
     */
    private static SparseArray<DeviceEntry> devices = new SparseArray<>();
    /**
     * Stays null until the first addListener call, so every notify loop checks it for null first.
     */
    private static HashSet<DLNAMediaControllerListener> listeners;
    private static NetworkListener networkListener = new DeviceNetworkCallback();
    /**
     * Guards open and close against repeats, and while false sendAction drops every action.
     */
    private static boolean opened;
    /**
     * Created only in open() when the switch is enabled; any path that posts to it assumes open()
     * has already done so.
     */
    private static Handler mainHandler;
    static Handler nativeHandler;

    /**
     * Runs on the main looper and owns all table changes. Message 1 is a device event, 2 is the 2
     * s status poll tick, 3 is the 20 s keepalive sweep and 4 is the device search.
     */
    private static final class MainHandler extends Handler {

        MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
            // For devAdded, data is either a bare name String or an Object[]. In the array,
            // element 0 is a name or a flat key/value array, and element 1 is an optional array of
            // icon triples.
            case 1: {
                DeviceEvent de = (DeviceEvent) msg.obj;
                if ("devAdded".equals(de.type)) {
                    DeviceEntry d = new DeviceEntry();
                    // The labelled block lets an unrecognised element 0 skip icon parsing while
                    // the device is still named and registered below.
                    parse:
                    if (de.data instanceof String) {
                        d.name = (String) de.data;
                    } else if (de.data instanceof Object[]) {
                        Object[] ext = (Object[]) de.data;
                        if (ext.length > 0) {
                            if (ext[0] instanceof String) {
                                d.name = (String) ext[0];
                            } else if (ext[0] instanceof Object[]) {
                                Object[] kvs = (Object[]) ext[0];
                                // rv is length minus one, so a trailing key with no value is
                                // ignored; with five entries only the pairs at 0 and 2 are read.
                                for (int i = 0, rv = kvs.length - 1; i < rv; i += 2) {
                                    String k = (String) kvs[i];
                                    if ((kvs[i + 1] instanceof String)) {
                                        String v = (String) kvs[i + 1];
                                        if (DeviceUtils.isNotEmpty(v)) {
                                            if ("name".equals(k)) {
                                                d.name = v;
                                            } if ("manufacturer".equals(k)) {
                                                d.manufacturer = v;
                                            } else if ("modelDescription".equals(k)) {
                                                d.modelDescription = v;
                                            } else if ("modelName".equals(k)) {
                                                d.modelName = v;
                                            } else if ("modelNumber".equals(k)) {
                                                d.modelNumber = v;
                                            }
                                        }
                                    } if ((kvs[i + 1] instanceof Integer)) {
                                        int v = (Integer) kvs[i + 1];
                                        if ("advrTimeout".equals(k)) {
                                            d.advrTimeout = v;
                                        }
                                    }
                                }
                            } else {
                                break parse;
                            }
                            // Together with the length > 0 check, this requires at least two
                            // entries before element 1 is read.
                            if (ext.length != 1 && ext[1] instanceof Object[]) {
                                HashSet<DLNADevInfo.DevIcon> icons = new HashSet<>();
                                Object[] is = (Object[]) ext[1];
                                for (Object o : is) {
                                    // The first entry that is not a three-element array ends the
                                    // scan. A correctly sized entry with wrong element types is
                                    // skipped instead, so ["w,h,url" triple, "x", triple] keeps
                                    // only the first icon.
                                    if (!(o instanceof Object[]) || ((Object[]) o).length != 3) {
                                        break;
                                    }
                                    Object[] icon = (Object[]) o;
                                    if (icon[0] instanceof Integer &&
                                            icon[1] instanceof Integer &&
                                            icon[2] instanceof String) {
                                        DLNADevInfo.DevIcon i = new DLNADevInfo.DevIcon();
                                        i.width = (int) icon[0];
                                        i.height = (int) icon[1];
                                        i.url = (String) icon[2];
                                        icons.add(i);
                                    }
                                }
                                if (icons.size() > 0) {
                                    d.icons = new DLNADevInfo.DevIcon[icons.size()];
                                    icons.toArray(d.icons);
                                }
                            }
                        }
                    }
                    // An absent or empty name becomes "unknown", so listeners always get a
                    // non-empty name.
                    if (!DeviceUtils.isNotEmpty(d.name)) {
                        d.name = "unknown";
                    }
                    d.ID = de.deviceId;
                    handleDeviceAdded(d);
                    // Starts the keepalive sweep only when none is pending, so repeated additions
                    // do not stack timers.
                    if (!hasMessages(3)) {
                        sendMessageDelayed(obtainMessage(3), 20000);
                    }
                } else if ("devRemoved".equals(de.type)) {
                    handleDeviceRemoved(de);
                } else if ("statusUpdate".equals(de.type)) {
                    handleStatusUpdate(de);
                } else if ("actionRes".equals(de.type)) {
                    // The native layer reports 0 as success; any other code counts as failure.
                    boolean succeeded = de.intArg1 == 0;
                    String name = (String) de.data;
                    // Maps native action names to the names checked below.
                    if ("SetAVTransportURI".equals(name)) {
                        name = "SetUrl";
                    } else if ("play".equals(name)) {
                        name = "Start";
                    }
                    DeviceEntry d = findDevice(de.deviceId);
                    if (d != null) {
                        if (succeeded) {
                            if ("SetUrl".equals(name)) {
                                // Clears the pending URI only when SET_URL is still the
                                // outstanding action, so a late reply cannot finish a newer
                                // action. Duration is zeroed so the next duration report counts as
                                // a change.
                                if (d.actionType == DeviceEntry.ActionType.SET_URL) {
                                    d.pendingUri = null;
                                    d.duration = 0;
                                    d.actionType = DeviceEntry.ActionType.IDLE;
                                }
                            }  else if ("Seek".equals(name) && d.actionType == DeviceEntry.ActionType.SEEK) {
                                d.activeSeek = -1;
                                d.actionType = DeviceEntry.ActionType.IDLE;
                            }
                            // Only successful replies refresh lastUpdate; after failures the
                            // device goes stale and gets pinged by the sweep once 12 s pass.
                            d.lastUpdate = System.currentTimeMillis();
                        }
                        // Rescheduled on failure too, so the next step or a retry is issued.
                        scheduleStatusPoll();
                    }
                }
            } break;
            case 2: {
                // The tick repeats every 2 s for as long as needsStatusPoll reports work. That
                // call also sends the actions, so each tick both dispatches and decides whether to
                // continue.
                if (needsStatusPoll()) {
                    sendMessageDelayed(obtainMessage(msg.what), 2000);
                }
            } break;
            case 3: {
                boolean hasDevices = false;
                if (devices.size() > 0) {
                    hasDevices = true;
                    long time = System.currentTimeMillis();
                    for (int i = 0, s = devices.size(); i != s; ++i) {
                        DeviceEntry d = devices.valueAt(i);
                        // A device silent for more than 12 s is sent the action built from its ID
                        // alone.
                        if (time - d.lastUpdate > 12000) {
                            sendAction(ActionMessage.create(d.ID));
                        }
                    }
                }
                // The sweep stops once the table is empty; the next devAdded restarts it.
                if (hasDevices) {
                    sendMessageDelayed(obtainMessage(3), 20000);
                }
            } break;
            case 4: {
                sendAction(ActionMessage.create("", "search", 0, null));
                // Search repeats every 6 s while no device is known and every 12 s once any is.
                sendMessageDelayed(obtainMessage(4), devices.size() == 0 ? 6000 : 12000);
            } break;
            }
        }

    }

    static final class ThreadHolder {
        static HandlerThread thread;
    }

    /**
     * Runs every native call in order on the dmc HandlerThread. Message 1 opens, 2 closes, 3 sends
     * an ActionMessage and 4 passes arg1 to nativeSetNetworkConnected.
     */
    private static final class NativeHandler extends Handler {

        NativeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            // Every Throwable is swallowed, so a failing native call leaves Java state as it was
            // and later messages still run.
            try {
                switch (msg.what) {
                case 1: {
                    // The Wi-Fi flag is pushed before nativeOpen so the native side starts with
                    // the current network state.
                    boolean isWifi = NetworkMonitor.getNetworkType() == NetworkType.WIFI;
                    nativeSetNetworkConnected(isWifi ? 1 : 0);
                    NetworkMonitor.getInstance().addListener(networkListener);
                    nativeOpen();
                } break;
                case 2: {
                    NetworkMonitor.getInstance().removeListener(networkListener);
                    nativeClose();
                } break;
                case 3: {
                    ActionMessage am = (ActionMessage) msg.obj;
                    nativeSendAction(am.deviceId, am.actionName, am.intArg1, am.intArg2, am.objectArg);
                } break;
                case 4: {
                    nativeSetNetworkConnected(msg.arg1);
                } break;
                }
            } catch (Throwable t) {
                // no thing to do
            }
        }


    }

    /**
     * Listeners are only called from the main looper, inside the MainHandler paths.
     */
    public static void addListener(DLNAMediaControllerListener l) {
        if (listeners == null) {
            listeners = new HashSet<DLNAMediaControllerListener>();
        }
        listeners.add(l);
    }

    public static void removeListener(DLNAMediaControllerListener l) {
        if (listeners == null) {
             listeners = new HashSet<DLNAMediaControllerListener>();
        }
        listeners.remove(l);
    }

    /**
     * Returns the live table, not a copy; callers see later additions and removals.
     */
    public static SparseArray<DeviceEntry> getDevices() {
        return devices;
    }

    /**
     * Snapshot in SparseArray order, which is ascending by the hash key.
     */
    public static DeviceEntry[] getDeviceArray() {
        DeviceEntry[] dev = new DeviceEntry[devices.size()];
        for (int i = 0, s = devices.size(); i != s; ++i) {
            dev[i] = devices.valueAt(i);
        }
        return dev;
    }

    /**
     * Only the first open() creates the thread and handlers, because nativeHandler stays non-null
     * afterwards. A later reopen reuses them.
     */
    public static void open() {
        if (!opened) {
            opened = true;
            if (ApolloSwitch.isEnabled() && nativeHandler == null) {
                ThreadHolder.thread = new HandlerThread("ucmedia.dmc[J]");
                ThreadHolder.thread.start();

                nativeHandler = new NativeHandler(ThreadHolder.thread.getLooper());
                mainHandler = new MainHandler();
            }

            if (ApolloSwitch.isEnabled()) {
                // The open request is queued ahead of any action, and the first search follows 6 s
                // later.
                nativeHandler.sendEmptyMessage(1);

                /** do device search **/
                mainHandler.sendMessageDelayed(mainHandler.obtainMessage(4), 6000);
            }
        }
    }

    /**
     * The thread stays alive. All pending main-looper work (polls, sweeps, searches) is cancelled,
     * but the close is queued behind any actions already on the native thread.
     */
    public static void close() {
        if (opened) {
            opened = false;

            if (ApolloSwitch.isEnabled() && nativeHandler != null) {
                nativeHandler.sendEmptyMessage(2);
                mainHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Listeners get the entry after it is removed from the table.
     */
    private static void handleDeviceRemoved(DeviceEvent de) {
        DeviceEntry d = findDevice(de.deviceId);
        if (d != null) {
            devices.remove(de.deviceId.hashCode());
            if (listeners != null) {
                for (DLNAMediaControllerListener l : listeners) {
                    l.onDevRemoved(d);
                }
            }
        }
        // Runs even when the ID was unknown. Once the last device is gone, the keepalive sweep is
        // cancelled and the search returns to the 6 s interval.
        if (devices.size() == 0) {
            mainHandler.removeMessages(3);
            mainHandler.removeMessages(4);
            mainHandler.sendMessageDelayed(mainHandler.obtainMessage(4), 6000);
        }
    }

    private static void handleDeviceAdded(DeviceEntry d) {
        // SparseArray.append falls back to put when the key is not the largest, so a repeated ID
        // replaces the existing entry.
        devices.append(d.ID.hashCode(), d);
        if (listeners != null) {
            for (DLNAMediaControllerListener l : listeners) {
                l.onDevAdded(d);
            }
        }

        // These are set after listeners are notified. They make the first poll ask for the
        // position, and they start the staleness clock.
        d.needsPositionQuery = true;
        d.lastUpdate = System.currentTimeMillis();

        scheduleStatusPoll();

        // With a device known, the search slows to 12 s.
        mainHandler.removeMessages(4);
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(4), 12000);
    }

    /**
     * Returns null for an unknown ID.
     */
    private static DeviceEntry findDevice(String ID) {
        return devices.get(ID.hashCode());
    }

    /**
     * A status event must carry a two-String array [key, value]; anything else changes nothing.
     * Each event yields at most one StatusType, and listeners hear only of real changes.
     */
    private static void handleStatusUpdate(DeviceEvent de) {
        DeviceEntry d = findDevice(de.deviceId);
        if (d != null) {
            StatusType t = StatusType.UNKNOWN;
            if (de.data instanceof Object[]) {
                Object[] ext = (Object[]) de.data;
                if (ext.length == 2 && ext[0] instanceof String && ext[1] instanceof String) {
                    String k =(String) ext[0];
                    String v =(String) ext[1];
                    if ("state".equals(k)) {
                        DLNADevInfo.State state;
                        // Matching ignores case: "playing" gives PLAYING, "paused_playback" gives
                        // PAUSED, and anything else, including empty, gives STOPPED.
                        if (v != null && v.length() != 0) {
                            String sv = v.toLowerCase(Locale.ROOT);
                            if ("playing".equals(sv)) {
                                state = PLAYING;
                            } else if ("paused_playback".equals(sv)) {
                                state = PAUSED;
                            } else {
                                state = STOPPED;
                            }
                        } else {
                            state = STOPPED;
                        }

                        if (d.state != state) {
                            d.state = state;
                            t = StatusType.STATE;

                            // A state change completes an outstanding UPDATE_STATE request.
                            switch (d.actionType) {
                            case UPDATE_STATE:
                                d.actionType = DeviceEntry.ActionType.IDLE;
                                break;
                            }

                            // Reaching either the queued or the target state clears both goals, so
                            // the poll stops issuing transport commands for this device.
                            if (state == d.queuedState || state == d.targetState) {
                                d.queuedState = d.targetState = UNKNOWN;
                                d.actionType = DeviceEntry.ActionType.IDLE;
                            }
                        }
                    } else if ("advrTimeout".equals(k)) {
                        // A timeout update refreshes liveness but does not notify listeners.
                        d.advrTimeout = DeviceUtils.parseTimeout(v);
                        d.lastUpdate = System.currentTimeMillis();

                    } else if ("url".equals(k)) {
                        // An empty URL is ignored, yet it still completes a pending
                        // UPDATE_URL_AND_DURATION.
                        if (v.length() > 0) {
                            if (!v.equals(d.url)) {
                                d.url = v;
                                t = StatusType.URL;
                            }
                        }
                        if (d.actionType == DeviceEntry.ActionType.UPDATE_URL_AND_DURATION) {
                            d.actionType = DeviceEntry.ActionType.IDLE;
                        }
                    } else if ("duration".equals(k)) {
                        // Seconds are converted to milliseconds, so 90 s becomes 90000;
                        // non-positive results are ignored.
                        int msd = TimeUtils.parseSeconds(v) * 1000;
                        if (msd > 0) {
                            if (msd != d.duration) {
                                d.duration = msd;
                                t = StatusType.DURATION;
                            }
                        }
                        if (d.actionType == DeviceEntry.ActionType.UPDATE_URL_AND_DURATION) {
                            d.actionType = DeviceEntry.ActionType.IDLE;
                        }
                    } else if ("position".equals(k)) {
                        if (d.actionType == DeviceEntry.ActionType.UPDATE_POSITION) {
                            d.actionType = DeviceEntry.ActionType.IDLE;
                        }
                        // Unlike duration, a zero position is accepted as a change.
                        int msp = TimeUtils.parseSeconds(v) * 1000;
                        if (msp != d.currentPosition) {
                            d.currentPosition = msp;
                            t = StatusType.CURRENT_POSITION;
                        }
                    }

                    d.lastUpdate = System.currentTimeMillis();
                }
            }

            if (t != StatusType.UNKNOWN && listeners != null) {
                for (DLNAMediaControllerListener l : listeners) {
                    l.onDevStatusUpdate(d, t);
                }
                // The poll is rescheduled only when something changed and a listener exists.
                scheduleStatusPoll();
            }
        }
    }

    /**
     * Opens first so the refresh action, sent with an empty device ID, is not dropped.
     */
    public static void refresh() {
        DMCImpl.open();
        DMCImpl.sendAction(ActionMessage.create("", "refresh", 0, null));
    }

    /**
     * A URL equal to currentUri does nothing. One equal to pendingUri is already being set, so
     * currentUri is cleared. Any other URL resets the entry and becomes currentUri for the poll to
     * send.
     */
    public static void setUrl(String ID, String url) {
        DeviceEntry d = findDevice(ID);
        if (d != null) {
            boolean schedule = false;
            if (!url.equals(d.currentUri)) {
                if (url.equals(d.pendingUri)) {
                    d.currentUri = null;
                } else {
                    d.reset();
                    d.currentUri = url;
                    schedule = true;
                }
            }
            if (schedule) {
                scheduleStatusPoll();
            }
        }
    }

    /**
     * Play is accepted when the device is paused or playing, or when a URI is queued. Otherwise it
     * falls back to the URL the device itself reported, and with no source at all the call is
     * ignored.
     */
    public static void play(String ID) {
        DeviceEntry d = findDevice(ID);
        if (d != null) {
            boolean schedule = false;
            if (d.targetState != PLAYING) {
                if (d.state == PAUSED || d.state == PLAYING || !DeviceUtils.isEmpty(d.currentUri) || !DeviceUtils.isEmpty(d.pendingUri)) {
                    d.targetState = PLAYING;
                    schedule = true;
                } else if (!DeviceUtils.isEmpty(d.url)) {
                    d.currentUri = d.url;
                    d.targetState = PLAYING;
                    schedule = true;
                }
            }
            if (schedule) {
                scheduleStatusPoll();
            }
        }
    }

    /**
     * Pause needs no source check; the goal is recorded and the poll decides when to send it.
     */
    public static void pause(String ID) {
        DeviceEntry d = findDevice(ID);
        if (d != null) {
            boolean schedule = false;
            if (d.targetState != PAUSED) {
                d.targetState = PAUSED;
                schedule = true;
            }
            if (schedule) {
                scheduleStatusPoll();
            }
        }
    }

    /**
     * requestedSeek of -1 means no request. Asking for the position already in flight as
     * activeSeek cancels the pending request instead of queueing a duplicate.
     */
    public static void seek(String ID, int msec) {
        DeviceEntry d = findDevice(ID);
        if (d != null) {
            boolean schedule = false;
            if (msec != d.requestedSeek) {
                if (msec == d.activeSeek) {
                    d.requestedSeek = -1;
                } else {
                    d.requestedSeek = msec;
                    schedule = true;
                }
            }

            if (schedule) {
                scheduleStatusPoll();
            }
        }
    }

    public static void stop(String ID) {
        DeviceEntry d = findDevice(ID);
        if (d != null) {
            boolean schedule = false;
            if (d.targetState != STOPPED) {
                d.targetState = STOPPED;
                schedule = true;
            }
            if (schedule) {
                scheduleStatusPoll();
            }
        }
    }

    /**
     * Only polls when DeviceEntry.needsRefresh returns true.
     */
    public static void updateDeviceStatus(String ID) {
        DeviceEntry d = findDevice(ID);
        if (d != null && d.needsRefresh()) {
            scheduleStatusPoll();
        }
    }

    /**
     * Behaves exactly like updateDeviceStatus.
     */
    public static void refreshDeviceStatus(String ID) {
        DeviceEntry d = findDevice(ID);
        if (d != null && d.needsRefresh()) {
            scheduleStatusPoll();
        }
    }

    /**
     * At most one 2 s tick is pending. When nothing needs work, the tick is cancelled.
     */
    private static void scheduleStatusPoll() {
        if (needsStatusPoll()) {
            if (!mainHandler.hasMessages(2)) {
                mainHandler.sendMessageDelayed(mainHandler.obtainMessage(2), 2000);
            }
        } else {
            mainHandler.removeMessages(2);
        }
    }

    /**
     * Returns true if any device is unsettled. A device is settled when its state is known, no
     * target or queued state differs from it, and it is not playing or paused with a position
     * query, current URI or requested seek outstanding. The loop visits every device in either
     * case and may send each one an action.
     */
    private static boolean needsStatusPoll() {
        boolean need = false;
        for (int i = 0, s = devices.size(); i != s; ++i) {
            DeviceEntry d = devices.valueAt(i);
            if (!need) {
                if (d.state != UNKNOWN && (d.targetState == UNKNOWN || d.targetState == d.state) &&
                        (d.queuedState == UNKNOWN || d.queuedState == d.state)) {
                    if ((d.state == PAUSED || d.state == PLAYING) && (d.needsPositionQuery ||
                            DeviceUtils.isNotEmpty(d.currentUri) || d.requestedSeek >= 0)) {
                        need = true;
                    }
                } else {
                    need = true;
                }
            }

            // EVENT STATUS PROCESS
            if (d.timeoutCount >= 4) {
                // After four 2 s timeouts in a row, the counter resets and the device gets the
                // ID-only action instead of another retry.
                d.timeoutCount = 0;
                sendAction(ActionMessage.create(d.ID));
                continue;
            }

            ActionMessage am = null;
            // A busy device is skipped until 2 s have passed; then a timeout is counted and the
            // step below re-issues the action.
            if (d.actionType != DeviceEntry.ActionType.IDLE) {
                long t = System.currentTimeMillis();
                if (t - d.actionStartTime > 2000) {
                    d.timeoutCount++;
                    d.actionStartTime = t;
                } else {
                    continue;
                }
            } else {
                // An idle device starts a fresh timer and a clean timeout count.
                d.actionStartTime = System.currentTimeMillis();
                d.timeoutCount = 0;
            }

            // While the state is unknown, nothing but a transport-info query is sent.
            if (d.state == UNKNOWN) {
                d.actionType = DeviceEntry.ActionType.UPDATE_STATE;
                am = ActionMessage.create(d.ID, "GetTransportInfo", 0, null);
            } else {
                if (d.targetState != UNKNOWN) {
                    // Moving the target into queuedState frees targetState, so a new play, pause
                    // or stop can be recorded while the queued one is in progress.
                    d.queuedState = d.targetState;
                    d.targetState = UNKNOWN;
                }

                if (d.queuedState != UNKNOWN && d.queuedState != d.state) {
                    switch (d.queuedState) {
                    case PAUSED:
                        d.actionType = DeviceEntry.ActionType.UPDATE_STATE;
                        am = ActionMessage.create(d.ID, "pause", 0, null);
                        break;
                    case PLAYING:
                        // An action queued in the DeviceEntry goes first; plain play is sent only
                        // when there is none.
                        am = d.takeQueuedAction();
                        if (am == null) {
                            d.actionType = DeviceEntry.ActionType.UPDATE_STATE;
                            am = ActionMessage.create(d.ID, "play", 0, null);
                        }
                        break;
                    case STOPPED:
                        d.actionType = DeviceEntry.ActionType.UPDATE_STATE;
                        am = ActionMessage.create(d.ID, "stop", 0, null);
                        break;
                    default:
                        d.actionType = DeviceEntry.ActionType.IDLE;
                        break;
                    }
                } else {
                    switch (d.state) {
                    case PLAYING:
                    case PAUSED:
                        am = d.takeQueuedAction();
                        if (am != null) {
                            break;
                        }
                        // activeSeek stays set until a successful Seek reply clears it, so an
                        // unconfirmed seek is sent again after each timeout.
                        if (d.requestedSeek >= 0 || d.activeSeek >= 0) {
                            if (d.requestedSeek >= 0) {
                                d.activeSeek = d.requestedSeek;
                                d.requestedSeek = -1;
                            }
                            d.actionType = DeviceEntry.ActionType.SEEK;
                            // Milliseconds become whole seconds by integer division: 65500 ms
                            // seeks to 65.
                            am = ActionMessage.create(d.ID, "seek", d.activeSeek / 1000, null);
                        } else {
                            if (d.needsPositionQuery) {
                                d.actionType = DeviceEntry.ActionType.UPDATE_POSITION;
                                d.needsPositionQuery = false;
                                am = ActionMessage.create(d.ID, "GetPositionInfo", 0, null);
                            } else {
                                d.actionType = DeviceEntry.ActionType.IDLE;
                            }
                        }
                        break;
                    default:
                        d.actionType = DeviceEntry.ActionType.IDLE;
                        break;
                    }
                }
            }

            if (am != null) {
                sendAction(am);
            }
        }
        return need;
    }

    /**
     * Actions are dropped when closed or when the switch is off. A positive delay postpones
     * delivery on the native thread.
     */
    private static void sendAction(ActionMessage am) {
        if (!opened) {
            // The action is dropped.
        } else if (ApolloSwitch.isEnabled()) {
            if (am.delay <= 0) {
                nativeHandler.obtainMessage(3, am).sendToTarget();
            } else {
                nativeHandler.sendMessageDelayed(nativeHandler.obtainMessage(3, am), am.delay);
            }
        }
    }

    /**
     * Called from native code under this name. It only wraps the arguments and posts them to
     * mainHandler, so all table changes happen on the main looper; open() must have created that
     * handler.
     */
    @KeepForRuntime
    private static void onMessage(String name, String type, int arg1, int arg2, Object obj) {
        DeviceEvent de = new DeviceEvent();
        de.deviceId = name;
        de.type = type;
        de.intArg1 = arg1;
        de.intArg2 = arg2;
        de.data = obj;

        mainHandler.obtainMessage(1, de).sendToTarget();
    }

    private static native int nativeOpen();
    private static native int nativeClose();
    private static native int nativeSendAction(String name, String action, int arg1, int arg2, Object obj);
    private static native int nativeSetNetworkConnected(int yesOrNo);

    private DMCImpl() {
    }

    /**
     * Availability depends only on the switch, not on whether open() has run.
     */
    public static boolean isAvailable() {
        return ApolloSwitch.isEnabled();
    }
}
