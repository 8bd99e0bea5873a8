/*
 * Shows the signed-in user's paid games in a pull-to-refresh list. When the user is logged in,
 * onInflateView sends a PaidGameListRequest with the fragment as the callback. A non-empty result
 * is wrapped into download items and handed to a DownloadStatusTask on an IO thread, while an
 * empty result or an error switches the state view and ends the refresh. Logged-out users see a
 * login prompt instead. Account and payment notifications, registered in onAttach and dropped in
 * onDetach, trigger a reload or the prompt again.
 */
package cn.brivovia.gamemanager.game.mygame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.download.DownloadStatusTask;
import cn.brivovia.gamemanager.download.request.PaidGameListRequest;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.mygame.model.GameListAdapter;
import cn.brivovia.gamemanager.home.main.home.view.CommonRecyclerView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.dynamicconfig.DynamicConfig;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;
import cn.brivovia.library.util.DensityUtil;
import cn.brivovia.library.util.StringUtil;
import cn.brivovia.modules.account.AccountSession;
import cn.elravo.svg.SvgFactory;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyBoughtGameFragment extends SubFragmentWrapper implements RequestManager.ResultCallback {
    CommonRecyclerView recyclerView;
    GameListAdapter adapter;
    private List<DownLoadItemDataWrapper> games = new ArrayList();
    boolean loaded = false;
    /**
     * Set by setPtrHandler during inflation; the request callbacks call refreshComplete on it, so
     * they depend on the view having been inflated first.
     */
    PtrFrameLayout refreshLayout;

    public MyBoughtGameFragment() {
        super();
    }

    // Adds the order entry header when the configured order url is an http(s) address
    static void addOrderHeader(MyBoughtGameFragment fragment) {
        // This reads fragment.adapter, so it must run after onInflateView has created it;
        // startsWith("http") accepts both http and https URLs.
        String orderUrl = DynamicConfig.getInstance().getString("my_order_url");
        if (!StringUtil.isEmpty(orderUrl) && orderUrl.startsWith("http")) {
            // fragment.new is required because AccountBookHeaderView is an inner class bound to
            // that fragment instance.
            fragment.adapter.addHeader((LoadMoreAdapter.ItemView) fragment.new AccountBookHeaderView(fragment.getContext(),
                    orderUrl));
        }
    }

    @Override
    public final Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setContentLayout(R.layout.my_games_bought_games_tab_page);
        this.recyclerView = (CommonRecyclerView) this.findViewById(R.id.rv_recycle_view);
        setPtrHandler((PtrFrameLayout) this.findViewById(R.id.ptr_layout));
        this.adapter = new GameListAdapter(this.getContext(), this.games);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        mStateView.setOnErrorToRetryClickListener(new BoughtGameRetryListener(this));
        mStateView.getEmptyStateView().setOnButtonClickListener(new BoughtGameEmptyListener(this));
        mStateView.getEmptyStateView().setType(NGStateView.EmptyViewType.TYPE_WITH_BUTTON_SUB);
        // Only logged-in users trigger a network load; the loading state stays until
        // onRequestFinished or onRequestError replaces it.
        if(AccountSession.getInstance().isLogin()) {
            mStateView.showLoadingState();
            this.loadPaidGames();
        }
        else {
            this.showLoginPrompt();
        }
    }

    final void setPtrHandler(PtrFrameLayout ptrLayout) {
        refreshLayout = ptrLayout;
        ptrLayout.setPtrHandler(new BoughtGamePtrHandler(this));
    }

    public final void loadPaidGames() {
        // Results arrive through this fragment's ResultCallback methods; the state view is not
        // touched here, so refresh and notification reloads keep whatever state is already
        // showing.
        RequestManager.getInstance().sendRequest(new PaidGameListRequest(), this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle bundle) {
        // Each element is cast to Game below, so the list under "paid_game_list" must hold Game
        // parcelables.
        ArrayList paidGames = bundle.getParcelableArrayList("paid_game_list");
        // A null list and an empty list both count as having no purchases.
        if(paidGames == null || paidGames.size() == 0) {
            mStateView.showEmptyState();
            refreshLayout.refreshComplete();
        }
        else {
            // Each Game becomes one DownLoadItemDataWrapper in the same order, so three games
            // yield three wrappers.
            ArrayList wrappers = new ArrayList();
            Iterator iterator = paidGames.iterator();
            while(iterator.hasNext()) {
                wrappers.add(DownLoadItemDataWrapper.wrapper(((Game)iterator.next())));
            }

            BoughtGameDownloadCallback callback = new BoughtGameDownloadCallback(this, wrappers);
            // The download status lookup runs on an IO thread with BoughtGameDownloadCallback as
            // its callback; this branch does not end the refresh itself.
            TaskExecutor.execute(new DownloadStatusTask(ThreadType.IO, wrappers, callback));
        }
    }

    @Override
    public void onRequestError(Request request, Bundle bundle, int errorType, int errorCode, String message) {
        // Any failure, whatever its type or code, shows the error state, whose retry listener was
        // set during inflation.
        mStateView.showErrorState();
        refreshLayout.refreshComplete();
    }

    @Override
    public void onNotify(EventMessage message) {
        // Reacts only to the three names registered in onAttach; a null message or an empty name
        // is ignored.
        if(message != null && !TextUtils.isEmpty(message.name) && ("base_biz_account_status_change".equals(message.name) || ("payment_pay_success".equals(message.name)) || ("payment_bind_device_success".equals(message.name)))) {
            // Login is checked again because an account status change may be a logout.
            if(AccountSession.getInstance().isLogin()) {
                this.loadPaidGames();
            }
            else {
                this.showLoginPrompt();
            }
        }
    }

    private void showLoginPrompt() {
        String loginText = this.getResources().getString(R.string.login);
        mStateView.showLoginState(this.getResources().getString(R.string.text_login_tips), loginText, SvgFactory.getDrawable(R.raw.ng_blankpage_login_img), new BoughtGameLoginClickListener(this, loginText));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the same three names that onAttach registered, so a detached fragment stops
        // receiving them.
        environment.unregisterNotification("base_biz_account_status_change", this);
        environment.unregisterNotification("payment_pay_success", this);
        environment.unregisterNotification("payment_bind_device_success", this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.registerNotification("base_biz_account_status_change", this);
        this.registerNotification("payment_pay_success", this);
        this.registerNotification("payment_bind_device_success", this);
    }

    /**
     * Non-static inner class that is itself the header row: a horizontal strip 33dp high holding
     * one centred text link and the order url.
     */
    final class AccountBookHeaderView extends LinearLayout implements LoadMoreAdapter.ItemView {
        String url;

        public AccountBookHeaderView(Context context, String orderUrl) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);
            setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dpToPx(getContext(), 33.0F)));
            setBackgroundColor(getContext().getResources().getColor(R.color.color_fff9e5));
            TextView textView = new TextView(getContext());
            textView.setText(R.string.my_account_book);
            textView.setTextColor(getContext().getResources().getColor(R.color.color_f67b29));
            // getDimensionPixelSize already returns pixels, so the size is applied with
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimensionPixelSize(R.dimen.size_12));
            textView.setGravity(Gravity.CENTER);
            // The listener gets this header view, whose url field is assigned at the end of the
            // constructor, before any click can happen.
            textView.setOnClickListener(new BoughtGameActionClickListener(this));
            addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            this.url = orderUrl;
        }

        @Override
        public final View onCreateView(ViewGroup parent) {
            return this;
        }

        @Override
        public final void onBindView(View view) {
        }
    }
}
