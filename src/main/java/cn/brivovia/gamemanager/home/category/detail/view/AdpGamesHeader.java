/*
 * Supplies a header item for the load-more list. onCreateView makes an empty full-width vertical
 * container, and onBindView fills it from the fields. adpGamesInfo and adpGames must be set before
 * the first bind. Each bind rebuilds the title and one horizontal game row per ad game.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.category.detail.model.AdpGame;
import cn.brivovia.gamemanager.home.category.detail.model.AdpGamesInfo;
import cn.brivovia.gamemanager.home.main.home.view.HorizontalGameItemView;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.List;

/** The category's ad games above its list: the block's title, then a row per game. */
final class AdpGamesHeader implements cn.brivovia.library.uilib.adapter.recyclerview.LoadMoreAdapter.ItemView {
    AdpGamesInfo adpGamesInfo;
    List<AdpGame> adpGames;
    String cateTag;
    String from;

    @Override
    public View onCreateView(ViewGroup parent) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onBindView(View view) {
        LinearLayout root = (LinearLayout) view;
        // Clearing first keeps a rebind from stacking a second title and row set under the first.
        root.removeAllViews();
        TextView title = new TextView(view.getContext());
        title.setText(adpGamesInfo.getAdpTitle());
        root.addView(title);
        for (int i = 0; i < adpGames.size(); i++) {
            HorizontalGameItemView row = new HorizontalGameItemView(view.getContext());
            // Each row gets its index, and only the last index, size minus 1, is flagged true. For
            // 3 games the flags are false, false, true.
            row.bindData(DownLoadItemDataWrapper.wrapper(adpGames.get(i).game), i == adpGames.size() - 1, i);
            root.addView(row);
        }
    }
}
