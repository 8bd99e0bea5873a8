/*
 * Handles game reservation messages: reserve, reserve intent, reserve without login, an async
 * status query and a synchronous status query. The static helpers pack their arguments into
 * bundles and send them through EventCenter, so reservations started through them come back into
 * handleMessage. From there a reservation may open the phone dialog, ask for login, or reach
 * requestReserve. requestReserve sends a GameReserveRequest whose ReserveRequestCallback reports
 * back through notifyReserveResult and showReserveSuccessTips; the no-login path uses
 * UnLoginReserveCallback the same way. Status answers come from GameReserveManager's queue of
 * reserved ids when logged in, and from GameReserveStatusBuilder otherwise.
 */
package cn.brivovia.gamemanager.game.reserve;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;

import cn.brivovia.gamemanager.yz.app.BrivoViaClientApplication;
import cn.brivovia.gamemanager.game.gamedetail.request.GameReserveRequest;
import cn.brivovia.gamemanager.game.reserve.dialog.PhoneReserveDialog;
import cn.brivovia.gamemanager.game.reserve.dialog.PhoneReserveSuccessDialog;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveStatusBuilder;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.BaseController;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.genericframework.bundle.BundleBuilder;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogBuilder;
import cn.brivovia.library.uilib.adapter.widget.dialog.builder.DialogGravity;
import cn.brivovia.library.uilib.adapter.dialog.custom.DialogContentView;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 游戏预约相关的业务
 */
@RegisterMessages(messages = {
        "msg_reserve_game_intent",
        "msg_reserve_game",
        "msg_get_game_reserve_status",
        "msg_get_game_reserve_status_sync",
        "msg_reserve_game_un_login"
})
public class GameReserveController extends BaseController {

