/*
 * Shows the signed-in account's reserved games in a RecyclerView, loading them in two steps.
 * loadData checks login and asks the reserve service for the first page of up to 50 reserves. A
 * non-empty result goes to loadGames, which requests the games' download data and combines it in.
 * Either path ends in showReserves, which flattens each reserve into a game row, one row per extra
 * content block, and a divider, then replaces the adapter's items. Both the retry button and
 * onInflateView start over at loadData.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve.GetReserveGameListRequest;
import cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve.GetReserveGameListResponse;
import cn.brivovia.gamemanager.game.reserve.api.service.client_server_biz.user.ReserveService;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGame;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo.MyReserveGameExtend;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.model.request.GameBasicDataRequest;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder.MyReserveGameExtendItemViewHolder;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder.MyReserveGameExtendMoreViewHolder;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder.MyReserveGameItemDivider;
import cn.brivovia.gamemanager.game.reserve.page.myreserve.viewholder.MyReserveGameItemViewHolder;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.HeaderFooterAdapter;
import cn.brivovia.library.uilib.adapter.recyclerview.IndexedItem;
import cn.brivovia.library.uilib.adapter.recyclerview.viewholder.ViewHolderRegistry;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubFragmentWrapper;
import cn.brivovia.modules.account.AccountSession;

import com.alibaba.mbg.maga.android.core.adapter.NGCall;
import com.alibaba.mbg.maga.android.core.adapter.NGCallback;
import com.alibaba.mbg.maga.android.core.base.model.NGState;
import com.alibaba.mbg.maga.android.core.base.service.NGService;
import com.alibaba.mbg.maga.android.core.retrofit.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约 (My Games, tab 1): the games the signed-in account reserved, each row followed by its
 * extra content rows and a divider. The reserve list comes from the user reserve
 * service, the games' download data from the basic game data request.
 */
public class MyReserveGameFragment extends SubFragmentWrapper {

    /**
     * View types registered in onInflateView and given to each IndexedItem in showReserves; a
     * value must match in both places.
     */
    static final int TYPE_GAME = 0;
    static final int TYPE_EXTEND = 1;
    static final int TYPE_MORE = 2;
    static final int TYPE_DIVIDER = 3;

    HeaderFooterAdapter<IndexedItem> adapter;

