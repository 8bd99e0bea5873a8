/*
 * Runs the try-play choice dialog for one game and turns the player's pick into a lent trial
 * account. startTryPlay requires a current activity and a game with try-play, then
 * showChoiceDialog builds the dialog. The dialog shows only the login ways the game's trial offers
 * and wires listeners that share one selection slot. loginAndSelectAccount first makes sure the
 * player is logged in through TryPlayLoginListener. selectAccount asks the server for an account
 * and, on success, closes the dialog and opens TryPlayFragment with the extras plus the account
 * and login way; a null account or a failed call shows a toast and enables the button again.
 */
package cn.brivovia.gamemanager.game.tryplay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account.GetParamsRequest;
import cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.account.GetParamsResponse;
import cn.brivovia.gamemanager.game.tryplay.api.service.client_server_biz.game.trial.AccountServiceSingleton;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.uilib.adapter.widget.dialog.CustomDialog;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder;
import cn.brivovia.library.uilib.generic.NGBorderButton;
import cn.brivovia.modules.account.AccountSession;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;
import com.alibaba.mbg.maga.android.core.adapter.NGCallback;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.retrofit.Call;
import com.norrirel.cs.spi.dto.game.trial.TrialGameAccount;

import java.util.ArrayList;

/**
 * Starts a game's try-play: the player picks one of the trial's login ways (1 own account, 2 trial
 * account, 3 guest), the server lends a trial account for it, and the try-play page opens with it.
 * Without an account from the server there is no try-play.
 */
public class TryPlayController {

    /**
     * Detail texts in option order, index 0 for option 1, so selectOption reads
     * OPTION_DETAILS[option - 1].
     */
    private static final int[] OPTION_DETAILS = {R.string.try_play_option_login_detail,
            R.string.try_play_option_trial_detail, R.string.try_play_option_guest_detail};

    final Activity activity;
    final String bizName;

    TryPlayController(Activity activity, String bizName) {
        this.activity = activity;
        this.bizName = bizName;
    }

    /**
     * tryPlayInfo holds the game ("game") and the stat name of the page that starts it ("bizName");
     * it is handed on to the try-play page.
     */
    public static void startTryPlay(Bundle tryPlayInfo) {
        Activity activity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
        // A null bundle, no current activity or a game without try-play ends quietly with no
        // dialog.
        Game game = tryPlayInfo == null ? null : (Game) tryPlayInfo.getParcelable("game");
        if (activity == null || game == null || !game.hasTryPlay()) {
            return;
        }
        new TryPlayController(activity, tryPlayInfo.getString("bizName")).showChoiceDialog(game, tryPlayInfo);
    }

    private void showChoiceDialog(Game game, Bundle extras) {
        // Inflated without a parent, because the dialog rather than a view group will hold it.
        View content = LayoutInflater.from(activity).inflate(R.layout.try_play_choose_account, null);
        View optionView = content.findViewById(R.id.try_play_options);
        View detailView = content.findViewById(R.id.try_play_option_detail);
        View footerView = content.findViewById(R.id.try_play_footer);
        NGBorderButton actionButton = (NGBorderButton) content.findViewById(R.id.btn_try_play_confirm);
        DialogBuilder<CustomDialog> builder = new DialogBuilder<>(activity);
        builder.contentView = content;
        CustomDialog dialog = builder.create();
        // Slot 0 holds the option picked last; 0 while none is picked.
        ArrayList<Integer> selection = new ArrayList<>();
        selection.add(0);
        showOption(content.findViewById(R.id.try_play_option_1), game, 1,
                new TryPlayOptionOneListener(this, selection, optionView, detailView, footerView));
        showOption(content.findViewById(R.id.try_play_option_2), game, 2,
                new TryPlayOptionTwoListener(this, selection, optionView, detailView, footerView));
        showOption(content.findViewById(R.id.try_play_option_3), game, 3,
                new TryPlayOptionThreeListener(this, selection, optionView, detailView, footerView));
        actionButton.setOnClickListener(new TryPlayChoiceClickListener(this, selection, bizName, game.getGameId(), extras, dialog, actionButton));
        content.findViewById(R.id.btn_try_play_cancel).setOnClickListener(new TryPlayCancelClickListener(this, dialog, bizName, game.getGameId()));
        dialog.show();
    }

    /** An option shows only when the game's trial offers that login way. */
    private static void showOption(View option, Game game, int loginWay, View.OnClickListener listener) {
        // game.trial.loginWay lists the ways on offer; [2, 3] shows options 2 and 3. Options not
        // listed keep the layout's visibility and get no listener.
        if (game.trial.loginWay.contains(loginWay)) {
            option.setVisibility(View.VISIBLE);
            option.setOnClickListener(listener);
        }
    }

    /** Marks the picked option, tells what it means and lets the player confirm it. */
    static void selectOption(TryPlayController controller, View optionView, View detailView, View footerView, int option) {
        ViewGroup options = (ViewGroup) optionView;
        // Child i stands for option i + 1, so picking option 2 selects child 1 and clears every
        // other child, including an earlier pick.
        for (int i = 0; i < options.getChildCount(); i++) {
            options.getChildAt(i).setSelected(i == option - 1);
        }
        ((TextView) detailView).setText(OPTION_DETAILS[option - 1]);
        // The confirm button is found inside the footer and enabled once any option has been
        // picked.
        footerView.findViewById(R.id.btn_try_play_confirm).setEnabled(true);
    }

    /** Login way 1 plays with the player's own account: log in first (at once when logged in). */
    void loginAndSelectAccount(int gameId, Bundle extras, CustomDialog dialog, NGBorderButton actionButton) {
        // The login listener receives the same game id, extras, dialog and button that
        // selectAccount takes.
        AccountSession.getInstance().checkLogin(new TryPlayLoginListener(this, gameId, extras, dialog, actionButton));
    }

    /** Asks the server for a trial account of this login way; with one, the try-play page opens. */
    void selectAccount(final int loginWay, final int gameId, final Bundle extras, final CustomDialog dialog, final NGBorderButton actionButton) {
        GetParamsRequest request = new GetParamsRequest();
        request.data.gameId = gameId;
        request.data.loginWay = loginWay;
        NGCall<GetParamsResponse> call = (NGCall<GetParamsResponse>) AccountServiceSingleton.INSTANCE.accountService.getParams(request);
        call.asynExecCallbackOnUI(new NGCallback<GetParamsResponse>() {
            @Override
            public void onResponse(Call<GetParamsResponse> c, GetParamsResponse response) {
                // A response without an account is refused like a failure, and the dialog stays
                // open.
                TrialGameAccount account = response.result.data;
                if (account == null) {
                    refuse(actionButton);
                    return;
                }
                dialog.dismiss();
                // The new bundle copies extras, so the caller's bundle never gets the account or
                // login way. TryPlayFragment reads "game" and "bizName" from the copied keys.
                Bundle args = new Bundle(extras);
                args.putParcelable("account", account);
                args.putInt("loginWay", loginWay);
                EventCenter.getInstance().getEnvironment().startFragment(TryPlayFragment.class.getName(), args);
            }

            @Override
            public void onFailure(Call<GetParamsResponse> c, NGState state) {
                refuse(actionButton);
            }
        });
    }

    private void refuse(NGBorderButton actionButton) {
        // Shows the failure and enables the button again, leaving the dialog open for another
        // attempt.
        Toast.makeText(activity, R.string.try_play_account_fail, Toast.LENGTH_SHORT).show();
        actionButton.setEnabled(true);
    }
}