    // Dispatches on the action string; an unlisted action gets no handling and no callback.
    // Results reach resultListener either directly or through the dialog or request callback it is
    // handed to.
    @Override
    public final void handleMessage(String action, Bundle bundle, IResultListener resultListener) {
        if ("msg_reserve_game".equals(action)) {
            // Reads the keys written by reserveGame, so any key renamed there must be renamed here
            // too.
            int gameId = bundle.getInt("gameId");
            String phoneNumber = bundle.getString("bundle_phoneNumber");
            boolean reserveWithPhone = bundle.getBoolean("bool");
            boolean forceReserveNoPhone = bundle.getBoolean("bundle_force_no_phone");
            String from = bundle.getString("from");
            boolean hasGift = bundle.getBoolean("bundle_has_gift");
            // With "bool" false the request goes out unvalidated. With it true, the force flag
            // sends the number unchecked; otherwise the number must match the phone regex, or
            // PhoneReserveDialog takes over with the listener stored under "callback".
            if (reserveWithPhone) {
                if (forceReserveNoPhone) { // 强制预约,不校验手机号
                    requestReserve(gameId, true, phoneNumber, from, resultListener, hasGift);
                } else { // 普通手机号预约,需要验证手机是否合法
                    // reserveGameNoPhone passes an empty number with "bool" possibly true and no
                    // force flag, so in that case this regex check alone decides between sending
                    // the request and opening the dialog.
                    if (SizeFormatter.matchesRegex(phoneNumber, SizeFormatter.getPhoneRegex())) {
                        requestReserve(gameId, true, phoneNumber, from, resultListener, hasGift);
                    } else {
                        // 手机号不合法,弹出手机号预约对话框
                        EventCenter.getInstance().getEnvironment().showDialog(PhoneReserveDialog.class.getName(),
                                new BundleBuilder()
                                        .putInt("game_id", gameId)
                                        .putString("from", from)
                                        .putResultListener("callback", resultListener)
                                        .putBoolean("bundle_has_gift", hasGift)
                                        .bundle);
                    }
                }
            } else {
                // phoneLogin is false here, but needPhone in requestReserve still follows whether
                // a non-empty number was passed.
                requestReserve(gameId, false, phoneNumber, from, resultListener, hasGift);
            }
        } else if ("msg_get_game_reserve_status".equals(action)) {
            // 获取预约信息
            ArrayList<Integer> gameIds = bundle.getIntegerArrayList("gameIds");
            // A null or empty id list sends no result at all, while the sync variant answers with
            // an empty list.
            if (gameIds != null && !gameIds.isEmpty()) {
                if (AccountSession.getInstance().isLogin()) {
                    // 已登录用户,根据已预约的游戏队列判断状态
                    final GameReserveManager reserveManager = GameReserveManager.Holder.INSTANCE;
                    // The queue holds the ids reserved by the logged-in account; contains is a
                    // linear scan per requested id.
                    ConcurrentLinkedQueue<Integer> queue = reserveManager.getGameIds();
                    ArrayList<GameReserveStatus> statuses = new ArrayList<GameReserveStatus>();
                    for (Integer gId : gameIds) {
                        GameReserveStatus status = new GameReserveStatus();
                        status.gameId = gId;
                        // Status 1 means reserved and 2 not reserved. For example, queue {5, 9}
                        // and ids [5, 7] give (5,1) then (7,2); result order follows gameIds.
                        status.status = queue.contains(gId) ? 1 : 2;
                        statuses.add(status);
                    }
                    notifyReserveStatus(statuses, resultListener);
                } else {
                    // Logged-out statuses come from GameReserveStatusBuilder rather than the
                    // manager's queue.
                    notifyReserveStatus(GameReserveStatusBuilder.buildReserveStatuses(gameIds), resultListener);
                }
            }
        } else if ("msg_reserve_game_un_login".equals(action)) {
            // 未登录用户预约
            int gameId = bundle.getInt("gameId");
            String mobile = bundle.getString("bundle_phoneNumber");

            // A zero id or empty mobile fails before any request, and the listener gets failure
            // with this message.
            if (gameId == 0 || TextUtils.isEmpty(mobile)) {
                notifyReserveResult(false, "gameId或者手机号非法", resultListener);
                return;
            }
            // The same callback object is passed into the request and registered as its result
            // callback; it keeps gameId for the success broadcast and the local record.
            UnLoginReserveCallback unLoginReserveCallback = new UnLoginReserveCallback(this, resultListener, gameId);
            RequestManager.getInstance().sendRequest(new cn.brivovia.gamemanager.game.reserve.request.ReserveGameWithoutLoginRequest(gameId, mobile, unLoginReserveCallback), unLoginReserveCallback);
        } else if ("msg_reserve_game_intent".equals(action)) {
            // Entry point for a reserve action. It chooses between the phone dialog, login, and
            // reserveGameNoPhone, which sends msg_reserve_game back into this controller.
            final int gameId = bundle.getInt("gameId");
            final boolean phoneLogin = bundle.getBoolean("bool");
            final String from = bundle.getString("from");
            final boolean hasGift = bundle.getBoolean("bundle_has_gift");
            // The "xqy_xq_wxdl" source has its own flow and returns at the end, so the general
            // flow below never runs for it.
            if ("xqy_xq_wxdl".equals(from)) {
                // 来源为xqy_xq_wxdl时的预约流程
                if (phoneLogin) {
                    // A logged-out phone reservation from this source opens PhoneReserveDialog
                    // with the source fixed. A logged-in one reserves with phoneLogin true and an
                    // empty number.
                    if (!AccountSession.getInstance().isLogin()) {
                        // 未登录
                        EventCenter.getInstance().getEnvironment().showDialog(PhoneReserveDialog.class.getName(),
                                new BundleBuilder()
                                        .putInt("game_id", gameId)
                                        .putString("from", "xqy_xq_wxdl")
                                        .putBoolean("bundle_has_gift", hasGift)
                                        .putResultListener("callback", resultListener)
                                        .bundle);
                    } else {
                        reserveGameNoPhone(true, hasGift, gameId, from, resultListener);
                    }
                } else {
                    if (!AccountSession.getInstance().isLogin()) {
                        // Logs the sign-in prompt with type "ucid", then asks for login through
                        // the account message; login_callback_style 1 is passed on as given.
                        StatTracker.getInstance().addStat("btn_signindialog", from, String.valueOf(gameId), "ucid");
                        Bundle data = new Bundle();
                        data.putInt("login_callback_style", 1);
                        EventCenter.getInstance().getEnvironment().sendMessage("msg_account_login", data, new IResultListener() {
                            @Override
                            public void onResult(Bundle bundle) {
                                // Only a successful login continues; on a failed login the
                                // resultListener receives nothing.
                                if (bundle.getBoolean("result")) {
                                    StatTracker.getInstance().addStat("signinsuccess", from, String.valueOf(gameId), "ucid");
                                    final ArrayList<Integer> gameIds = new ArrayList<Integer>();
                                    gameIds.add(gameId);
                                    Bundle bundleForGetReserves = new Bundle();
                                    bundleForGetReserves.putIntegerArrayList("gameIds", gameIds);
                                    // 登录后再次获取预约信息
                                    EventCenter.getInstance().getEnvironment().sendMessage("msg_get_game_reserve_status", bundleForGetReserves, new IResultListener() {

                                        @Override
                                        public void onResult(Bundle parcel) {
                                            // Rechecks status after login so that an id already
                                            // reserved by the new account is not reserved again.
                                            // It reads the key that notifyReserveStatus writes.
                                            ArrayList<GameReserveStatus> reserveStatusList = parcel.getParcelableArrayList("bundle_game_reserve_list");
                                            if (reserveStatusList == null || reserveStatusList.size() == 0) {
                                                // 没有预约状态,直接预约
                                                reserveGameNoPhone(false, hasGift, gameId, from, resultListener);
                                            } else {
                                                // 已预约则跳过
                                                GameReserveStatus status = reserveStatusList.get(0);
                                                // For status 1 nothing is sent, and resultListener
                                                // gets no result in that case.
                                                if (status.status != 1) {
                                                    reserveGameNoPhone(false, hasGift, gameId, from, resultListener);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        reserveGameNoPhone(false, hasGift, gameId, from, resultListener);
                    }
                }
                return;
            }
            // Logged-in users reserve at once; phoneLogin becomes the reserveWithPhone flag, with
            // an empty number.
            if (AccountSession.getInstance().isLogin()) {
                reserveGameNoPhone(phoneLogin, hasGift, gameId, from, resultListener);
            } else { // 需要登录
                // The stat's last field is "phone" or "ucid" by phoneLogin, both for the prompt
                // and for the later sign-in success.
                StatTracker.getInstance().addStat("btn_signindialog", from, String.valueOf(gameId), phoneLogin ? "phone" : "ucid");
                Bundle data = new Bundle();
                data.putInt("login_callback_style", 1);
                EventCenter.getInstance().getEnvironment().sendMessage("msg_account_login", data, new IResultListener() {
                    @Override
                    public void onResult(Bundle bundle) {
                        // Same chain as the source-specific flow: login, then a status check, then
                        // a reservation only if the id is not already reserved.
                        if (bundle.getBoolean("result")) {
                            StatTracker.getInstance().addStat("signinsuccess", from, String.valueOf(gameId), phoneLogin ? "phone" : "ucid");
                            final ArrayList<Integer> gameIds = new ArrayList<Integer>();
                            gameIds.add(gameId);
                            Bundle bundleForGetReserves = new Bundle();
                            bundleForGetReserves.putIntegerArrayList("gameIds", gameIds);
                            // 获取预约信息
                            EventCenter.getInstance().getEnvironment().sendMessage("msg_get_game_reserve_status", bundleForGetReserves, new IResultListener() {

                                @Override
                                public void onResult(Bundle parcel) {
                                    ArrayList<GameReserveStatus> reserveStatusList = parcel.getParcelableArrayList("bundle_game_reserve_list");
                                    if (reserveStatusList == null || reserveStatusList.size() == 0) {
                                        // 没有预约状态,直接预约
                                        reserveGameNoPhone(phoneLogin, hasGift, gameId, from, resultListener);
                                    } else {
                                        // 已预约则跳过
                                        GameReserveStatus status = reserveStatusList.get(0);
                                        // An already reserved id (status 1) ends the flow without
                                        // any result to resultListener.
                                        if (status.status != 1) {
                                            reserveGameNoPhone(phoneLogin, hasGift, gameId, from, resultListener);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    // Answers only msg_get_game_reserve_status_sync; any other action gets Bundle.EMPTY, which has
    // no list key.
    @Override
    public final Bundle handleMessageSync(String action, Bundle args) {
        Bundle result = Bundle.EMPTY;
        if ("msg_get_game_reserve_status_sync".equals(action)) {
            ArrayList<Integer> gameIds = args.getIntegerArrayList("gameIds");
            ArrayList<GameReserveStatus> statuses;
            // A null or empty id list still yields a bundle holding an empty list.
            if (gameIds == null || gameIds.isEmpty()) {
                statuses = new ArrayList<GameReserveStatus>();
            } else {
                if (AccountSession.getInstance().isLogin()) {
                    // 已登录用户,根据已预约的游戏队列判断状态
                    final GameReserveManager reserveManager = GameReserveManager.Holder.INSTANCE;
                    ConcurrentLinkedQueue<Integer> queue = reserveManager.getGameIds();
                    statuses = new ArrayList<GameReserveStatus>();
                    for (Integer gId : gameIds) {
                        GameReserveStatus status = new GameReserveStatus();
                        status.gameId = gId;
                        // Same mapping as the async query: 1 when the queue holds the id,
                        // otherwise 2.
                        status.status = queue.contains(gId) ? 1 : 2;
                        statuses.add(status);
                    }
                } else {
                    statuses = GameReserveStatusBuilder.buildReserveStatuses(gameIds);
                }
            }
            result = new Bundle();
            result.putParcelableArrayList("bundle_game_reserve_list", statuses);
        }
        return result;
    }

    /**
     * 预约游戏
     */
    public static void reserveGame(boolean withGift, int gameId, String phoneNumber, boolean reserveWithPhone, boolean forceNotPhoneNumber, String from, IResultListener listener) {
        // The keys here must match those read in the msg_reserve_game branch. The listener
        // receives the outcome through notifyReserveResult or the phone dialog.
        Bundle bundle = new BundleBuilder()
                .putInt("gameId", gameId)
                .putString("bundle_phoneNumber", phoneNumber)
                .putBoolean("bool", reserveWithPhone)
                .putBoolean("bundle_force_no_phone", forceNotPhoneNumber)
                .putString("from", from)
                .putBoolean("bundle_has_gift", withGift)
                .bundle;
        EventCenter.getInstance().getEnvironment().sendMessage("msg_reserve_game", bundle, listener);
    }

    /**
     * 预约游戏，必带手机号
     */
    public static void reserveGameWithPhone(boolean withGift, int gameId, String phoneNumber, String from, boolean hasShownStatusDialog, IResultListener listener) {
        // Sets reserveWithPhone with no force flag, so the number must pass the phone regex or the
        // phone dialog is shown.
        reserveGame(withGift, gameId, phoneNumber, true, false, from, listener);
    }

    /**
     * 预约游戏,未登录用户,必带手机号
     */
    public static void reserveGameUnLogin(int gameId, String phoneNumber, IResultListener listener) {
        // Goes to the msg_reserve_game_un_login branch, which rejects a zero id or an empty
        // number.
        Bundle bundle = new BundleBuilder()
                .putInt("gameId", gameId)
                .putString("bundle_phoneNumber", phoneNumber)
                .bundle;
        EventCenter.getInstance().getEnvironment().sendMessage("msg_reserve_game_un_login", bundle, listener);
    }

    /**
     * 登录后预约,带上手机号
     *
     * @param withGift         该游戏是否带有礼包
     * @param gameId           游戏id
     * @param from             来源(统计需要)
     * @param reserveListener  预约后回调的监听器
     */
    public static void reserveGameAfterLogin(boolean withGift, boolean hasShownTips, final int gameId, final String from, final IResultListener reserveListener) {
        // Uses the account's stored number and sets the force flag, so handleMessage skips its own
        // check. An invalid number is replaced by an empty one, which makes needPhone false in
        // requestReserve.
        String phoneNumber = AccountSession.getInstance().getPhoneNumber();
        if (SizeFormatter.matchesRegex(phoneNumber, SizeFormatter.getPhoneRegex())) { // 直接预约,带上手机号
            reserveGame(withGift, gameId, phoneNumber, true, true, from, reserveListener);
        } else {
            // 手机号验证失败,传空手机号进行预约
            reserveGame(withGift, gameId, "", true, true, from, reserveListener);
        }
    }

    /**
     * 登录后预约,传空手机号
     *
     * @param withGift         该游戏是否带有礼包
     * @param gameId           游戏id
     * @param from             来源(统计需要)
     * @param reserveListener  预约后回调的监听器
     */
    static void reserveGameNoPhone(boolean phoneLogin, boolean withGift, int gameId, String from, IResultListener reserveListener) {
        // Always sends an empty number with no force flag; phoneLogin becomes the reserveWithPhone
        // flag.
        reserveGame(withGift, gameId, "", phoneLogin, false, from, reserveListener);
    }

    /**
     * 发起预约请求
     */
    private void requestReserve(int gameId, boolean phoneLogin, String phoneNumber, String from, IResultListener listener, boolean hasGift) {
        // A zero id fails locally with a toast and an empty message, and no request is sent.
        if (gameId == 0) {
            SizeFormatter.showToast("预约失败，无效的gameId");
            notifyReserveResult(false, "", listener);
            return;
        }

        // needPhone is true for any non-empty number, including one sent with the force flag. It
        // chooses the stat login type and the success subtitle.
        final boolean needPhone = !TextUtils.isEmpty(phoneNumber);
        final ReserveRequestCallback callback = new ReserveRequestCallback(this, listener, from, gameId, phoneLogin, needPhone, hasGift);
        RequestManager.getInstance().sendRequest(new GameReserveRequest(gameId, phoneNumber, callback), callback);
    }

    // Writes the same two keys that the callbacks read from server results; a null listener drops
    // the result.
    static void notifyReserveResult(boolean success, String msg, IResultListener listener) {
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("bundle_param_is_success", success);
            bundle.putString("msgs", msg);
            listener.onResult(bundle);
        }
    }

    private static void notifyReserveStatus(ArrayList<GameReserveStatus> statuses, IResultListener resultListener) {
        if (resultListener != null) {
            // A null list becomes empty, so receivers always find the key.
            if (statuses == null) statuses = new ArrayList<GameReserveStatus>();
            Bundle result = new Bundle();
            result.putParcelableArrayList("bundle_game_reserve_list", statuses);
            resultListener.onResult(result);
        }
    }

    // Takes no arguments; the no-login path shows it when the server returns no ucid.
    static void showReserveSuccessDialog() {
        EventCenter.getInstance().getEnvironment().showDialog(PhoneReserveSuccessDialog.class.getName(), null);
    }

    // Builds the success dialog on the current activity, with two buttons and a WiFi auto-download
    // checkbox whose state the click listener reads later.
    static void showReserveSuccessTips(int gameId, boolean needPhone, boolean isPhoneLogin, boolean hasGift) {
        final Activity activeActivity = EventCenter.getInstance().getEnvironment().getCurrentActivity();
        Context context = BrivoViaClientApplication.getInstance();
        DialogContentView.Builder builder = new DialogContentView.Builder(activeActivity);
        int subTitleResId = R.string.reserve_tips;
        // Subtitle priority: the phone text only when both phone login and a number apply, else
        // the gift text if hasGift, else the default. For example, isPhoneLogin true, needPhone
        // false and hasGift true give reserve_tips_with_gift.
        if (isPhoneLogin && needPhone) {
            subTitleResId = R.string.reserve_tips_phone;
        } else {
            if (hasGift) {
                subTitleResId = R.string.reserve_tips_with_gift;
            }
        }
        DialogContentView.Builder configuredBuilder = builder.setTitle(BrivoViaClientApplication.getInstance().getResources().getString(R.string.reserve_success))
                .setMessage(context.getString(subTitleResId)).setMessageVisible(true).setLeftButtonText(context.getString(R.string.known)).setLeftButtonVisible(true).setRightButtonText(context.getString(R.string.check_reserve_games)).setRightButtonVisible(true)
                .setCheckBoxText(context.getString(R.string.wifi_auto_download));
        // The checkbox may be missing from the root view, so the drawable is set only when it is
        // found.
        CheckBox checkBox = (CheckBox) configuredBuilder.rootView.findViewById(R.id.cb_wifi_tips);
        if (checkBox != null) {
            checkBox.setButtonDrawable(R.drawable.bbs_btn_multiple_checkbox_selector);
        }
        configuredBuilder.setCheckBoxVisible(true);
        DialogBuilder dialogBuilder = new DialogBuilder<>(activeActivity);
        // The dialog content is built from builder, the same object handed to the click listener.
        dialogBuilder.contentView = builder.build();
        dialogBuilder.cancelable = true;
        dialogBuilder.canceledOnTouchOutside = true;
        // The listener gets the builder so it can read the checkbox state at click time, and
        // gameId for stats and the preference key.
        dialogBuilder.clickListener = new ReserveDialogClickListener(gameId, builder);

        dialogBuilder.gravity = DialogGravity.CENTER;
        dialogBuilder.create().show();
    }

}
