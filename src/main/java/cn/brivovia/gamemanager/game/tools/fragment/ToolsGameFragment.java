/*
 * Screen that shows a list of games in one vertical RecyclerView, loaded in a single request.
 * setupViews wires a view-type registry, the adapter and a retry listener, shows the loading
 * state, then calls loadData. loadData asks ToolsGameModel for the list and hands the outcome to
 * ToolsGameLoadCallback, which writes into the package-visible adapter field. The adapter must
 * therefore exist before any load starts. Each helper class in this package keeps a reference back
 * to the fragment.
 */
package cn.brivovia.gamemanager.game.tools.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.brivovia.gamemanager.game.tools.model.ToolsGameModel;
import cn.brivovia.gamemanager.game.tools.viewholder.ToolsGameItemViewHolder;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.tracker.StatTracker;
import cn.brivovia.library.uilib.adapter.recyclerview.HeaderFooterAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.library.uilib.adapter.recyclerview.SubListFragment;
import cn.brivovia.library.uilib.adapter.recyclerview.paging.PagingListener;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.ViewHolderRegistry;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;

import java.util.ArrayList;

/**
 * 游戏工具列表界面
 *
 */
public class ToolsGameFragment extends SubListFragment {

    private RecyclerView recyclerView;

    @Override
    public final PagingListener createModel() {
        return new ToolsGameModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stat is recorded only when arguments exist; the "from" value, possibly null, is
        // passed as is.
        Bundle b = getBundleArguments();
        if (b != null) {
            String from = b.getString("from");
            StatTracker.getInstance().addStat("pg_gametool", from);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_tools_game;
    }

    @Override
    public final void setupViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, clearing and refilling the list on reload runs without change
        // animations.
        recyclerView.setItemAnimator(null);

        ViewHolderRegistry<IndexedItem> registry = new ViewHolderRegistry<>(
                new ToolsGameViewTypeResolver(this));
        // Only view type 0 is registered, so ToolsGameViewTypeResolver must return 0 for every
        // item or binding has no matching holder.
        registry.register(0,
                R.layout.layout_tools_game_item_vh, ToolsGameItemViewHolder.class, new ToolsGameItemClickListener(this));
        adapter = new HeaderFooterAdapter<>(getContext(),
                new ArrayList<IndexedItem>(), registry);
        recyclerView.setAdapter(adapter);
        setRetryClickListener(new ReloadClickListener(this));

        showLoading();

        loadData();
    }

    @Override
    protected final void configureToolbar(SubToolbar wrapper) {
        wrapper.setOptionEnabled(false);
        wrapper.setTitle("");
        wrapper.setListener(new ToolsGameSubFragmentCallback(this));
    }

    @Override
    protected final boolean hasToolbar() {
        return true;
    }

    @Override
    public final void scrollToTop() {
        super.scrollToTop();
        if (recyclerView != null)
            recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Assigned in setupViews and read by ToolsGameLoadCallback; it is null until setupViews has
     * run.
     */
    HeaderFooterAdapter<IndexedItem> adapter;

    /**
     * The model ignores the more flag and always fetches the full list, so a retry reloads
     * everything.
     */
    final void loadData() {
        ((ToolsGameModel) getModel()).onPageResult(true, new ToolsGameLoadCallback(this));
    }
}
