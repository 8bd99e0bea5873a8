/*
 * Shows one rank tag's game list with paging, using the tag and source the rank pager put in its
 * arguments. onCreate resolves the tag, onInflateView builds the list, footers and header and
 * requests page 1, and each loadPage sends pageIndex while GameListRequestCallback fills the list
 * and advances the index. Refresh resets the index to 1; load-more and both retry listeners
 * request the current index again. firstVisiblePosition is written and read by RankFragment around
 * pause and resume.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.home.rank.model.RankTagData;
import cn.brivovia.gamemanager.home.rank.request.RankGameListRequest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.FooterTextView;

public class RankGameListFragment extends BizSubFragmentWraper implements RankGameListRecyclerView.ListListener {
    private RankTagData tagData;

    /**
     * 1-based number of the next page to request; GameListRequestCallback increments it after each
     * non-empty page.
     */
    int pageIndex = 1;
    String fromSource;
    RankGameListRecyclerView listView;

    NGStateView stateView;

    /**
     * Row saved by RankFragment.onPause and scrolled back to by RestoreScrollTask.
     */
    int firstVisiblePosition = 0;
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle arguments = getBundleArguments();
        // Without arguments nothing is saved, and onCreate then finds no fragment_state to read.
        if (outState == null || arguments == null) {
            return;
        }

        outState.putParcelable("fragment_state", arguments);
        outState.setClassLoader(this.getClass().getClassLoader());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getBundleArguments();
        // Saved state is used only when no usable arguments were given, and it is then adopted as
        // bundleArguments.
        if (args == null || args.isEmpty()){
            if (savedInstanceState != null){
                args = savedInstanceState.getBundle("fragment_state");
                this.bundleArguments = args;
            }
        }
        RankTagData tag = null;
        String from = "";
        if (args != null) {
            tag = args.getParcelable("rankTag");
            from = args.getString("from", "");

        }
        // A missing tag is reported and replaced by an empty RankTagData, so tagData is non-null
        // from here on.
        if (tag == null) {
            StatTracker.getInstance().addStat("rank_tag_null", "");
            tag = new RankTagData();
        }
        tagData = tag;
        fromSource = from;
    }

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.layout_rank_sub_list);

        final String rankTag = getRankTag();

        listView = new RankGameListRecyclerView(getContext());

        ViewGroup parent = (ViewGroup) findViewById(R.id.ng_state_view);
        // The list becomes a child of the same view that is fetched below as stateView.
        parent.addView(listView);

        listView.listener = this;

        stateView = (NGStateView) findViewById(R.id.ng_state_view);
        stateView.setOnErrorToRetryClickListener(new StateRetryListener(this));
        FooterTextView footerView = new FooterTextView(getContext());
        footerView.setFooterText(R.string.drop_down_list_footer_loading_text);
        FooterTextView errorView = new FooterTextView(getContext());
        errorView.setFooterText(R.string.network_load_err_click);
        errorView.setOnClickListener(new ErrorRetryListener(this));
        View placeholderView = new View(getContext());

        listView.setRankTag(rankTag);
        listView.fromSource = fromSource;
        listView.init(true, rankTag, "");
        listView.setLoadMoreFooter(footerView, new RankLoadMoreListener(this));
        listView.errorFooter = errorView;
        listView.placeholderView = placeholderView;

        // the header with icon and description is only created once
        if (tagData != null && listView.header == null) {
            listView.header = listView.new CategoryHeader(listView.getContext(), tagData.cateList);
            listView.header.iconImageView.setImageURL(tagData.iconUrl);
            listView.header.descriptionTextView.setText(tagData.description);
        }
        // The first request goes out with pageIndex still 1, so it shows the full loading state.
        loadPage();
    }

    @Override
    protected final boolean enablePageStat() {
        return true;
    }

    @Override
    protected final void statPageView() {
        String tag = getRankTag();
        StatTracker.getInstance().addStat("pg_rank", "rank_" + tag, tag, fromSource);
    }

    final String getRankTag() {
        return (tagData != null && tagData.tag != null) ? tagData.tag : "";
    }

    final void loadPage() {
        // Only the first page switches the whole view to loading; later pages rely on the
        // load-more footer.
        if (pageIndex == 1) {
            stateView.setState(NGStateView.ContentState.LOADING, null);
        }
        // The key read now goes to the callback too, so its stats name the key this request used.
        final String key = listView.getKey();
        final String statAdId = tagData == null ? "" : tagData.statAdId;
        // Without tag data the request falls back to orderId 0 and an empty statAdId.
        int orderId = tagData == null ? 0 : tagData.orderId;
        RequestManager.getInstance().sendRequest(new RankGameListRequest(orderId, key, false, false, pageIndex, 20, true), new GameListRequestCallback(this, key, statAdId));
    }

    /**
     * 一键置顶
     *
     * @see cn.brivovia.gamemanager.home.rank.view.RankDoubleTapListener
     */
    @Override
    public final void scrollToTop() {
        // The scroll is posted as a ScrollToTopTask rather than done inline.
        TaskExecutor.post(new ScrollToTopTask(this));
    }

    @Override
    public final void onRefresh() {
        // Resetting to 1 makes the callback replace the rows with setData instead of appending
        // them.
        pageIndex = 1;
        loadPage();
    }
}
