/*
 * Routes game-reservation messages from the event bus to the reservation server and reports
 * results back through IResultListener. The static helpers pack their arguments into a Bundle and
 * send msg_reserve_game or msg_reserve_game_un_login. handleMessage unpacks that Bundle and either
 * opens the phone-entry dialog or sends a server request. Login state picks where reservation
 * status comes from: ReserveRecordManager's reserved id set when logged in, and
 * LocalGameReserveStore otherwise, which is also where logged-out reservations are recorded. A
 * successful reservation posts a result, broadcasts notify_base_biz_game_reserve_success and shows
 * a tips dialog; its checkbox stores a subscribe_ preference, as the webview wifi-download event
 * also does.
 */
package cn.brivovia.reserve.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import cn.brivovia.gamemanager.resource.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.RegisterMessages;
import cn.brivovia.library.network.DataCallback;
import cn.brivovia.library.network.impl.NGRequest;
import cn.brivovia.library.network.impl.host.NGHost;
import cn.brivovia.library.stat.StatBuilder;
import cn.brivovia.library.util.StringUtil;
import cn.brivovia.library.util.ToastUtil;
import cn.brivovia.reserve.dialog.PhoneReserveDialog;
import cn.brivovia.reserve.dialog.PhoneReserveSuccessDialog;
import cn.brivovia.reserve.dialog.ReserveTipsDialog;
import cn.brivovia.reserve.pojo.GameReserveStatus;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

@RegisterMessages(
        messages = {
                "msg_reserve_game_intent",
                "msg_reserve_game",
                "msg_get_game_reserve_status",
                "msg_get_game_reserve_status_sync",
                "msg_reserve_game_un_login"
        }
)
public class GameReserveController extends cn.brivovia.genericframework.basic.BaseController {
    // Preference keys are this prefix plus the decimal game id. For example, game 123 gives the
    // key subscribe_123, holding the value 123. Both the tips dialog checkbox and the wifi
    // download event write keys in this form.
    public static final String SUBSCRIBE_PREFIX = "subscribe_";


    // Sends the reservation through the event bus instead of calling the server directly, so it
    // passes through handleMessage's phone checks. With needPhone false the number is sent as
    // given. With needPhone true, globalReserveManagerAuto skips phone validation; without it, a
    // number StringUtil rejects opens PhoneReserveDialog instead.
    public static void reserveGame(int gameId, String phoneNumber, boolean needPhone, boolean globalReserveManagerAuto, Bundle statBundle, IResultListener listener) {
        // statBundle is put as a Parcelable under from_stat_info_bundle and read back with
        // getParcelable in handleMessage, so the key and type must match there.
        Bundle bundle = new cn.brivovia.genericframework.bundle.BundleBuilder()
                .put("gameId", gameId)
                .put("bundle_key_reserve_phone_number", phoneNumber)
                .put("bundle_key_reserve_need_phone", needPhone)
                .put("bundle_key_force_reserve", globalReserveManagerAuto)
                .put("from_stat_info_bundle", (Parcelable) statBundle).create();
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_reserve_game", bundle, listener);
    }

    // Reservation for users who are not logged in. It is handled by reserveGameWithoutLogin, which
    // rejects a zero gameId or an empty number before any request is made.
    public static void reserveGameUnLogin(int gameId, String phoneNumber, Bundle statBundle, IResultListener listener) {
        // Here the stat bundle is stored without the Parcelable cast and is read back with
        // getBundle in the un-login branch.
        Bundle bundle = new cn.brivovia.genericframework.bundle.BundleBuilder()
                .put("gameId", gameId)
                .put("bundle_key_reserve_phone_number", phoneNumber)
                .put("from_stat_info_bundle", statBundle).create();
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_reserve_game_un_login", bundle, listener);
    }

