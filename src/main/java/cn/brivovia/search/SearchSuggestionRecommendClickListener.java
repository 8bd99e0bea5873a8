/*
 * Handles taps on popular suggestion tags in SearchSuggestionFragment. The tapped game's name goes
 * into the bar, the keyboard is hidden, and the game detail page opens with recommendation stat
 * info.
 */
package cn.brivovia.search;

import android.os.Bundle;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;
import cn.brivovia.library.uilib.adapter.recyclerview.DataConsumer;

final class SearchSuggestionRecommendClickListener implements DataConsumer {

    final SearchSuggestionFragment fragment;

    SearchSuggestionRecommendClickListener(SearchSuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        // Items are cast to DownLoadItemDataWrapper. The click fills the bar and opens game detail
        // without running a search; a tag that matched no game (null) does nothing.
        DownLoadItemDataWrapper model = (DownLoadItemDataWrapper) object;
        if (model == null) {
            return;
        }
        fragment.searchBar.setText(model.getGameName());
        fragment.hideKeyboard();

        // recId stays the empty string when the game has no recommend data; otherwise it is copied
        // from that data.
        String recId = "";
        if (model.getGame().recommend != null) {
            recId = model.getGame().recommend.recId;
        }

        // The same recId is placed in StatInfo as a1 and recId, and again in the arguments as
        // "rec_id", so the detail page receives it both ways.
        StatInfo statInfo = new StatInfo();
        statInfo.action = "recsys_down";
        statInfo.a1 = recId;
        statInfo.recId = recId;
        Bundle args = GameDetailArgs.createBundle(model.getGameId(), "", "", null, statInfo, null);
        args.putString("rec_id", recId);
        EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), args);
    }
}
