/*
 * Shows the user's trial-played games as a paged list. setupViews builds the RecyclerView, the
 * divider, the view holder registry and the adapter. It then installs the load-more footer and
 * retry listener, shows loading and requests the first page. The model's first-page result goes to
 * FirstPageLoadCallback, load-more requests from LoadMoreListener go to NextPageLoadCallback, and
 * both callbacks fill the adapter field defined here.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.MyTryPlayModel;
import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.viewholder.MyTryPlayGameItemViewHolder;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.recyclerview.HeaderFooterAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.library.uilib.adapter.recyclerview.SubListFragment;
import cn.brivovia.library.uilib.adapter.recyclerview.loadmore.LoadMoreView;
import cn.brivovia.library.uilib.adapter.recyclerview.paging.PagingListener;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.ViewHolderRegistry;
import cn.brivovia.library.uilib.generic.divider.DividerDrawable;
import cn.brivovia.library.uilib.generic.divider.ListDividerDecoration;
import cn.brivovia.library.util.SizeFormatter;

import java.util.ArrayList;

public class MyTryPlayGameFragment extends SubListFragment {
    /**
     * Package-private because the callbacks in this package clear it and add items to it directly.
     */
    HeaderFooterAdapter<IndexedItem> adapter;
    private RecyclerView recyclerView;

    /**
     * Creates the model that getModel later returns. The callbacks cast it to MyTryPlayModel.
     */
    @Override
    public final PagingListener createModel() {
        return new MyTryPlayModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my_try_play_game;
    }

    @Override
    public final void setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Removing the animator stops items from animating as whole pages are cleared and added.
        recyclerView.setItemAnimator(null);
        DividerDrawable decoration = new DividerDrawable(
                getContext().getResources().getColor(R.color.color_ffebebeb),
                SizeFormatter.getScreenWidth(getContext()), 1);
        // Limits the divider to a one-pixel line the width of the screen.
        decoration.setBounds(0, 0, SizeFormatter.getScreenWidth(getContext()), 1);
        recyclerView.addItemDecoration(new ListDividerDecoration(decoration, true, false));

        // The resolver takes each item's own position field as the key into this registry.
        ViewHolderRegistry viewHolderRegistry = new ViewHolderRegistry<>(new MyTryPlayItemTypeResolver(this));
        // Only key 0 gets a holder, so every list item is expected to carry 0.
        viewHolderRegistry.register(0, R.layout.layout_my_try_play_game_item, MyTryPlayGameItemViewHolder.class, new GameItemClickListener(this));
        adapter = new HeaderFooterAdapter<>(getContext(), new ArrayList<IndexedItem>(), viewHolderRegistry);
        recyclerView.setAdapter(adapter);
        // Must run after the adapter exists, because the footer attaches to it.
        loadMoreView = LoadMoreView.createLoading(adapter, new LoadMoreListener(this));
        setRetryClickListener(new RetryClickListener(this));
        showLoading();
        // Shows the loading state first, and the first-page callback replaces it with content, the
        // empty view or an error.
        loadData();
    }

    @Override
    public final void scrollToTop() {
        super.scrollToTop();
        // Null until setupViews has run.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Also called by RetryClickListener. Passing true asks the model for the first page again.
     */
    final void loadData() {
        ((MyTryPlayModel) getModel()).onPageResult(true, new FirstPageLoadCallback(this));
    }

}