    // Dispatches asynchronous messages by name; an unknown name matches no branch, so the listener
    // is never called.
    @Override
    public void handleMessage(String msg, Bundle bundle, IResultListener listener) {
        if ("msg_reserve_game".equals(msg)) {
            int gameId = bundle.getInt("gameId");
            String phoneNumber = bundle.getString("bundle_key_reserve_phone_number");
            boolean needPhone = bundle.getBoolean("bundle_key_reserve_need_phone");
            boolean forceReserve = bundle.getBoolean("bundle_key_force_reserve");
            Bundle statBundle = bundle.getParcelable("from_stat_info_bundle");
            // needPhone false goes straight to the server. needPhone with force also goes to the
            // server, even with an empty number. needPhone without force needs a number StringUtil
            // accepts; otherwise the dialog collects one.
            if (needPhone) {
                if (forceReserve) {
                    reserveGameOnServer(gameId, true, phoneNumber, statBundle, listener);
                } else {
                    if (StringUtil.isPhoneNumber(phoneNumber)) {
                        reserveGameOnServer(gameId, true, phoneNumber, statBundle, listener);
                    } else {
                        // The listener is placed in the dialog bundle so the result can be
                        // reported after the user enters a number; nothing is posted from this
                        // branch.
                        EventCenter.getInstance().getEnvironment().showDialog(PhoneReserveDialog.class.getName(), new cn.brivovia.genericframework.bundle.BundleBuilder()
                                .put("gameId", gameId)
                                .put("from_stat_info_bundle", (Parcelable) statBundle)
                                .put("bundle_key_reserve_call_back", listener)
                                .create());
                    }
                }
            } else {
                reserveGameOnServer(gameId, false, phoneNumber, statBundle, listener);
            }
        } else if ("msg_get_game_reserve_status".equals(msg)) {
            ArrayList<Integer> gameIdList = bundle.getIntegerArrayList("game_id_list");
            // A null or empty id list produces no reply at all.
            replyReserveStatus(gameIdList, listener);
        } else if ("msg_reserve_game_un_login".equals(msg)) {
            int gameId = bundle.getInt("gameId");
            String phoneNumber = bundle.getString("bundle_key_reserve_phone_number");
            Bundle statBundle = bundle.getBundle("from_stat_info_bundle");
            reserveGameWithoutLogin(gameId, phoneNumber, statBundle, listener);
        } else if ("msg_reserve_game_intent".equals(msg)) {
            handleReserveIntent(bundle, listener);
        }
    }

    @Override
    public void onNotify(EventMessage notification) {
        // Only the webview event notification that carries a bundle is handled; every other
        // notification is ignored.
        if ("base_biz_webview_event_triggered".equals(notification.name) && notification.bundle != null) {
            handleWifiAutoDownloadEvent(notification.bundle);
        }
    }


    // Synchronous counterpart of msg_get_game_reserve_status. It returns an empty status list for
    // a null or empty id list, and an empty Bundle for any other message name.
    @Override
    public Bundle handleMessageSync(String msg, Bundle data) {
        if ("msg_get_game_reserve_status_sync".equals(msg)) {
            ArrayList<Integer> gameIdList = data.getIntegerArrayList("game_id_list");
            ArrayList<GameReserveStatus> gameReserveStatuses = queryReserveStatuses(gameIdList);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("bundle_reserve_game_list", gameReserveStatuses);
            return bundle;
        }
        return new Bundle();
    }

    // Entry point for reservation intents. A pull-up entry that needs a phone shows the phone
    // dialog to logged-out users. Any other logged-out user is asked to log in first, and a
    // logged-in user reserves directly.
    private void handleReserveIntent(final Bundle msgBundle, final IResultListener listener) {
        final int gameId = msgBundle.getInt("gameId");
        final Bundle statBundle = msgBundle.getParcelable("from_stat_info_bundle");
        final boolean needPhoneNumber = msgBundle.getBoolean("bundle_key_reserve_need_phone");
        boolean fromPullUp = msgBundle.getBoolean("bundle_key_reserve_from_pull_up");
        if (fromPullUp && needPhoneNumber) {
            // 从拉起入口预约且需要手机号: 未登录时弹出手机号预约弹层
            if (!cn.brivovia.gamemanager.business.common.account.adapter.AccountHelper.get().isLogin()) {
                EventCenter.getInstance().getEnvironment().showDialog(PhoneReserveDialog.class.getName(), new cn.brivovia.genericframework.bundle.BundleBuilder()
                        .put("gameId", gameId)
                        .put("from_stat_info_bundle", (Parcelable) statBundle)
                        .put("bundle_key_reserve_from_pull_up", fromPullUp)
                        .put("bundle_key_reserve_call_back", listener)
                        .create());
            } else {
                // A logged-in pull-up user passes needPhone true with an empty number and force
                // off. handleMessage then checks that empty number with StringUtil.isPhoneNumber,
                // so it may still open the phone dialog.
                reserveWithoutPhone(true, gameId, statBundle, listener);
            }
            return;
        }


        if (!cn.brivovia.gamemanager.business.common.account.adapter.AccountHelper.get().isLogin()) {
            // 未登录时先登录, 登录成功后若尚未预约再预约
            cn.brivovia.gamemanager.business.common.account.adapter.AccountHelper.get().login(
                    cn.brivovia.gamemanager.business.common.account.adapter.entity.LoginParam.make("yy"),
                    new cn.brivovia.gamemanager.business.common.account.adapter.LoginCallback() {
                // Status is checked again after login because the account may already hold this
                // reservation. Login cancel and failure leave the listener uncalled.
                @Override
                public void onLoginSucceed() {

                    reserveIfNotReserved(gameId, statBundle, listener, needPhoneNumber);
                }

                @Override
                public void onLoginCancel() {

                }

                @Override
                public void onLoginFailed(String fromAccount, int state, String msg) {

                }
            });
        } else {
            reserveWithoutPhone(needPhoneNumber, gameId, statBundle, listener);
        }
    }

