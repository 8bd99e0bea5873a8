/*
 * Builds a list row in code: a 48dp icon, a text column with name and category, the download
 * button and a hidden menu button, laid out side by side. bindData fills the texts and the icon,
 * then has HomeDownloadButtonHelper draw the button. refreshDownloadState redraws only the button,
 * for when the item's download or install state changes.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.main.home.view.config.ItemViewConfig;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.home.main.home.HomeDownloadButtonHelper;
import cn.brivovia.gamemanager.home.main.home.view.util.DimensionUtils;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.NGImageView;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * One game as a list row: icon, name and category, and its download button.
 */
public class HorizontalGameItemView extends LinearLayout {

    public NGImageView iconView;
    public TextView nameView;
    public TextView infoView;
    public CircularProgressButton downloadButton;
    /** The row's menu; hidden unless the list offers one. */
    public TextView menuButton;
    public ItemViewConfig itemConfig;

    public HorizontalGameItemView(Context context) {
        this(context, null);
    }

    /** Also stands in layouts, where list rows inflate it. */
    public HorizontalGameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DimensionUtils.dpToPx(48);
        iconView = new NGImageView(context);
        addView(iconView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        infoView = new TextView(context);
        texts.addView(nameView);
        texts.addView(infoView);
        // Width 0 with weight 1 gives the text column all the space left after the icon, button
        // and menu, so long names shrink instead of pushing the button off the row.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = DimensionUtils.dpToPx(10);
        addView(texts, textParams);
        downloadButton = new CircularProgressButton(context);
        addView(downloadButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        menuButton = new TextView(context);
        menuButton.setText(R.string.home_game_menu);
        // GONE rather than INVISIBLE, so the hidden menu takes no space and the button sits at the
        // end of the row.
        menuButton.setVisibility(GONE);
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts with 12dp of side padding; callers can change it through setItemPadding.
        setItemPadding(DimensionUtils.dpToPx(12));
    }

    /** Left and right padding of the row. */
    public void setItemPadding(int padding) {
        // Only the sides change; the top and bottom padding are kept.
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    /** Shows the item. isLast and position tell where the row stands in its list. */
    public void setConfig(ItemViewConfig config) {
        itemConfig = config;
    }

    public void bindData(DownLoadItemDataWrapper item, boolean isLast, int position) {
        Game game = item.getGame();
        nameView.setText(item.getGameName());
        // Without a game, the category text is cleared, so no text from an earlier bind remains.
        infoView.setText(game == null ? null : game.getCategory());
        iconView.loadDefault(item.getAppIconUrl(), 0, 0);
        refreshDownloadState(item);
    }

    public void refreshDownloadState(DownLoadItemDataWrapper item) {
        HomeDownloadButtonHelper.bindDownloadButton(downloadButton, item);
    }
}
