/*
 * Builds a game's comment screen as one RecyclerView. The list has a header with the notice bar
 * and the hot/new sort tabs, then rank rows and a divider, then pages of comments fetched through
 * a CommentListAdapter. loadData rebuilds everything: it makes a fresh CommentListAdapter that
 * keeps the previous sort type, clears the rows, and asks for the notice, the first comment page
 * and the rank list. reloadComments trims the rows back to the rank block and fetches page one
 * again. Helper listener and callback classes call back into package-private methods such as
 * loadNextPage and showHasMore. Like and delete notifications go to the server through the current
 * dataAdapter.
 */
package cn.brivovia.modules.comment.list.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.brivovia.gamemanager.BrivoviaBizActivity;
import cn.brivovia.gamemanager.game.gamedetail.fragment.PostCommentFragment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.library.network.net.model.paging.PagingCallback;
import cn.brivovia.library.uilib.adapter.recyclerview.HeaderFooterAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.library.uilib.adapter.recyclerview.loadmore.LoadMoreView;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.SimpleItemViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.ViewHolderRegistry;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.modules.comment.list.adapter.CommentListAdapter;
import cn.brivovia.modules.comment.list.header.CommentNoticeViewHolder;
import cn.brivovia.modules.comment.list.viewholder.CommentListExpandViewHolder;
import cn.brivovia.modules.comment.pojo.CommentEntry;
import cn.brivovia.modules.comment.viewholder.CommentItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏评论列表：通知条、最热/最新 排序、评论榜单、我的评论（可展开）、分页加载全部评论；
 * 评论的赞/踩和删除（msg_comment_like / msg_comment_delete）在这里发往服务器。
 * Arguments: gameId, category, source.
 */
@RegisterNotifications({"msg_comment_like", "msg_comment_delete"})
public class CommentListFragment extends SubFragmentWrapper {

    public interface ScrollObserver {
        /** true: 列表向下滑动（dy > 0） */
        void onScroll(boolean down);
    }

    public ScrollObserver scrollObserver;
    int gameId;
    int category;
    String source;
    View contentView;
    RecyclerView recyclerView;
    // The RecyclerView's adapter; the row indices used by reloadComments and onNotify are indices
    // into its items list.
    HeaderFooterAdapter<IndexedItem> adapter;
    CommentNoticeViewHolder noticeHolder;
    // Null after every loadData. While it is null or empty, reloadComments keeps no leading rows;
    // otherwise it keeps rankList.size() + 1 rows.
    List rankList;
    // One shared divider row of type TYPE_DIVIDER, the row counted by the + 1 in reloadComments.
    final IndexedItem dividerItem = new IndexedItem<>("divider", CommentListAdapter.TYPE_DIVIDER);
    // Replaced on every loadData. It carries sortType and category, and every request,
    // notification and page load goes through the current instance.
    private CommentListAdapter dataAdapter;
    private LoadMoreView loadMoreView;

    @Override
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getBundleArguments();
        setContentLayout(R.layout.fragment_comment_list);
        contentView = layoutViews.contentView;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, removals such as a deleted comment disappear at once.
        recyclerView.setItemAnimator(null);

        // Maps an adapter index to the position stored in that IndexedItem, and that stored value
        // is what the registry uses for the row.
        ViewHolderRegistry<IndexedItem> registry = new ViewHolderRegistry<>(new ViewHolderRegistry.PositionResolver<IndexedItem>() {
            @Override
            public int resolvePosition(List<IndexedItem> items, int position) {
                return items.get(position).position;
            }
        });
        registry.register(CommentListAdapter.TYPE_COMMENT, R.layout.layout_comment_item_vh, CommentItemViewHolder.class);
        // Rank rows reuse the comment layout and holder, so they render exactly like ordinary
        // comments.
        registry.register(CommentListAdapter.TYPE_RANK, R.layout.layout_comment_item_vh, CommentItemViewHolder.class);
        // The extra ExpandStateListener reaches CommentListExpandViewHolder as its tag, which its
        // onClick casts to OnExpandListener.
        registry.register(CommentListAdapter.TYPE_EXPAND, R.layout.layout_comment_list_expand, CommentListExpandViewHolder.class,
                new ExpandStateListener(this));
        registry.register(CommentListAdapter.TYPE_TITLE, R.layout.layout_comment_list_title, SimpleItemViewHolder.class);
        registry.register(CommentListAdapter.TYPE_DIVIDER, R.layout.layout_comment_list_divider, SimpleItemViewHolder.class);
        adapter = new HeaderFooterAdapter<>(getContext(), new ArrayList<IndexedItem>(), registry);

        // Inflated against recyclerView for layout params but not attached; addHeaderView then
        // places it above all items.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_list_header, recyclerView, false);
        // TabSwitchListener receives the header's onReload and onTabSelected calls.
        noticeHolder = new CommentNoticeViewHolder(header, new TabSwitchListener(this));
        adapter.addHeaderView(header);
        // Created through createNoMore; reloadComments switches it to idle before each first-page
        // fetch, and CommentLoadMoreListener is its trigger for the next page.
        loadMoreView = LoadMoreView.createNoMore(adapter, new CommentLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CommentScrollDismissListener(this));
        recyclerView.addOnScrollListener(new CommentScrollTrackListener(this));
        setRetryClickListener(new RefreshClickListener(this));