    // Asks this controller for the single game's status through msg_get_game_reserve_status. Since
    // the user is now logged in, that status comes from ReserveRecordManager, and the game is
    // reserved only when it is not reported as reserved.
    private void reserveIfNotReserved(final int gameId, final Bundle statBundle, final IResultListener listener, final boolean needPhoneNumber) {
        ArrayList<Integer> gameIdList = new ArrayList<>();
        gameIdList.add(gameId);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("game_id_list", gameIdList);
        EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_get_game_reserve_status", bundle, new IResultListener() {
            @Override
            public void onResult(Bundle resultBundle) {
                ArrayList<GameReserveStatus> statuses = resultBundle.getParcelableArrayList("bundle_reserve_game_list");
                // status 1 表示已预约
                if (statuses == null || statuses.size() == 0 || statuses.get(0).status != 1) {
                    // A missing or empty list counts as not reserved. When the game is already
                    // reserved, the listener is never called.
                    reserveWithoutPhone(needPhoneNumber, gameId, statBundle, listener);
                }
            }
        });
    }

    // Uses the account's phone number when StringUtil accepts it, and an empty string otherwise.
    // Force is true, so handleMessage goes to the server without opening the phone dialog in
    // either case.
    public static void reserveWithLoginPhone(boolean needPhoneNumber, int gameId, Bundle statBundle, IResultListener listener) {
        // 不需要输入手机号码, 如果手机号码已填写, 使用已有手机号码
        String loginPhone = cn.brivovia.gamemanager.business.common.account.adapter.AccountHelper.get().getPhoneNumber();
        if (StringUtil.isPhoneNumber(loginPhone)) {
            reserveGame(gameId, loginPhone, needPhoneNumber, true, statBundle, listener);
        } else {
            reserveGame(gameId, "", needPhoneNumber, true, statBundle, listener);
        }
    }

    // Sends an empty number with force off, so when needPhoneNumber is true the outcome depends on
    // the phone check in handleMessage.
    private static void reserveWithoutPhone(boolean needPhoneNumber, int gameId, Bundle statBundle, IResultListener listener) {
        reserveGame(gameId, "", needPhoneNumber, false, statBundle, listener);
    }

    // Calls the no-login reservation API with the given mobile number. Success and failure both
    // report to the listener through postReserveResult.
    private void reserveGameWithoutLogin(final int gameId, String phoneNumber, final Bundle statBundle, final IResultListener listener) {
        if (gameId == 0 || TextUtils.isEmpty(phoneNumber)) {
            postReserveResult(false, "gameId或者手机号非法", listener);
            return;
        }

        new cn.brivovia.gamemanager.business.common.aegis.AegisRequestSender().withRequest(
                NGRequest.create()
                        .setHost(NGHost.CLIENT_SERVICE)
                        .setApiName("api/user.reserve.reserveGameWithoutLogin")
                        .put("gameId", gameId)
                        .put("mobile", phoneNumber))
                .execute(new DataCallback<String>() {
                    @Override
                    public void onSuccess(String o) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(o);
                        } catch (JSONException e) {
                            cn.brivovia.library.stat.log.Logger.error(e);
                        }
                        // If the body fails to parse, jsonObject stays null and ucid is 0, so the
                        // phone success dialog is shown. A missing ucid field also makes optLong
                        // return 0.
                        long ucid = jsonObject != null ? jsonObject.optLong("ucid") : 0;
                        // 未返回 ucid 时显示手机号预约成功弹层
                        if (ucid == 0) {
                            showPhoneReserveSuccessDialog();
                        } else {
                            showReserveSuccessDialog(gameId, true, true);
                        }
                        // Records the reservation locally because status queries for logged-out
                        // users read LocalGameReserveStore. Without this step the game would still
                        // read as not reserved.
                        LocalGameReserveStore.saveReservedGame(gameId);
                        notifyReserveSuccess(gameId);
                        postReserveResult(true, "", listener);
                        StatBuilder.make("btn_book_success")
                                .put("gameId", gameId)
                                .put("need_phone", true)
                                .putAll(statBundle)
                                .commit();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        postReserveResult(false, errorMessage, listener);
                        ToastUtil.show("预约失败");
                    }

                });
    }


    // Server reservation for the msg_reserve_game path. An empty phoneNumber is still sent as
    // mobile; hasPhone only chooses the dialog text.
    private void reserveGameOnServer(final int gameId, final boolean needPhoneNumber, String phoneNumber, final Bundle statBundle, @Nullable final IResultListener listener) {
        // A zero gameId fails locally with a toast and an empty message, and no request is made.
        if (gameId == 0) {
            ToastUtil.show("预约失败，无效的gameId");
            postReserveResult(false, "", listener);
            return;
        }
        final boolean hasPhone = !TextUtils.isEmpty(phoneNumber);

        new cn.brivovia.gamemanager.business.common.aegis.AegisRequestSender().withRequest(
                NGRequest.create()
                        .setHost(NGHost.CLIENT_SERVICE)
                        .setApiName("api/user.reserve.reserveGame")
                        .put("gameId", gameId)
                        .put("mobile", phoneNumber))
                .execute(new DataCallback<String>() {
                    @Override
                    public void onSuccess(String o) {
                        StatBuilder.make("btn_book_success")
                                .put("gameId", gameId)
                                .put("need_phone", needPhoneNumber)
                                .putAll(statBundle)
                                .commit();

                        // The listener learns of success before the dialog and the broadcast. The
                        // dialog uses the phone tips text only when a number was sent and a phone
                        // was required.
                        postReserveResult(true, "", listener);

                        // 显示预约成功弹层
                        showReserveSuccessDialog(gameId, hasPhone, needPhoneNumber);

                        // 通知预约成功
                        notifyReserveSuccess(gameId);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {

                        postReserveResult(false, errorMessage, listener);
                        ToastUtil.show("预约失败");
                    }
                });
    }

    // The broadcast uses the same game_id_list key and single-element list shape as status
    // requests, so receivers can read both the same way.
    private void notifyReserveSuccess(int gameId) {
        Bundle notifyBundle = new Bundle();
        ArrayList<Integer> gameIdList = new ArrayList<>();
        gameIdList.add(gameId);
        notifyBundle.putIntegerArrayList("game_id_list", gameIdList);
        EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("notify_base_biz_game_reserve_success", notifyBundle));
    }

    // The result bundle holds a success flag and a message, which is empty on success. A null
    // listener is skipped, which the @Nullable callers rely on.
    private void postReserveResult(boolean success, String msg, IResultListener listener) {
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("bundle_key_reserve_result_success", success);
            bundle.putString("bundle_key_reserve_result_msg", msg);
            listener.onResult(bundle);
        }
    }


    // The logged-in branch builds one status per requested id, in request order, from
    // ReserveRecordManager's reserved id set, so duplicate ids yield duplicate entries. The
    // logged-out branch hands the whole list to LocalGameReserveStore.
    private ArrayList<GameReserveStatus> queryReserveStatuses(@Nullable ArrayList<Integer> gameIdList) {
        if (gameIdList == null || gameIdList.isEmpty()) {
            return new ArrayList<>();
        }
        if (cn.brivovia.gamemanager.business.common.account.adapter.AccountHelper.get().isLogin()) {
            ConcurrentLinkedQueue<Integer> reserveRemoteGameIdList = ReserveRecordManager.getInstance().getReservedGameIds();
            ArrayList<GameReserveStatus> list = new ArrayList<>();
            for (Integer gameId : gameIdList) {
                GameReserveStatus status = new GameReserveStatus();
                status.gameId = gameId;
                // 1: 已预约, 2: 未预约
                status.status = reserveRemoteGameIdList.contains(gameId) ? 1 : 2;
                list.add(status);
            }
            return list;
        } else {
            return LocalGameReserveStore.getReserveStatuses(gameIdList);
        }
    }

    // Does the same lookup as queryReserveStatuses but replies through the listener. Unlike the
    // sync path, a null or empty list returns without calling the listener.
    private void replyReserveStatus(@Nullable ArrayList<Integer> gameIdList, IResultListener listener) {
        if (gameIdList == null || gameIdList.isEmpty()) {
            return;
        }
        if (cn.brivovia.gamemanager.business.common.account.adapter.AccountHelper.get().isLogin()) {
            ConcurrentLinkedQueue<Integer> reserveRemoteGameIdList = ReserveRecordManager.getInstance().getReservedGameIds();
            ArrayList<GameReserveStatus> list = new ArrayList<>();
            for (Integer gameId : gameIdList) {
                GameReserveStatus status = new GameReserveStatus();
                status.gameId = gameId;
                // 1: 已预约, 2: 未预约
                status.status = reserveRemoteGameIdList.contains(gameId) ? 1 : 2;
                list.add(status);
            }
            deliverReserveStatus(list, listener);
        } else {
            deliverReserveStatus(LocalGameReserveStore.getReserveStatuses(gameIdList), listener);
        }
    }

    // A null status list from the local store is replaced with an empty one, so receivers always
    // find bundle_reserve_game_list.
    private void deliverReserveStatus(@Nullable ArrayList<GameReserveStatus> gameStatuses, IResultListener listener) {
        if (listener == null) {
            return;
        }
        if (gameStatuses == null) {
            gameStatuses = new ArrayList<>();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_reserve_game_list", gameStatuses);
        listener.onResult(bundle);
    }


    /**
     * 显示手机号预约成功弹层
     */
    static void showPhoneReserveSuccessDialog() {
        EventCenter.getInstance().getEnvironment().showDialog(PhoneReserveSuccessDialog.class.getName(), null);
    }

    /**
     * 显示预约成功弹层, 若勾选订阅, 则记录该游戏的订阅标记。
     */
    static void showReserveSuccessDialog(final int gameId, final boolean hasPhone, final boolean needPhone) {

        // Example: needPhone true with an empty number, as on the forced path, selects
        // reserve_tips, not reserve_tips_phone.
        int stringResId = needPhone && hasPhone ? R.string.reserve_tips_phone : R.string.reserve_tips;
        // The string resource is read as HTML markup and turned into a Spanned for the dialog
        // content.
        Spanned tips = Html.fromHtml(cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment.getInstance().getApplicationContext().getString(stringResId));

        new ReserveTipsDialog.Builder()
                .setTitle("预约成功")
                .setButtonText("我知道了")
                .setCheckBoxVisible(true)
                .setCheckBoxText("游戏上线后WIFI智能下载")
                .setContent(tips)
                .setChecked(false)
                .setListener(new ReserveTipsDialog.OnDialogListener() {
                    @Override
                    public void onCheckResult(boolean isChecked) {
                        // Only a checked box writes the subscribe_ flag; unchecking never removes
                        // an existing one.
                        if (isChecked) {
                            String key = SUBSCRIBE_PREFIX + gameId;
                            cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment.getInstance().getPreferences().putInt(key, gameId);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .show();
    }

    // The event_type value in webview event bundles that asks for a game to be flagged for wifi
    // download.
    public static final String WIFI_AUTO_DOWNLOAD_EVENT = "game_wifi_auto_download";

    // Reads gameId from the event_data JSON and writes the same subscribe_ preference as the
    // dialog checkbox. A missing gameId makes optInt return 0, giving the key subscribe_0.
    // Malformed event_data is logged, and nothing is written.
    private void handleWifiAutoDownloadEvent(Bundle bundle) {
        String eventType = bundle.getString("event_type");
        if (WIFI_AUTO_DOWNLOAD_EVENT.equals(eventType)) {
            String eventData = bundle.getString("event_data");
            try {
                JSONObject jsonObject = new JSONObject(eventData);
                int gameId = jsonObject.optInt("gameId");
                String key = SUBSCRIBE_PREFIX + gameId;
                cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment.getInstance().getPreferences().putInt(key, gameId);
            } catch (JSONException e) {
                cn.brivovia.library.stat.log.Logger.error(e.toString());
            }
        }
    }
}
