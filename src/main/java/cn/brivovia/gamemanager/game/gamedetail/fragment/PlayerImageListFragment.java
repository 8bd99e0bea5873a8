/*
 * Lists a game's pictures in a two-column grid and pages more in from the server. createEntry runs
 * on the detail tab: it splits the detail's images into a player-picture count and screenshots,
 * and returns a text view whose tap opens this fragment with them. onCreateView turns the
 * screenshots into type-1 rows, wires the state view, load-more footers and grid, then loads the
 * first page. The request callback and listener classes receive this fragment and work through its
 * fields and static helpers. hasContent, shared among them, decides whether a full-page state may
 * cover the grid.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.game.gamedetail.adapter.PlayerImageListAdapter;
import cn.brivovia.gamemanager.game.gamedetail.model.GameDetailInfo;
import cn.brivovia.gamemanager.game.gamedetail.model.GameImage;
import cn.brivovia.gamemanager.game.gamedetail.model.GamePlayerImgInfo;
import cn.brivovia.gamemanager.game.gamedetail.request.PlayerImageListRequest;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.uilib.adapter.ngstateview.NGStateView;
import cn.brivovia.library.uilib.adapter.recyclerview.FooterTextView;
import cn.brivovia.library.uilib.adapter.toolbar.SubToolBar;
import cn.brivovia.library.uilib.model.pojo.PageInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A game's pictures in a grid of two: its own screenshots (arguments "bundle_vendor_list") and
 * then its players' pictures, a page at a time from the server. A tap opens the picture's gallery;
 * with no pictures at all the page offers the game's forum (argument "fid") to share some.
 */
public class PlayerImageListFragment extends BrivoviaBizFragment {

    int gameId;
    /**
     * True only for a positive fid. getInt returns 0 for a missing argument, so no fid means no
     * forum.
     */
    boolean hasForum;
    /**
     * The page requested by the first load, FIRST_PAGE.
     */
    int nextPage = PageInfo.FIRST_PAGE;
    /**
     * The paging info that isLastPage is asked about.
     */
    PageInfo pageInfo;
    /** Whether the grid shows pictures, so a failed page keeps them. */
    boolean hasContent;
    PlayerImageListAdapter adapter;
    SubToolBar toolbar;
    /**
     * Head the grid ahead of any player pictures and are searched by indexOfVendorImage.
     */
    ArrayList<GameImage> vendorImgList = new ArrayList<>();
    ArrayList<GamePlayerImgInfo> playerImgList = new ArrayList<>();

    /** Index of the screenshot with the url in vendorImgList, 0 when none has it. */
    static int indexOfVendorImage(PlayerImageListFragment fragment, String url) {
        for (int i = 0; i < fragment.vendorImgList.size(); i++) {
            if (TextUtils.equals(fragment.vendorImgList.get(i).imgUrl, url)) {
                return i;
            }
        }
        return 0;
    }

    /** Loads the page of player pictures; a refresh of an empty grid shows the loading state. */
    static void loadPage(PlayerImageListFragment fragment, boolean refresh, int page) {
        // Loading more pages, or refreshing while pictures are shown, keeps the grid visible. Only
        // a refresh of an empty grid covers it with the loading state.
        if (refresh && !fragment.hasContent) {
            fragment.setViewState(NGStateView.ContentState.LOADING);
        }
        new PlayerImageListRequest(fragment.gameId, page).request(new ImageListRequestCallback(fragment, refresh));
    }

    /** Whether the page was the last one. */
    static boolean isLastPage(PlayerImageListFragment fragment, PageInfo pageInfo) {
        return PageInfo.isLastPage(pageInfo);
    }

