/*
 * Wraps a LoadMoreAdapter of HorizontalGameItemView rows in a vertical RecyclerView. Callers set
 * the tag and key with init, install a load-more footer, and then feed pages through setData and
 * appendData. The list keeps the tag, key and ad stat id, which the rows' download listeners read
 * when tapped. A CategoryHeader adds itself to the adapter in its constructor, so building one is
 * enough to show it.
 */
package cn.brivovia.gamemanager.home.rank.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.BaseViewHolder;
import cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter;
import com.ngimageloader.export.NGImageView;

import java.util.List;

/**
 * The games of one rank list, in rank order, under a header with the list's icon, description and
 * categories; pages are appended as they load.
 */
public class RankGameListRecyclerView extends RecyclerView {

    /** The page that holds the list. */
    public interface ListListener {
        void scrollToTop();

        void onRefresh();
    }

    public ListListener listener;
    public String fromSource;
    /**
     * This view and placeholderView reach the adapter only on the next setData, so they must be
     * set before the first page arrives.
     */
    public View errorFooter;
    public View placeholderView;
    public CategoryHeader header;
    /**
     * These start empty rather than null until init or setRankTag, so before then the rows' stat
     * source is just "rank_".
     */
    String rankTag = "";
    String key = "";
    String statAdId = "";
    final GameAdapter adapter;

    public RankGameListRecyclerView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new GameAdapter(context);
        setAdapter(adapter);
    }

    /**
     * Changes only the tag; unlike init, it leaves the key and the loaded rows alone.
     */
    public void setRankTag(String rankTag) {
        this.rankTag = rankTag;
    }

    public void init(boolean resetData, String rankTag, String key) {
        this.rankTag = rankTag;
        this.key = key;
        // Only a reset clears the loaded rows; without one, a new tag and key keep the old rows
        // until the next setData.
        if (resetData) {
            adapter.clear();
        }
    }

    public String getKey() {
        return key;
    }

    public void setLoadMoreFooter(View footer, LoadMoreAdapter.LoadMoreListener loadMoreListener) {
        adapter.setLoadMoreView(footer, loadMoreListener);
    }

    public void setData(List<DownLoadItemDataWrapper> games, String statAdId) {
        this.statAdId = statAdId;
        // The footers are applied before the data on every setData; appendData skips this step.
        applyFooters();
        adapter.setData(games);
    }

    public void appendData(List<DownLoadItemDataWrapper> games, String statAdId) {
        this.statAdId = statAdId;
        // statAdId is replaced on every page, so all rows, including earlier ones, report the
        // latest page's ad id.
        adapter.addAll(games);
    }

    public void showNoMoreData() {
        adapter.showNoMore();
    }

    public void showLoadMoreError() {
        adapter.showLoadMoreError();
    }

    private void applyFooters() {
        if (errorFooter != null) {
            adapter.setErrorView(errorFooter);
        }
        if (placeholderView != null) {
            adapter.setNoMoreView(placeholderView);
        }
    }

    /** The list's header: icon, description and the categories it ranks. */
    public final class CategoryHeader implements LoadMoreAdapter.ItemView {
        public final NGImageView iconImageView;
        public final TextView descriptionTextView;
        final TextView categoriesTextView;
        final LinearLayout view;

        public CategoryHeader(Context context, List<String> cateList) {
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.VERTICAL);
            iconImageView = new NGImageView(context);
            descriptionTextView = new TextView(context);
            categoriesTextView = new TextView(context);
            // A list of "RPG" and "Action" shows "RPG · Action", and a null list shows nothing.
            categoriesTextView.setText(cateList == null ? "" : TextUtils.join(" · ", cateList));
            view.addView(iconImageView);
            view.addView(descriptionTextView);
            view.addView(categoriesTextView);
            // Registers with the enclosing list's adapter while it is being built, so the header
            // needs no other call to appear.
            adapter.addHeader(this);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Always returns the one view built in the constructor, so onBindView has nothing to
            // refresh.
            return view;
        }

        @Override
        public void onBindView(View view) {
        }
    }

    final class GameAdapter extends LoadMoreAdapter<DownLoadItemDataWrapper> {
        GameAdapter(Context context) {
            // No initial list is passed; rows arrive through setData and appendData.
            super(context, null);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new GameViewHolder(new HorizontalGameItemView(parent.getContext()));
        }
    }

    final class GameViewHolder extends BaseViewHolder<DownLoadItemDataWrapper> {
        final HorizontalGameItemView gameView;
        DownLoadItemDataWrapper gameData;

        GameViewHolder(HorizontalGameItemView gameView) {
            super(gameView);
            this.gameView = gameView;
            // The listener is set once here and reads gameData when tapped, so it stays correct
            // across rebinds.
            gameView.downloadButton.setOnClickListener(new GameDownloadClickListener(RankGameListRecyclerView.this, this));
        }

        @Override
        public void bindData(DownLoadItemDataWrapper data) {
            super.bindData(data);
            // Kept for GameDownloadClickListener, which reads it on each tap.
            gameData = data;
            gameView.bindData(data, false, getAdapterPosition());
        }
    }
}
