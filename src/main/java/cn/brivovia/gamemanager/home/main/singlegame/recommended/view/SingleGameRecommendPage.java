/*
 * Holds a vertical RecyclerView over a SingleGameRecommendAdapter that starts with an empty list.
 * The first time the page becomes visible, it requests page 1 of the recommendations. On success
 * it replaces the adapter's data with the list stored under "bundle_data". An error clears the
 * loaded flag, so the next time the page is shown it tries again.
 */
package cn.brivovia.gamemanager.home.main.singlegame.recommended.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.brivovia.gamemanager.home.main.singlegame.base.SingleGameBasePage;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.model.SingleGameRecommendBaseData;
import cn.brivovia.gamemanager.home.main.singlegame.recommended.request.SingleGameRecommendRequest;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended single games: the sections of the first page, loaded when the page is first
 * shown, each drawn by the holder of its type.
 */
public final class SingleGameRecommendPage extends SingleGameBasePage {
    final RecyclerView recyclerView;
    final SingleGameRecommendAdapter adapter;
    /**
     * Set before the request is sent, so showing the page again while a request is in flight does
     * not start a second one.
     */
    private boolean loaded;

    public SingleGameRecommendPage(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SingleGameRecommendAdapter(context, new ArrayList<SingleGameRecommendBaseData>());
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPageVisibleChanged(boolean visible) {
        // Being hidden does nothing; only the first show, or the first show after an error, loads
        // anything.
        if (visible && !loaded) {
            loaded = true;
            new SingleGameRecommendRequest(1).request(new NetworkRequestTask.ResponseListener() {
                @Override
                public void onSuccess(Request request, Bundle result) {
                    List<SingleGameRecommendBaseData> sections = result.getParcelableArrayList("bundle_data");
                    adapter.setData(sections);
                    // A full refresh follows, so every section is drawn again.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Request request, long code, int type, String message) {
                    // Reopens the way for the next onPageVisibleChanged(true) to request again.
                    loaded = false;
                }
            });
        }
    }

    @Override
    public void destroy() {
    }
}
