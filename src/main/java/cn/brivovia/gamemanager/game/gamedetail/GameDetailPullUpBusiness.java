/*
 * Drives the reserve, download and subscribe actions of a game detail page. The constructor copies
 * the page's arguments, stat info, extra data and game detail, so the page must already hold its
 * game before construction. startDownload hands a wrapped game to the download helper, tagged with
 * the source from getStatSource. It then shows a bottom tip over the activity at most once per
 * instance; HideViewRunnable and fadeOutTip later fade the tip and remove it. subscribe and
 * createStatInfo build the "subscribe_game" message that the subscription controller handles.
 */
package cn.brivovia.gamemanager.game.gamedetail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brivovia.framework.adapter.LaunchInfo;
import cn.brivovia.gamemanager.download.DownloadHelper;
import cn.brivovia.gamemanager.game.base.pojo.Base;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.GameDetail;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.gamemanager.startup.init.StartupConfig;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.util.DensityUtil;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.share.core.ShareManager;

import org.json.JSONArray;

public final class GameDetailPullUpBusiness {

    private Context context;
    /**
     * Set by the first startDownload that reaches the tip code while the config allows it, so the
     * tip shows at most once per instance.
     */
    private boolean tipShown;
    ShareManager shareHelper;
    GameDetailNativePage page;
    int gameId;
    GameDetail gameDetail;
    Resources resources;
    StatInfo statInfo;
    Bundle arguments;
    private JSONArray jsonData;

    /**
     * Reserves the game with a fixed stat source, and a PullUpBookResultListener tied to this
     * business receives the outcome. gameDetail.game and its op must be non-null.
     */
    static void bookGame(GameDetailPullUpBusiness business) {
        GameReserveUtil.bookGame(business.gameId, business.gameDetail.game.op.needReserveByMobile, "xqy_xq_wxdl",
                business.gameDetail.game.hasReserveGift(), new PullUpBookResultListener(business));
    }

    // Fades the download tip out, then removes it from its parent.
    static void fadeOutTip(GameDetailPullUpBusiness business, ViewGroup group, View view) {
        // Clearing the listener first stops taps on the fading tip from triggering its click
        // handler.
        view.setOnClickListener(null);
        view.animate().alpha(0.0F).setDuration(200L);
        // Removal is posted after the same 200 ms as the fade, so the view leaves its parent once
        // it has faded out.
        TaskExecutor.postDelayed(200L, new RemoveTipViewRunnable(business, group, view));
    }

    public GameDetailPullUpBusiness(Bundle arguments, Context context, GameDetailNativePage page) {
        super();
        this.arguments = arguments;
        this.context = context;
        this.page = page;
        this.resources = this.context.getResources();
        this.statInfo = this.page.statInfo;
        this.jsonData = this.page.extraData;
        this.gameDetail = this.page.gameDetail;
        // Reading the id here throws if the page has no game detail or game yet.
        this.gameId = gameDetail.game.getGameId();
    }

    /**
     * Picks the stat source by priority: the stat info's a1, then the launch origin, then a
     * default. For example, a1 "abc" gives "xqy_abc"; an empty a1 with launch origin "push" gives
     * "xqy_push"; and neither gives "xqy_pull_up".
     */
    String getStatSource() {
        return this.statInfo != null && !TextUtils.isEmpty(this.statInfo.a1) ? "xqy_" + statInfo.a1
                : (!TextUtils.isEmpty(LaunchInfo.getInstance().from) ? "xqy_" + LaunchInfo.getInstance().from : "xqy_pull_up");
    }