        // Runs the first full load; a missing int argument reads as 0 and a missing source as
        // null.
        loadData(args.getInt("gameId"), args.getInt("category"), args.getString("source"));
    }

    @Override
    public Class getHostActivityClass() {
        return BrivoviaBizActivity.class;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void configureToolbar(SubToolbar toolbar) {
        toolbar.setTitle(getString(R.string.comment_list_title));
        toolbar.toolBar.setOptionText(getString(R.string.comment_list_write));
        toolbar.toolBar.setOptionTextVisible(true);
        // The option text on the toolbar starts writeComment.
        toolbar.setListener(new ToolbarListener() {
            @Override
            public void onOptionTextClick() {
                writeComment();
            }
        });
    }

    /** 写评论：发表成功后重新加载 */
    void writeComment() {
        Bundle args = new Bundle();
        args.putInt("gameId", gameId);
        // Only a result with "posted" set to true reloads the page with the stored gameId,
        // category and source; a missing key reads as false and leaves the list as it is.
        startFragmentForResult(PostCommentFragment.class, args, new IResultListener() {
            @Override
            public void onResult(Bundle result) {
                if (result.getBoolean("posted")) {
                    loadData(gameId, category, source);
                }
            }
        });
    }

    // Null until the first loadData.
    public Object getDataAdapter() {
        return dataAdapter;
    }

    /** 重新加载整页：通知条、评论榜单和评论 */
    public void loadData(int gameId, int category, String source) {
        this.gameId = gameId;
        this.category = category;
        this.source = source;
        // The first load uses SORT_HOT. Later loads reuse the old adapter's sortType, so after the
        // user picks SORT_NEW, a reload after posting still sorts by SORT_NEW.
        int sortType = dataAdapter == null ? CommentNoticeViewHolder.SORT_HOT : dataAdapter.sortType;
        dataAdapter = new CommentListAdapter(gameId);
        dataAdapter.sortType = sortType;
        dataAdapter.category = category;
        // Clearing and nulling rankList first makes the reloadComments call below keep zero rows.
        adapter.clearItems();
        rankList = null;
        // Notice, first page and rank list are requested one after another, with no wait between
        // them.
        dataAdapter.loadNotice(new CommentNoticeLoadCallback(this));
        reloadComments();
        dataAdapter.loadRank(new CommentListLoadCallback(this));
    }

    /** 从第一页重新加载评论（排序变化后） */
    public void reloadComments() {
        // 评论榜单和分隔行留在列表顶部
        int keep = rankList == null || rankList.isEmpty() ? 0 : rankList.size() + 1;
        while (adapter.items.size() > keep) {
            adapter.removeItemAt(keep);
        }
        loadMoreView.showIdle();
        // The load-more footer is reset to idle and the whole screen shows loading until page one
        // answers.
        showLoadingState();
        dataAdapter.loadFirstPage(new PagingCallback() {
            @Override
            public void onSuccess(Object data, Object extra) {
                List list = (List) data;
                // An empty first page shows the empty state and returns early, so no rows are
                // added and the footer stays idle.
                if (list.isEmpty()) {
                    showEmptyStateWithIcon(null, getString(R.string.comment_list_empty), 0, null);
                    return;
                }
                showContentState();
                adapter.addItems(list);
                // The footer then shows whether more pages exist, as the current dataAdapter
                // reports it.
                if (dataAdapter.hasNextPage()) {
                    showHasMore();
                } else {
                    showNoMore();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // RefreshClickListener, set in onInflateView, is the way out of this retry state.
                showRetryState();
            }
        });
    }

    // Called for further pages; CommentListPageCallback receives the result of the current
    // dataAdapter's next-page request.
    void loadNextPage() {
        dataAdapter.loadNextPage(new CommentListPageCallback(this));
    }

    void showHasMore() {
        setLoadMoreStatus(2);
    }

    void showNoMore() {
        setLoadMoreStatus(3);
    }

    void showLoadMoreError() {
        setLoadMoreStatus(4);
    }

    // Writes the raw status code into the load-more view and redraws it; the three show methods
    // above pass 2, 3 and 4.
    private void setLoadMoreStatus(int status) {
        loadMoreView.status = status;
        loadMoreView.refreshContent();
    }

    /** 评论的赞/踩、删除：发往服务器，删除成功后移除该行 */
    @Override
    public void onNotify(EventMessage message) {
        // A message without "comment_id" reads as 0.
        final int commentId = message.bundle.getInt("comment_id");
        if ("msg_comment_like".equals(message.name)) {
            // status and opt_type go to the server unchanged. Only failure is handled here, with a
            // toast, because ToastCallback.onSuccess does nothing.
            dataAdapter.setAttitude(commentId, message.bundle.getInt("status"), message.bundle.getInt("opt_type"), new ToastCallback(R.string.comment_action_failed));
        } else if ("msg_comment_delete".equals(message.name)) {
            dataAdapter.delete(commentId, new ToastCallback(R.string.comment_delete_failed) {
                @Override
                public void onSuccess(Object data, Object extra) {
                    // 我的评论 和 全部评论 中都可能有这一条
                    for (int i = adapter.items.size() - 1; i >= 0; i--) {
                        Object item = adapter.items.get(i).item;
                        // The instanceof check skips title, divider and expand rows.
                        if (item instanceof CommentEntry && ((CommentEntry) item).commentId == commentId) {
                            adapter.removeItemAt(i);
                        }
                    }
                }
            });
        }
    }

    /** 请求失败时提示 */
    private class ToastCallback implements PagingCallback {
        /**
         * String resource id shown on failure.
         */
        private final int failText;

        ToastCallback(int failText) {
            this.failText = failText;
        }

        @Override
        public void onSuccess(Object data, Object extra) {
        }

        @Override
        public void onFailure(int errorCode, String message) {
            // The toast is skipped when no context is available, for example once the fragment is
            // no longer attached.
            if (getContext() != null) {
                Toast.makeText(getContext(), failText, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