    /**
     * The detail tab's entry to this page: the players' picture count; a tap opens the page with
     * the game's screenshots. Null when the game has no pictures.
     */
    public static View createEntry(Context context, GameDetailInfo info, int gameId, int fid) {
        // Final because the click listener captures it; every tap starts the fragment with this
        // same Bundle.
        final Bundle args = new Bundle();
        ArrayList<GameImage> screenshots = new ArrayList<>();
        int playerCount = 0;
        // Entries with playerImgCounts > 0 carry the player-picture total, and when several do,
        // the last one wins. Other entries count as screenshots only when feedId is 0. Example:
        // [{count 12}, {feedId 0}, {feedId 5}] gives playerCount 12 and one screenshot.
        for (GameImage image : info.gameImageList) {
            if (image.playerImgCounts > 0) {
                playerCount = image.playerImgCounts;
            } else if (image.feedId == 0) {
                screenshots.add(image);
            }
        }
        if (playerCount == 0 && screenshots.isEmpty()) {
            return null;
        }
        // "gameId" is read back by onCreateView, and "fid" there only decides hasForum.
        args.putInt("gameId", gameId);
        args.putInt("fid", fid);
        args.putParcelableArrayList("bundle_vendor_list", screenshots);
        TextView entry = new TextView(context);
        entry.setTextAppearance(context, R.style.GameDetailSectionText);
        // playerCount can be 0 here when the game has only screenshots.
        entry.setText(context.getString(R.string.gdimages_entry, playerCount));
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCenter.getInstance().getEnvironment().startFragment(PlayerImageListFragment.class.getName(), args);
            }
        });
        return entry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            Bundle args = getBundleArguments();
            gameId = args.getInt("gameId");
            hasForum = args.getInt("fid") > 0;
            ArrayList<GameImage> vendorImages = args.getParcelableArrayList("bundle_vendor_list");
            // A missing list keeps the empty default, so the grid starts empty and waits for the
            // first server page.
            if (vendorImages != null) {
                vendorImgList = vendorImages;
            }
            ArrayList<GamePlayerImgInfo> rows = new ArrayList<>();
            for (GameImage image : vendorImgList) {
                GamePlayerImgInfo row = new GamePlayerImgInfo();
                row.url = image.imgUrl;
                row.isVertical = image.isVertical;
                // Type 1 marks the game's own screenshots among the grid rows.
                row.imgType = 1;
                rows.add(row);
            }
            // True when screenshots exist, so the first load skips the loading state and a failed
            // first page leaves them on screen.
            hasContent = !rows.isEmpty();

            rootView = inflater.inflate(R.layout.game_detail_player_image_list, container, false);
            toolbar = (SubToolBar) rootView.findViewById(R.id.player_image_toolbar);
            toolbar.setTitle(getString(R.string.gdimages_title));
            toolbar.listener = new ToolbarActionCallback(this);
            stateView = (NGStateView) rootView.findViewById(R.id.player_image_state);
            stateView.setOnErrorToRetryClickListener(new RetryLoadClickListener(this));
            stateView.getEmptyStateView().tip.setText(R.string.gdimages_empty);
            stateView.getEmptyStateView().button.setText(R.string.gdimages_to_forum);
            stateView.getEmptyStateView().setType(NGStateView.EmptyViewType.TYPE_WITH_BUTTON_SUB);
            stateView.getEmptyStateView().setOnButtonClickListener(new ForumEntryClickListener(this));

            // The adapter is given the screenshot rows, so pages from the server are appended
            // after them.
            adapter = new PlayerImageListAdapter(getContext(), rows, new ImageItemClickListener(this));
            FooterTextView loadingView = new FooterTextView(getContext());
            loadingView.setText(R.string.drop_down_list_footer_loading_text);
            FooterTextView errorView = new FooterTextView(getContext());
            errorView.setText(R.string.network_load_err_click);
            // A tap on the error footer retries the page through its own listener.
            errorView.setOnClickListener(new EmptyViewRetryClickListener(this));
            adapter.setLoadMoreView(loadingView, new ImageListLoadMoreListener(this));
            adapter.setErrorView(errorView);
            // A bare View as the no-more footer shows nothing at the end of the list.
            adapter.setNoMoreView(new View(getContext()));

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            // Two columns; the span of each position is left to ImageSpanSizeLookup.
            layoutManager.setSpanSizeLookup(new ImageSpanSizeLookup(this));
            RecyclerView list = (RecyclerView) rootView.findViewById(R.id.player_image_list);
            list.setLayoutManager(layoutManager);
            list.setAdapter(adapter);
            // The first load runs as a refresh of FIRST_PAGE.
            loadPage(this, true, nextPage);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    void setViewState(NGStateView.ContentState state) {
        stateView.setState(state);
        // Only CONTENT sets hasContent, and nothing here clears it. Once pictures have shown,
        // later refreshes no longer show the loading state.
        if (state == NGStateView.ContentState.CONTENT) {
            hasContent = true;
        }
    }

    void showEmptyState() {
        // hasContent is left unchanged here.
        stateView.setState(NGStateView.ContentState.EMPTY);
    }

    String getPageName() {
        return "player_img_list";
    }

    /** The game as the toolbar menu's items take it. */
    JSONObject getPageArgs() {
        JSONObject args = new JSONObject();
        try {
            // The game id goes in as a string, not a number.
            args.put("gameid", String.valueOf(gameId));
        } catch (JSONException e) {
            // plain values only
        }
        return args;
    }
}
