/*
 * Shows the all-threads feed, with a header of recently visited boards and a floating tip bar over
 * the list. loadData fetches the first page of threads and the recent-board list; refresh fetches
 * page 1 again and resets load-more, and loadMore asks for model.pageInfo.nextPage. Thread replies
 * go to ThemeFlowRequestListener with a source flag, 1 for the first load and 2 for refresh and
 * load-more; board replies go to HotForumRequestListener. A recently_viewed_forum notification
 * reloads the boards, and the other registered notifications are passed to the base class.
 */
package cn.brivovia.modules.forum.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.forum.helper.RecentForumVisits;
import cn.brivovia.modules.forum.model.SingleTypeThemeListModel;
import cn.brivovia.modules.forum.model.pojo.RecentlyViewedForumItem;
import cn.brivovia.modules.forum.request.FeedsRequest;
import cn.brivovia.modules.forum.request.RecentForumsRequest;
import cn.brivovia.modules.forum.view.RecentlyViewedForumView;

import java.util.List;

/**
 * 话题瀑布流－全部帖子
 */
public class ThemeFlowAllForums extends ThemeFlowBaseFragment {

    /**
     * Floating tip bar; stays null when theme_flow_ly is missing from the layout, and then showTip
     * and hideTip do nothing.
     */
    TextView tipView;
    /** The boards visited last, above the threads; hidden until some are loaded. */
    RecentlyViewedForumView recentView;

    // 显示提示文字，并在 delay 毫秒后隐藏
    void showTip(String text, int delay) {
        // The hide task is posted on contentView and runs after delay milliseconds.
        if (tipView != null) {
            tipView.setText(text);
            tipView.setVisibility(View.VISIBLE);
            contentView.postDelayed(new ThemeFlowHideTipTask(this), delay);
        }
    }

    void hideTip() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(inflater, container, savedInstanceState);
        FrameLayout externalLly = (FrameLayout) findView(R.id.theme_flow_ly);
        if (externalLly != null) {
            tipView = new TextView(getContext());
            // Full width and size_33 tall, white at 80% opacity with centered 12dp text. It is
            // added after the base views so it draws above them in the frame, and it starts
            // hidden.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.size_33));
            tipView.setLayoutParams(params);
            tipView.setBackgroundColor(getResources().getColor(R.color.white));
            tipView.setAlpha(0.8f);
            tipView.setTextColor(getResources().getColor(R.color.color_f67B29));
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            tipView.setGravity(Gravity.CENTER);
            externalLly.addView(tipView);
            tipView.setVisibility(View.GONE);
        }
        // Added as a list header even while hidden; updateForums makes it visible once boards
        // arrive.
        recentView = new RecentlyViewedForumView(getContext());
        recentView.setVisibility(View.GONE);
        listAdapter.addHeader(new HeaderViewHolder(recentView));
    }

    void loadRecentForums() {
        // The string form of the visit history is sent as the request payload.
        RequestManager.getInstance().sendRequest(new RecentForumsRequest(RecentForumVisits.getInstance().toString()),
                new HotForumRequestListener(this));
    }

    void updateForums(List<RecentlyViewedForumItem> forums) {
        // The given list becomes the adapter's items as is, without a copy.
        recentView.adapter.items = forums;
        recentView.adapter.notifyDataSetChanged();
        recentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotify(EventMessage message) {
        if ("recently_viewed_forum".equals(message.name)) {
            loadRecentForums();
        } else {
            super.onNotify(message);
        }
    }

    @Override
    protected final void createModel() {
        model = new SingleTypeThemeListModel(2);
    }

    @Override
    protected final boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected final boolean isPostEntryEnabled() {
        return false;
    }

    @Override
    protected final int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected final void initPtrFrame(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        super.initPtrFrame(frame);
        frame.setPtrHandler(new ThemeFlowAllForumsPtrHandler(this));
    }

    @Override
    public void loadData() {
        requestForums(1, 1, 7);
        loadRecentForums();
    }

    /**
     * 加载更多
     */
    @Override
    public final void loadMore() {
        // Continues from the page the model recorded as next, with source flag 2 like refresh.
        requestForums(2, model.pageInfo.nextPage, 7);

    }

    /**
     * 刷新
     */
    @Override
    public final void refresh() {
        requestForums(2, 1, 7);
        this.resetLoadMoreState();
    }

    private void requestForums(final int dataFrom, int start, int limit) {

        // The request always asks for 7 items starting at start.
        FeedsRequest request = new FeedsRequest(start, 7);
        RequestManager
                .getInstance()
                .sendRequest(request, new ThemeFlowRequestListener(this, dataFrom));
    }

    @Override
    protected final void registerNotifications() {
        // Each name here is removed again in unregisterNotifications, so the two lists must change
        // together.
        registerNotification("forum_new_reply", this);
        registerNotification("forum_posts_deleted", this);
        registerNotification("forum_reply_deleted", this);
        registerNotification("forum_digest_thread", this);
        registerNotification("forum_close_thread", this);
        registerNotification("forum_post_upvote", this);
        registerNotification("forum_visit_tid", this);
        registerNotification("recently_viewed_forum", this);
    }

    @Override
    protected final void unregisterNotifications() {
        unregisterNotification("forum_new_reply", this);
        unregisterNotification("forum_posts_deleted", this);
        unregisterNotification("forum_reply_deleted", this);
        unregisterNotification("forum_digest_thread", this);
        unregisterNotification("forum_close_thread", this);
        unregisterNotification("forum_post_upvote", this);
        unregisterNotification("forum_visit_tid", this);
        unregisterNotification("recently_viewed_forum", this);
    }
}
