/*
 * Shows the user's treasure box: U-point balance, coupon count, gifts, prizes and an optional
 * account redeem entry. Each entry's tap goes to onClick, which wraps a TreasureAction in
 * runWithLogin, so the action runs at once when the user is logged in, or after a successful
 * login. Balance and coupon labels come from the account session and are refreshed on inflate and
 * whenever user info finishes loading. onResume requests the ransom order count for CountCallback.
 * The prize request reports back through onRequestFinished or onRequestError, and both close the
 * loading dialog.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.home.index.model.SDKPlayerRecycleModel;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserCenterInfo;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserUPointInfo;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder.CountRequest;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder.CountResponse;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.service.sdkplayerrecycle.recycle.RansomOrderServiceHolder;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.dynamicconfig.DynamicConfig;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.gamemanager.yz.biz.base.ui.LoadingDialog;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.library.util.ToastUtil;
import cn.brivovia.modules.account.AccountSession;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;

public class MyTreasureFragment extends BizSubFragmentWraper implements View.OnClickListener, EventListener, RequestManager.ResultCallback {

    private View uPointContainer;
    private TextView uPointView;
    private View couponContainer;
    private TextView couponView;
    /**
     * Package-visible so PrizeAction can show it. It is created in onInflateView, so prize taps
     * rely on inflation having run.
     */
    LoadingDialog loadingDialog;
    /**
     * Set from the arguments in onCreate and cleared the first time onResume acts on it.
     */
    private boolean autoClickCoupon;
    private View accountRedeemLayout;
    /**
     * Package-visible so CountCallback can write the redeem count into it.
     */
    TextView accountRedeemText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "auto_click_coupon" key reads as false, so the coupon page opens automatically
        // only when a caller asks for it.
        autoClickCoupon = getBundleArguments().getBoolean("auto_click_coupon");
    }

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.layout_my_treasure);
        loadingDialog = SizeFormatter.createLoadingDialog(getActivity(), appContext.getResources().getString(R.string.wait_check_post));

        uPointView = (TextView) findViewById(R.id.user_u_point);
        couponView = (TextView) findViewById(R.id.user_coupon);
        uPointContainer = findViewById(R.id.user_u_point_container);
        couponContainer = findViewById(R.id.user_coupon_container);
        accountRedeemLayout = findViewById(R.id.llyt_account_redeem);
        accountRedeemText = (TextView) findViewById(R.id.tv_account_redeem);
        // The redeem entry is shown and clickable only when the config switch equals 1. Any other
        // value hides it and attaches no listener, so its onClick case cannot fire.
        if (DynamicConfig.getInstance().getInt("account_value_switch") == 1) {
            accountRedeemLayout.setVisibility(View.VISIBLE);
            accountRedeemLayout.setOnClickListener(this);
        } else {
            accountRedeemLayout.setVisibility(View.GONE);
        }
        uPointContainer.setOnClickListener(this);
        couponContainer.setOnClickListener(this);

        findViewById(R.id.user_info_gift).setOnClickListener(this);
        findViewById(R.id.user_info_collect).setOnClickListener(this);

        // Subscribes to the user info completion event so the labels redraw once the session
        // finishes loading; onNotify handles it.
        registerNotification("base_biz_get_user_info_complete", this);

        refreshUserInfo();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected final void configureToolbar(SubToolbar toolBar) {
        toolBar.setTitle(appContext.getResources().getString(R.string.treasure_box));
    }

    /**
     * User center info is read only when the session reports its user info as ready. Without it,
     * both labels are cleared.
     */
    private void refreshUserInfo() {
        UserCenterInfo userCenterInfo = null;
        AccountSession session = AccountSession.getInstance();
        if (session.isUserInfoReady()) {
            userCenterInfo = session.getUserCenterInfo();
        }

        if (userCenterInfo != null) {
            UserUPointInfo uPointInfo = userCenterInfo.userUPointInfo;
            if (uPointInfo != null) {
                // An empty or "0" U-point value shows an empty label, for example "0" shows "" and
                // "120" shows "120". A null uPointInfo leaves the label's previous text.
                uPointView.setText(!TextUtils.isEmpty(uPointInfo.uPoint) && !uPointInfo.uPoint.equals("0") ? uPointInfo.uPoint : "");
            }

            // Coupon label rules: count 0 shows nothing, and a positive count shows the number (3
            // shows "3"). Null coupon info or a negative count shows the look-coupon prompt
            // instead.
            couponView.setText(
                    (null != userCenterInfo.userCouponInfo && userCenterInfo.userCouponInfo.count >= 0) ?
                            userCenterInfo.userCouponInfo.count == 0 ? "" : String.valueOf(userCenterInfo.userCouponInfo.count) :
                            appContext.getString(R.string.user_center_look_coupon)
            );
        } else {
            couponView.setText(null);
            uPointView.setText(null);
        }
    }

    @Override
    public void onNotify(EventMessage msg) {
        // Only the user info completion event triggers a refresh; every message still goes on to
        // the parent handler afterwards.
        if (msg.name.equals("base_biz_get_user_info_complete")) {
            refreshUserInfo();
        }
        super.onNotify(msg);
    }

    @Override
    public void onClick(View v) {
        // Each entry passes its own action and stat names to runWithLogin; taps on other view ids
        // are ignored.
        switch (v.getId()) {
            case R.id.user_u_point_container:
                runWithLogin(new RechargeAction(this), true, "btn_paycenter", "grzx_all");
                break;
            case R.id.user_coupon_container:
                runWithLogin(new CouponAction(this), true, "btn_myvouchers", "grzx_all");
                break;
            case R.id.user_info_gift:
                runWithLogin(new GiftAction(this), true, "btn_mygifts", "grzx_all");
                break;
            case R.id.user_info_collect:
                runWithLogin(new PrizeAction(this), true, "btn_myprize", "grzx_all");
                break;
            case R.id.llyt_account_redeem:
                runWithLogin(new AccountRedeemAction(this), true, "btn_account_redeem", "grzx_all");
                break;
        }
    }

    @Override
    public void onRequestFinished(final Request request, final Bundle resultData) {
        // Type 50061 is the prize page info request sent by PrizeAction; other request types are
        // ignored here.
        switch (request.getRequestType()) {
            // prize page info request
            case 50061:
                SizeFormatter.dismissDialog(loadingDialog);
                // A null result only closes the dialog. Otherwise the returned url opens in a
                // single web page fragment and a stat event is recorded.
                if (resultData != null) {
                    String url = resultData.getString("url");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    environment.startFragment(SingleWebPageFragment.class.getName(), bundle);
                    StatTracker.getInstance().addStat("btn_myprize", "grzx_all");
                }
                break;
        }
    }

    @Override
    public void onRequestError(final Request request, final Bundle resultData, int errorCode, int state, String errorMsg) {
        // A failed prize request closes the dialog PrizeAction showed and shows an error toast.
        switch (request.getRequestType()) {
            // prize page info request
            case 50061:
                SizeFormatter.dismissDialog(loadingDialog);
                ToastUtil.show(appContext.getString(R.string.txt_get_prize_info_fail), ToastUtil.ToastType.ERROR);
                break;
        }
    }

    /**
     * When logged in, the action runs immediately and the button stat gets "y". Otherwise a
     * float-view login is requested with a result callback, and the stat gets "n".
     */
    private void runWithLogin(final TreasureAction action, final boolean forceLogin, final String btnStatName, final String pageStatName) {
        boolean isLogin = AccountSession.getInstance().isLogin();

        if (isLogin) {
            action.execute();
            StatTracker.getInstance().addStat(btnStatName, pageStatName, "y");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("login_from", 1);
            bundle.putString("title", appContext.getString(R.string.login));
            bundle.putString("content", "");
            bundle.putString("type", "floatview");
            StatInfo statInfo = new StatInfo();
            statInfo.a1 = "wdyx_dltc";
            bundle.putParcelable("stat_info", statInfo);
            bundle.putInt("login_callback_style", 1);// 1：使用回调
            // The listener reruns the same action only if the result bundle's "result" is true. A
            // false or absent value, meaning login did not succeed, does nothing.
            EventCenter.getInstance().getEnvironment().sendMessageForResult("msg_account_login", bundle, new IResultListener() {

                @Override
                public void onResult(Bundle bundle) {
                    boolean result = bundle.getBoolean("result");
                    if (result) {
                        // 登录成功
                        action.execute();
                    }
                }
            });
            // This stat is recorded as soon as login is requested, before its outcome is known.
            StatTracker.getInstance().addStat(btnStatName, pageStatName, "n");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the click, so only the first resume opens the coupon entry.
        // The click still goes through onClick and the login check.
        if (autoClickCoupon) {
            autoClickCoupon = false;
            couponContainer.performClick();
        }
        // The ransom order count is fetched on every resume while the switch is 1 and the user is
        // logged in. The model's callback wrapper delivers the result to CountCallback on the UI
        // thread.
        if (DynamicConfig.getInstance().getInt("account_value_switch") == 1) {
            if (AccountSession.getInstance().isLogin()) {
                String st = AccountSession.getInstance().getServiceTicket();
                SDKPlayerRecycleModel model = new SDKPlayerRecycleModel();
                CountCallback callback = new CountCallback(this);
                RansomOrderServiceHolder service = RansomOrderServiceHolder.INSTANCE;
                CountRequest request = new CountRequest();
                request.data.st = st;
                request.data.ransomStatus = 0;
                request.data.source = 1;
                ((NGCall<CountResponse>) service.ransomOrderService.count(request)).asynExecCallbackOnUI(new SDKPlayerRecycleModel.RansomOrderCountCallback(model, callback));
            }
        }
    }

    /**
     * One treasure entry's work, run by runWithLogin either at once or after login.
     * Implementations keep the fragment so they can reach its views, environment or dialog.
     */
    interface TreasureAction {
        void execute();
    }
}