    void startDownload() {
        Game game = this.gameDetail.game;
        String statSrc = getStatSource();
        DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(game);
        // A missing stat info or an empty slot id becomes "", and that same value is also passed
        // to the stat listener.
        String slotId = this.statInfo != null && !TextUtils.isEmpty(this.statInfo.slotId) ?
                this.statInfo.slotId : "";
        wrapper.recId = slotId;
        // An empty wrapper is not queued; the user gets a toast instead.
        if (!wrapper.isContentNull()) {
            DownloadHelper.startDownload(wrapper, statSrc, new PullUpDownloadStatListener(this, wrapper, slotId));
        } else {
            SizeFormatter.showTextToast("启动下载任务失败.");
        }
        if(!this.tipShown && StartupConfig.isHighDownloadTipEnabled()) {
            // The flag is set before the try block, so a tip that fails to build is not attempted
            // again.
            this.tipShown = true;

            try {
                Activity activity = null;
                if (this.page != null) {
                    activity = this.page.getActivity();
                }

                Game game3 = null;
                if (this.gameDetail != null) {
                    game3 = this.gameDetail.game;
                }

                Base base = null;
                if (game3 != null) {
                    base = game3.base;
                }
                // Without a game base or a live activity, the tip is skipped silently.
                if (base != null && activity != null) {
                    // The tip goes straight onto the window's decor view, so it floats over the
                    // whole page.
                    FrameLayout root_layout = ((FrameLayout) activity.getWindow().getDecorView());
                    final View llTip = LayoutInflater.from(activity).inflate(R.layout
                            .game_detail_high_download_tips, null, false);
                    // The same runnable is given to the click listener and is also posted below to
                    // hide the tip automatically.
                    HideViewRunnable runnable = new HideViewRunnable(this, root_layout, llTip);
                    llTip.setOnClickListener(new HighDownloadTipClickListener(this, runnable, root_layout, llTip));
                    ((TextView) llTip.findViewById(R.id.ng_game_name)).setText(base.name);
                    ((NGImageView) llTip.findViewById(R.id.ng_game_icon)).showImage(base.iconUrl,
                            DisplayOptionsFactory.getDefaultIconOptions());
                    // Full width and content height, with
                    // margins of 12 dp at the sides and 60 dp at the bottom.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.leftMargin = DensityUtil.dpToPx(activity, 12f);
                    layoutParams.rightMargin = DensityUtil.dpToPx(activity, 12f);
                    layoutParams.bottomMargin = DensityUtil.dpToPx(activity, 60f);
                    root_layout.addView(llTip, layoutParams);
                    // After 3000 ms the runnable fades the tip out through fadeOutTip.
                    TaskExecutor.postDelayed(3000L, runnable);
                }
            } catch (Exception e) {
                // A failure while building the tip is only logged; the download step above has
                // already run.
                StatLog.error(e);
            }
        }
    }

    /**
     * Sends "subscribe_game" with the game and the stat info from createStatInfo, then records a
     * click stat keyed by the game id.
     */
    void subscribe() {
        Bundle data = new Bundle();
        data.putParcelable("game_info", this.gameDetail.game);
        data.putParcelable("statInfo", this.createStatInfo());
        this.page.sendMessage("subscribe_game", data);
        StatTracker.getInstance().addStat("btn_bookonlinegame", "ymlq",
                String.valueOf(this.gameDetail.game.getGameId()), "");
    }

    /**
     * Builds the success stat for subscribing. a2 is the game id, or "" when no game is loaded. a1
     * maps the incoming source: "ymlq" stays "ymlq", "ss_yjg" becomes "xqy_ss_yjg" with a3 carried
     * over, and anything else, including no stat info, becomes "xqy_xq".
     */
    public final StatInfo createStatInfo() {
        StatInfo info = new StatInfo();
        info.action = "bookonlinegamesuccess";
        info.a2 = this.gameDetail == null || this.gameDetail.game == null ? "" : String.valueOf(this
                .gameDetail.game.getGameId());
        info.a3 = "";
        if (this.statInfo != null && SizeFormatter.isEqual("ymlq", this.statInfo.a1)) {
            info.a1 = "ymlq";
        } else if (this.statInfo != null && SizeFormatter.isEqual("ss_yjg", this.statInfo.a1)) {
            info.a1 = "xqy_ss_yjg";
            info.a3 = this.statInfo.a3;
        } else {
            info.a1 = "xqy_xq";
        }

        return info;
    }
}
