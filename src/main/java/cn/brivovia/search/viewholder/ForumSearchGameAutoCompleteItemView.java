/*
 * Shows one game suggestion row in forum search: the icon, the name, the total download size and
 * an "added" tip for items already chosen. Binding pulls the suggestion from the adapter and fills
 * every view on each path, so recycled rows never keep stale content. A click handler attached on
 * partial bind passes unselected items on to the listener held in the holder's tag.
 */
package cn.brivovia.search.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.PkgData;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.component.adapter.core.DataAdapter;
import cn.brivovia.library.component.adapter.viewholder.ItemViewHolder;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.util.SizeFormatter;
import cn.brivovia.search.suggestion.model.SuggestionItem;

public class ForumSearchGameAutoCompleteItemView extends ItemViewHolder<DataAdapter<SuggestionItem>> {
    public TextView clearButton;
    public NGImageView gameImage;
    public TextView gameNameText;
    public TextView gameSizeText;
    public TextView addedTipsText;

    public ForumSearchGameAutoCompleteItemView(View itemView) {
        super(itemView);
        gameImage = (NGImageView) itemView.findViewById(R.id.gameImg);
        gameNameText = (TextView) itemView.findViewById(R.id.gameName);
        gameSizeText = (TextView) itemView.findViewById(R.id.gameSize);
        addedTipsText = (TextView) itemView.findViewById(R.id.gameAddedTips);
        clearButton = (TextView) itemView.findViewById(R.id.tvClearHistory);
    }

    @Override
    public final void bind(DataAdapter<SuggestionItem> dataAdapter, int position) {
        SuggestionItem item = dataAdapter.getItem(position);
        Game game = item.game;

        // Rows with no game or no game base clear the icon, name, size and added tip before
        // returning, so a recycled view shows nothing of its previous item.
        if (game == null || game.base == null) {
            gameImage.showImage(null, DisplayOptionsFactory.getGameIconOptions(itemView.getContext()));
            gameNameText.setText("");
            gameSizeText.setText("");
            addedTipsText.setVisibility(View.GONE);
            return;
        }
        gameImage.showImage(game.getIconUrl(), DisplayOptionsFactory.getGameIconOptions(itemView.getContext()));
        // The name comes from the suggestion's keyword, not from the game, and is parsed as HTML,
        // so markup in the keyword is rendered rather than shown as text.
        gameNameText.setText(Html.fromHtml(item.keyword));

        if (game.pkgBase != null) {
            // The size starts from the base package and adds each extra package; for example, a
            // base of 1000 plus extras of 200 and 300 gives 1500, which is then formatted.
            long size = game.pkgBase.bigFileSize;
            if (game.pkgDatas != null && game.pkgDatas.size() > 0) {
                for (PkgData pkgData : game.pkgDatas) {
                    size += pkgData.bigFileSize;
                }
            }
            gameSizeText.setText(SizeFormatter.format(size));
        } else {
            // Without a base package no size can be computed, so a fixed string resource is shown
            // instead of a number.
            gameSizeText.setText(R.string.no_size_tip);
        }
        // Selected items show the tip, and their clicks are also ignored by the row's click
        // handler.
        if (item.selected) {
            addedTipsText.setVisibility(View.VISIBLE);
        } else {
            addedTipsText.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPartialBind(DataAdapter<SuggestionItem> adapter, int position) {
        super.onPartialBind(adapter, position);
        itemView.setOnClickListener(new ForumSearchGameClickListener(this, adapter, position));
    }
}
