package cn.brivovia.gamemanager.home.index.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.index.model.SDKPlayerRecycleModel;
import cn.brivovia.gamemanager.home.index.model.request.WindowAdOperation;
import cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle.ListResponse;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.ui.BaseFragment;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.modules.account.AccountManager2;

import java.util.List;

/**
 * The "Me" tab: the account's login state, the window ad and the account trade-in offer.
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener, AccountManager2.LoginCallback {

    /** Runs once a login the page asked for has succeeded. */
    public interface LoginCallback {
        void onLogin();
    }

    /** Hears that the logged-in account changed. */
    public interface AccountChangeListener {
        void onAccountChanged();
    }

    NGStateView stateView;
    TextView nameView;
    Button loginButton;
    NGImageView adImageView;
    View recycleLayout;
    TextView recycleGameView;
    TextView recycledView;
    Button recycleButton;
    TextView recycleMoreView;
    /** Runs once the login the page asked for has succeeded. */
    private LoginCallback pendingLogin;
    AccountChangeListener accountChangeListener = new UserCenterAccountCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_center, container, false);
        stateView = (NGStateView) view.findViewById(R.id.user_center_state_view);
        nameView = (TextView) view.findViewById(R.id.user_center_name);
        loginButton = (Button) view.findViewById(R.id.user_center_login);
        adImageView = (NGImageView) view.findViewById(R.id.user_center_window_ad);
        recycleLayout = view.findViewById(R.id.user_center_recycle);
        recycleGameView = (TextView) view.findViewById(R.id.user_center_recycle_game);
        recycledView = (TextView) view.findViewById(R.id.user_center_recycled);
        recycleButton = (Button) view.findViewById(R.id.user_center_recycle_button);
        recycleMoreView = (TextView) view.findViewById(R.id.user_center_recycle_more);
        loginButton.setOnClickListener(this);
        stateView.setOnErrorToRetryClickListener(new UserCenterRetryClickListener(this));
        registerNotification("base_biz_account_status_change", this);
        setViewState(NGStateView.ContentState.LOADING);
        loadData();
        return view;
    }

    public void setViewState(NGStateView.ContentState state) {
        stateView.setState(state);
    }

    /** Shows the login state and asks for the window ad and the trade-in offer. */
    void loadData() {
        updateLoginViews();
        Request request = new Request(WindowAdOperation.REQUEST_TYPE);
        request.setRequestPath("/api/ad.adm.listWindowAdm");
        RequestManager.getInstance().sendRequest(request, new WindowAdRequestListener(this));
        refreshRecycleInfo();
    }

    void refreshRecycleInfo() {
        new SDKPlayerRecycleModel().getRecycleList(new RecycleListCallback(this));
    }

    /** Runs the callback now for a logged-in user, else after the login it asks for succeeds. */
    void runAfterLogin(LoginCallback callback) {
        if (AccountManager2.getInstance().isLogin()) {
            callback.onLogin();
        } else {
            pendingLogin = callback;
            AccountManager2.getInstance().login(this);
        }
    }

    /** Shows the first trade-in offer: its game and amount, its button and the link to all offers. */
    private void showRecycleItem(String moreUrl, ListResponse.ResponseDataList item) {
        recycleGameView.setText(getString(R.string.home_recycle_offer, item.gameName, item.recycleAmt));
        recycleButton.setOnClickListener(new RecycleClickListener(this, item));
        recycleMoreView.setOnClickListener(new RecycleMoreClickListener(this, moreUrl, item));
    }

    /** Shows the latest note of an account already traded in, if there is one. */
    private void showRecycledList(List<ListResponse.ResponseDataRecycledlist> recycled) {
        boolean any = recycled != null && !recycled.isEmpty();
        recycledView.setText(any ? recycled.get(0).msg : null);
        recycledView.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    static void access$3900(UserCenterFragment fragment, String moreUrl, ListResponse.ResponseDataList item) {
        fragment.showRecycleItem(moreUrl, item);
    }

    static void access$4700(UserCenterFragment fragment, List<ListResponse.ResponseDataRecycledlist> recycled) {
        fragment.showRecycledList(recycled);
    }

    public void reloadUserInfo() {
        if (stateView != null) {
            loadData();
        }
    }

    public void updateLoginViews() {
        boolean login = AccountManager2.getInstance().isLogin();
        nameView.setText(login ? getString(R.string.home_user_center_logged_in, AccountManager2.getUcid())
                : getString(R.string.home_user_center_guest));
        loginButton.setVisibility(login ? View.GONE : View.VISIBLE);
    }

    /** The window-ad answer (or its error) has come: the page shows. */
    void onWindowAdLoaded() {
        if (stateView.getState() != NGStateView.ContentState.CONTENT) {
            setViewState(NGStateView.ContentState.CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        AccountManager2.getInstance().login(this);
    }

    @Override
    public void onLoginSuccess(int code) {
        updateLoginViews();
        if (pendingLogin != null) {
            LoginCallback callback = pendingLogin;
            pendingLogin = null;
            callback.onLogin();
        }
    }

    @Override
    public void onLoginFailed() {
        pendingLogin = null;
    }

    @Override
    public void onNotify(EventMessage message) {
        if ("base_biz_account_status_change".equals(message.name)) {
            accountChangeListener.onAccountChanged();
        } else {
            super.onNotify(message);
        }
    }
}
