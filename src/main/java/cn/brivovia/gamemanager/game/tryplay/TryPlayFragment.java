/*
 * Plays one trial game and settles it afterwards. onCreateView reads the arguments, shows the
 * loading view and starts preparing the player with the account's token and valid code. onPrepared
 * posts a runnable to the root view, and refreshView swaps in the game view and sets startTime.
 * onExit closes the activity, logging a failed prepare if play never started. onDestroy stops the
 * player, reports the played time if play started, and always asks the server to release the
 * account.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.gamemanager.activity.TryPlayActivity;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account.ReleaseRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account.ReleaseResponse;
import cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial.AccountServiceSingleton;
import cn.brivovia.gamemanager.game.tryplay.request.UpdateTrialDurationRequest;
import cn.brivovia.gamemanager.game.tryplay.view.TryPlayLoadingView;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.trialplayer.TrialGamePlayer;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;
import com.alibaba.mbg.maga.android.core.adapter.NGCallback;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.norrirel.cs.spi.dto.game.trial.TrialGameAccount;

/**
 * The try-play page: the loading view while the trial player connects with the lent account, then
 * the game's view. Leaving it stops the player, reports the trial to the server and gives the
 * account back. Arguments: "game", "account" (TrialGameAccount), "loginWay", "bizName".
 */
public class TryPlayFragment extends BaseFragment implements TrialGamePlayer.Listener {

    private FrameLayout rootView;
    private TryPlayLoadingView loadingView;
    private TrialGamePlayer player;
    private TrialGameAccount account;
    private Game game;
    private DownLoadItemDataWrapper gameItem;
    private String bizName;
    private int loginWay;
    /** elapsedRealtime when the game showed, -1 before. */
    long startTime = -1;

    @Override
    public Class getHostActivityClass() {
        return TryPlayActivity.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getBundleArguments();
        // The bundle holds this app's parcelables, so its class loader must be set before
        // getParcelable is called.
        args.setClassLoader(Game.class.getClassLoader());
        game = args.getParcelable("game");
        gameItem = DownLoadItemDataWrapper.wrapper(game);
        account = args.getParcelable("account");
        loginWay = args.getInt("loginWay");
        bizName = args.getString("bizName");
        rootView = new FrameLayout(getContext());
        loadingView = new TryPlayLoadingView(getContext());
        rootView.addView(loadingView);
        // The prepare counter is bumped here, and the matching start counter is bumped in
        // refreshView.
        TryPlayStat.prepareCount++;
        TryPlayStat.logEvent(bizName, "try_play_action_prepare", String.valueOf(loginWay), gameItem.getGameIdStr(), "");
        player = new TrialGamePlayer(getContext(), this);
        player.prepare(account.trailToken, account.validCode);
        return rootView;
    }

    @Override
    public void onPrepared() {
        TryPlayStat.logEvent(bizName, "try_play_prepare_success", String.valueOf(loginWay), gameItem.getGameIdStr(), "");
        // The view swap runs later as a posted runnable, not inside the player callback.
        rootView.post(new TryPlayFragmentRunnable(this));
    }

    /** Puts the game's view in place of the loading view; the trial counts from now on. */
    void refreshView() {
        // The posted runnable can run after the fragment has been removed; nothing is swapped
        // then, and startTime stays -1.
        if (!isAdded()) {
            return;
        }
        rootView.removeView(loadingView);
        rootView.addView(player.createView());
        // Set only here, so a startTime other than -1 later means the game view was shown.
        startTime = SystemClock.elapsedRealtime();
        TryPlayStat.startCount++;
        TryPlayStat.logEvent(bizName, "try_play_action_start_play", String.valueOf(loginWay), gameItem.getGameIdStr(), "");
    }

    @Override
    public void onExit(int code) {
        // An exit before the game showed counts as a failed prepare and is logged with the exit
        // code in place of the login way.
        if (startTime == -1) {
            TryPlayStat.logEvent(bizName, "try_play_prepare_fail", String.valueOf(code), gameItem.getGameIdStr(), "");
        }
        // Finishes the host activity once; a detached fragment or an activity that is already
        // finishing is left alone.
        if (isAdded() && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        player.stop();
        // The duration is logged as elapsed milliseconds; a start at 10000 and an exit at 70000
        // give "60000".
        if (startTime != -1) {
            TryPlayStat.logEvent(bizName, "try_play_action_exit", String.valueOf(loginWay), gameItem.getGameIdStr(),
                    String.valueOf(SystemClock.elapsedRealtime() - startTime));
            // The trial id of the chosen login way (the trial's lists pair them by index).
            String trialId = game.trial.trialIds.get(game.trial.loginWay.indexOf(loginWay));
            // With loginWay [1, 3], trialIds ["x", "y"] and way 3, this picks "y", which is sent
            // along with the game id and login way.
            RequestManager.getInstance().sendRequest(new UpdateTrialDurationRequest(trialId, game.getGameId(), loginWay), null);
        }
        // The lent account is released whether or not play began, because it was lent before
        // preparing started.
        ReleaseRequest release = new ReleaseRequest();
        release.data.ucid = account.ucid;
        release.data.token = account.trailToken;
        ((NGCall<ReleaseResponse>) AccountServiceSingleton.INSTANCE.accountService.release(release)).asynExec(new NGCallback<ReleaseResponse>() {
            @Override
            public void onResponse(Call<ReleaseResponse> call, ReleaseResponse response) {
            }

            @Override
            public void onFailure(Call<ReleaseResponse> call, NGState state) {
                // A failed release is only logged with its state code; nothing retries it.
                StatLog.error("TryPlayFragment release trial account failed: " + state.code);
            }
        });
        // super.onDestroy runs last, after the player is stopped and the requests are sent.
        super.onDestroy();
    }
}
