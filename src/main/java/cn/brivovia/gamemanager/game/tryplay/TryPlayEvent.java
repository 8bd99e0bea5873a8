/*
 * Drives a trial-play promotion for one game on the trial screen. loadStatus fetches the activity
 * status, and ActivityStatusCallback stores it in activityStatus. isActionAvailable consults that
 * stored status for every later decision. When the award is due, the callback reports event type 1
 * through reportEvent, and TryPlayAwardCallback marks the status and tells the player. On leaving,
 * handleFinish offers a quit-or-share dialog whose TryPlayExitClickListener calls shareActivity.
 * Before a status arrives, or after a failed load, no action is available.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.app.Activity;

import cn.brivovia.gamemanager.activity.TryPlayActivity;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.GetStatusRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.GetStatusResponse;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.ReportEventRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity.ReportEventResponse;
import cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial.ActivityServiceSingleton;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder;
import cn.brivovia.library.uilib.adapter.widget.dialog.content.TipsContentBuilder;
import cn.brivovia.library.util.LoadCallback;
import cn.brivovia.modules.account.AccountSession;
import cn.brivovia.share.core.ShareLauncher;
import cn.brivovia.share.core.ShareParameter;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;
import com.alibaba.mbg.maga.android.core.adapter.NGMagaHttpCall;
import com.norrirel.cs.spi.dto.game.trial.TrialGameActivityStatus;
import com.alibaba.mbg.maga.android.core.adapter.NGCallback;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import cn.brivovia.library.stat.log.StatLog;

public final class TryPlayEvent {
    public final DownLoadItemDataWrapper gameItem;
    public final TryPlayActivity activity;
    /**
     * Null until the first status response. Replaced by each response and changed in place by
     * TryPlayAwardCallback.
     */
    public TrialGameActivityStatus activityStatus;

    /** Opens the share panel for the activity; the sharer's ucid is added to the link when it is known. */
    static void shareActivity(TryPlayEvent tryPlayEvent, long sharerUcid) {
        // The foreground activity comes from the EventCenter environment, not from this.activity,
        // so nothing happens once that activity is finishing.
        Activity currentActivity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            // A positive ucid adds the try_play source tag and the sharer id. For example, game
            // 123 with ucid 456 gives ...share?gi=123&sat=try_play&saf=456. A ucid of 0, as passed
            // after a failed login, gives only ?gi=123.
            String shareUrl = sharerUcid > 0L ? "http://play.web.share-portal.example/activity/double/eleven/share" + "?gi=" + tryPlayEvent.gameItem.getGameId() + "&sat=try_play" + "&saf=" + sharerUcid : "http://play.web.share-portal.example/activity/double/eleven/share" + "?gi=" + tryPlayEvent.gameItem.getGameId();
            ShareParameter shareParameter = new ShareParameter();
            // The stat's a1 matches the "from" share parameter, and a2 carries the game id.
            StatInfo statInfo = new StatInfo();
            statInfo.action = "btn_share";
            statInfo.a1 = "sw_hd_fx";
            statInfo.a2 = tryPlayEvent.gameItem.getGameIdStr();
            statInfo.a3 = "";
            shareParameter.setStatInfo(statInfo);
            shareParameter.put("title", "《" + tryPlayEvent.gameItem.getGameName() + "》" + "我免下载就能玩！九游黑科技试玩到货！");
            shareParameter.put("content", "九游周年庆必搞大事件！免下载玩新游拿福利，快戳我领奖啦！");
            shareParameter.put("shareUrl", shareUrl);
            shareParameter.put("iconUrl", tryPlayEvent.gameItem.getAppIconUrl());
            shareParameter.put("adWord", tryPlayEvent.activity.getString(R.string.share_content_default));
            shareParameter.put("adUrl", tryPlayEvent.activity.getString(R.string.share_content_ad_url_default));
            shareParameter.put("from", "sw_hd_fx");
            // The share stat is reported before the share UI is launched.
            StatReporter.report(shareParameter.getStatInfo());
            ShareLauncher.share(currentActivity, shareParameter);
        }
    }

    public TryPlayEvent(TryPlayActivity tryPlayActivity, DownLoadItemDataWrapper wrapper) {
        this.activity = tryPlayActivity;
        this.gameItem = wrapper;
    }

    /**
     * Loads the game's trial activity status from the server (ActivityStatusCallback keeps it and asks for
     * the award when it is due).
     */
    public final void loadStatus() {
        GetStatusRequest request = new GetStatusRequest();
        request.data.gameId = this.gameItem.getGameId();
        // The cast to NGCall gives access to cacheControl and the UI-thread callback used below.
        NGCall<GetStatusResponse> call = (NGCall<GetStatusResponse>) ActivityServiceSingleton.INSTANCE.activityService.getStatus(request);
        // FORCE_NET makes the status come from the network, not from a cached response.
        call.cacheControl(NGMagaHttpCall.CacheControlCallback.FORCE_NET);
        // The callback runs on the UI thread, so activityStatus is written on the same thread as
        // the click handlers that read it.
        call.asynExecCallbackOnUI(new ActivityStatusCallback(this));
    }

    /**
     * Leaving the trial: while the activity allows sharing (action 2) a dialog offers to quit or to
     * share; returns false (the caller just leaves) otherwise.
     */
    public final boolean handleFinish() {
        if (!isActionAvailable(2)) {
            return false;
        }
        DialogBuilder<CustomDialog> builder = new DialogBuilder<>(this.activity);
        builder.contentView = new TipsContentBuilder(this.activity)
                .setTitle(this.activity.getString(R.string.try_play_exit_title))
                .setMessage(this.activity.getString(R.string.try_play_exit_message))
                .setCancelVisible(true).setCancelText(this.activity.getString(R.string.try_play_exit_quit))
                .setConfirmVisible(true).setConfirmText(this.activity.getString(R.string.try_play_exit_share))
                .build();
        // Left button quits and right button shares; TryPlayExitClickListener handles both.
        builder.clickListener = new TryPlayExitClickListener(this);
        builder.create().show();
        return true;
    }

    /**
     * Action 1, the award report, needs a logged-in account and deTrailStatus 0. Action 2, share
     * on exit, needs only an enabled activity. Other numbers give false. For example, an enabled
     * activity with a logged-in user and deTrailStatus 1 gives false for 1 and true for 2.
     */
    public final boolean isActionAvailable(int action) {
        if (this.activityStatus == null || !this.activityStatus.deEnable) {
            return false;
        }
        switch (action) {
            case 1:
                return AccountSession.getInstance().isLogin() ? this.activityStatus.deTrailStatus == 0 : false;
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Sends one report with the event type, game id and source ucid, bypassing the cache. On the
     * UI thread, the callback then gets the server's data on success, or the failure code and
     * message.
     */
    public static void reportEvent(int type, int gameId, long eventSourceUcid, LoadCallback<Boolean> callback) {
        ActivityServiceSingleton activityService = ActivityServiceSingleton.INSTANCE;
        Integer eventType = Integer.valueOf(type);
        Integer gid = Integer.valueOf(gameId);
        Long ucid = Long.valueOf(eventSourceUcid);
        ReportEventRequest request = new ReportEventRequest();
        request.data.eventType = eventType;
        request.data.gameId = gid;
        request.data.eventSourceUcid = ucid;
        NGCall<ReportEventResponse> enqueue = (NGCall<ReportEventResponse>) activityService.activityService.reportEvent(request);
        enqueue.cacheControl(NGMagaHttpCall.CacheControlCallback.FORCE_NET);
        enqueue.asynExecCallbackOnUI(new ReportEventCallback(type, callback));
    }

    /**
     * Keeps the activity status the server answered for the event's game; when the award is due
     * (action 1) it reports the trial (event 1) and TryPlayAwardCallback tells the player.
     */
    static final class ActivityStatusCallback implements NGCallback<GetStatusResponse> {
        final TryPlayEvent event;

        ActivityStatusCallback(TryPlayEvent event) {
            this.event = event;
        }

        @Override
        public void onResponse(Call<GetStatusResponse> call, GetStatusResponse response) {
            // A null data value is stored as is and then disables every action.
            this.event.activityStatus = response.result.data;
            if (this.event.isActionAvailable(1)) {
                // isActionAvailable(1) has already required a login, so getUcid belongs to the
                // signed-in account.
                TryPlayEvent.reportEvent(1, this.event.gameItem.getGameId(), AccountSession.getUcid(), new TryPlayAwardCallback(this));
            }
        }

        @Override
        public void onFailure(Call<GetStatusResponse> call, NGState state) {
            // Without a status no action is available.
        }
    }

    /**
     * Hands the server's answer to an event report (of the given type) on to the caller's callback.
     */
    static final class ReportEventCallback implements NGCallback<ReportEventResponse> {
        final int type;
        final LoadCallback<Boolean> callback;

        ReportEventCallback(int type, LoadCallback<Boolean> callback) {
            this.type = type;
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<ReportEventResponse> call, ReportEventResponse response) {
            // The data goes on unchanged; TryPlayAwardCallback casts it to Boolean.
            this.callback.onSuccess(response.result.data);
        }

        @Override
        public void onFailure(Call<ReportEventResponse> call, NGState state) {
            // The event type appears only in this log line; the callback gets just the code and
            // message.
            StatLog.error("TryPlayEvent report event " + this.type + " failed: " + state.code);
            this.callback.onError(state.code, state.msg);
        }
    }
}