    @Override
    protected void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_my_reserve_game);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Resolves an adapter position by reading the position stored in the IndexedItem at that
        // index.
        ViewHolderRegistry<IndexedItem> registry = new ViewHolderRegistry<>(new ViewHolderRegistry.PositionResolver<IndexedItem>() {
            @Override
            public int resolvePosition(List<IndexedItem> items, int position) {
                return items.get(position).position;
            }
        });
        registry.register(TYPE_GAME, R.layout.layout_my_reserve_game_item, MyReserveGameItemViewHolder.class);
        registry.register(TYPE_EXTEND, R.layout.layout_my_reserve_game_extend_item, MyReserveGameExtendItemViewHolder.class);
        registry.register(TYPE_MORE, R.layout.layout_my_reserve_game_extend_more, MyReserveGameExtendMoreViewHolder.class);
        registry.register(TYPE_DIVIDER, R.layout.layout_my_reserve_game_divider, MyReserveGameItemDivider.class);
        // The adapter starts empty; only showReserves fills it.
        adapter = new HeaderFooterAdapter<>(getContext(), new ArrayList<IndexedItem>(), registry);
        recyclerView.setAdapter(adapter);
        setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Loads as soon as the view is built; after a failure, the retry listener above reruns the
        // same path.
        loadData();
    }

    final void loadData() {
        // A signed-out user sees the login hint as the empty state, and no request is sent.
        if (!AccountSession.getInstance().isLogin()) {
            showEmptyStateWithIcon(getString(R.string.my_reserve_login_tips), "", 0, null);
            return;
        }
        showLoadingState();
        GetReserveGameListRequest request = new GetReserveGameListRequest();
        // Only the first page of 50 is fetched, so reserves beyond the fiftieth are not shown.
        request.data.ucid = (long) AccountSession.getUcid();
        request.data.page = 1;
        request.data.size = 50;
        NGCall<GetReserveGameListResponse> call = (NGCall) NGService.INSTANCE.retrofit.create(ReserveService.class).getReserveGameList(request);
        call.asynExecCallbackOnUI(new NGCallback<GetReserveGameListResponse>() {
            @Override
            public void onResponse(Call<GetReserveGameListResponse> c, GetReserveGameListResponse response) {
                GetReserveGameListResponse.ResponseData data = response.result.data;
                // A null data block is passed on as an empty list.
                List<MyReserveGame> reserves = MyReserveGame.convertFromMaga(
                        data == null ? new ArrayList<GetReserveGameListResponse.ResponseDataList>() : data.list);
                // With no reserves, the game data request is skipped and showReserves shows the
                // empty tips.
                if (reserves.isEmpty()) {
                    showReserves(reserves);
                } else {
                    loadGames(reserves);
                }
            }

            @Override
            public void onFailure(Call<GetReserveGameListResponse> c, NGState state) {
                // A failed call shows the retry state, whose button calls loadData again.
                showRetryState();
            }
        });
    }

    /** Fills the reserved games' download data; without it the rows keep their placeholders. */
    private void loadGames(final List<MyReserveGame> reserves) {
        RequestManager.getInstance().sendRequest(new GameBasicDataRequest(reserves), new RequestManager.ResultCallback() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                // The bundle holds DownLoadItemDataWrapper parcelables, so the app's class loader
                // must be set before unparcelling them, or their class may not be found.
                resultData.setClassLoader(DownLoadItemDataWrapper.class.getClassLoader());
                ArrayList<DownLoadItemDataWrapper> games = resultData.getParcelableArrayList("gameList");
                showReserves(MyReserveGame.combineData(reserves, games));
            }

            @Override
            public void onRequestError(Request request, Bundle resultData, int errorCode, int errorType, String message) {
                // On error, the reserves are shown as they are, without download data, instead of
                // an error state.
                showReserves(reserves);
            }
        });
    }

    final void showReserves(List<MyReserveGame> reserves) {
        // Both callbacks can arrive after the fragment has left its activity; there is then
        // nothing to draw into.
        if (!isAdded()) {
            return;
        }
        if (reserves.isEmpty()) {
            showEmptyStateWithIcon(getString(R.string.my_reserve_empty_tips), "", 0, null);
            return;
        }
        // For example, a reserve with one titled block and one untitled block gives four rows in
        // this order: game, extend, more, divider.
        List<IndexedItem> rows = new ArrayList<>();
        for (MyReserveGame reserve : reserves) {
            rows.add(IndexedItem.of(reserve, TYPE_GAME));
            // a block with a title shows it; one without only its tag and count, as a "more" row
            for (MyReserveGameExtend extend : MyReserveGameExtend.convertData(reserve.reserveGame.gameRelatedInfoList)) {
                rows.add(IndexedItem.of(withExtend(reserve, extend), TextUtils.isEmpty(extend.title) ? TYPE_MORE : TYPE_EXTEND));
            }
            // The divider row carries the same reserve object as its game row.
            rows.add(IndexedItem.of(reserve, TYPE_DIVIDER));
        }
        // Items are replaced rather than appended, so a reload after retry does not duplicate
        // rows.
        adapter.clearItems();
        adapter.addItems(rows);
        showContentState();
    }

    /** A row of one extra content block of a reserved game. */
    private static MyReserveGame withExtend(MyReserveGame reserve, MyReserveGameExtend extend) {
        // Each extend row gets its own MyReserveGame that shares the reserve's data and game. The
        // holder then finds the block in reserveGameExtend, and the game row's object stays
        // unchanged.
        MyReserveGame row = new MyReserveGame();
        row.reserveGame = reserve.reserveGame;
        row.reserveGameExtend = extend;
        row.setGame(reserve.getGame());
        return row;
    }
}
