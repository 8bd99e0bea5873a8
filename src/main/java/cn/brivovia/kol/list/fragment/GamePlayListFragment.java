/*
 * Inflates a title and an empty linear list, reads the Game passed under game_info, and starts a
 * play-list request with itself as callback. When the reply arrives, each returned item becomes a
 * TextView row showing its name and like count, appended to the list.
 */
package cn.brivovia.kol.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.kol.list.model.GamePlayListRequest;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.modules.base.pojo.PlayListGameListItem;

import java.util.ArrayList;

/** All play guides of a game ("game_info"), opened from its detail tab: each guide's name and likes. */
public class GamePlayListFragment extends BrivoviaBizFragment implements RequestManager.ResultCallback {
    LinearLayout listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.game_play_list_fragment, container, false);
        listView = (LinearLayout) rootView.findViewById(R.id.game_play_list);
        // game_info must be present: without it game is null and the title line throws.
        Game game = getBundleArguments().getParcelable("game_info");
        ((TextView) rootView.findViewById(R.id.game_play_list_title)).setText(getString(R.string.game_play_list_title, game.getGameName()));
        // Fired on every onCreateView, so a recreated view starts a fresh request and fills its
        // own new list.
        new GamePlayListRequest(game.getGameId()).request(this);
        return rootView;
    }

    @Override
    public void onRequestFinished(Request request, Bundle data) {
        // The reply can arrive after the page has left its activity, when getString and getContext
        // would fail, so the data is ignored.
        if (getActivity() == null) {
            return;
        }
        // A reply that failed the result check carries no list key, so nothing is added.
        ArrayList<PlayListGameListItem> items = data.getParcelableArrayList("list");
        if (items == null) {
            return;
        }
        // Rows are appended, never replaced: a second reply on the same view would add its items
        // after the first ones.
        for (PlayListGameListItem item : items) {
            TextView row = new TextView(getContext());
            row.setTextAppearance(getContext(), R.style.GameDetailSectionText);
            row.setText(getString(R.string.game_play_list_item, item.name, item.likeCount));
            listView.addView(row);
        }
    }

    /** A failed load leaves the list empty. */
    @Override
    public void onRequestError(Request request, Bundle data, int errorCode, int errorType, String message) {
    }
}
