/*
 * The view builds its icon, name and reserve button in code rather than from a layout, and
 * registers itself as the click listener for both itself and the button. setData or setGame must
 * be called before clicks do anything: they store the game and its list position, and set the
 * button's text, enabled state and background from the reserve status. onClick tells the button
 * apart from the rest of the view by comparing the clicked view with reserveButton.
 */
package cn.brivovia.gamemanager.home.index.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.reserve.util.GameReserveUtil;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.PanelReserve;
import cn.brivovia.gamemanager.home.main.home.view.util.DimensionUtils;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.library.imageloader.NGImageView;

/**
 * One game of the home "new games to reserve" panel: icon, name and its reserve button. A click
 * on the button reserves the game (the panel redraws when the reserve succeeds); a click
 * elsewhere opens the game's detail page.
 */
public class IndexNewGameReserveItemView extends LinearLayout implements View.OnClickListener {

    public final NGImageView iconView;
    public final TextView nameView;
    public final TextView reserveButton;
    private Game game;
    private int position;

    public IndexNewGameReserveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The icon is a 56 dp square, converted to pixels once here.
        int size = DimensionUtils.dpToPx(56);
        iconView = new NGImageView(context);
        addView(iconView, new LayoutParams(size, size));
        nameView = new TextView(context);
        addView(nameView);
        reserveButton = new TextView(context);
        reserveButton.setGravity(Gravity.CENTER);
        addView(reserveButton);
        // The same listener serves the whole item and the button; onClick tells them apart.
        setOnClickListener(this);
        reserveButton.setOnClickListener(this);
    }

    /** Shows game index of the panel's list. */
    public void setData(PanelReserve panel, int index) {
        // index must lie within reserveGameList, or get throws IndexOutOfBoundsException.
        setGame(panel.reserveGameList.get(index), index);
    }

    /** Shows the game, the index-th of its list. */
    public void setGame(Game game, int index) {
        this.game = game;
        // Kept for the detail page's position argument in onClick.
        position = index;
        iconView.loadDefault(game.getIconUrl(), 0, 0);
        nameView.setText(game.getGameName());
        // Counts as reserved only when reserve is present and its status is 1; a null reserve
        // shows the game as open to reserve.
        boolean reserved = game.reserve != null && game.reserve.status == 1;
        reserveButton.setText(reserved ? R.string.reserve_already : R.string.reserve);
        // The button is disabled once reserved and shows the done background.
        reserveButton.setEnabled(!reserved);
        reserveButton.setBackgroundResource(reserved ? R.drawable.home2_reserve_done : R.drawable.home2_reserve);
    }

    @Override
    public void onClick(View v) {
        // Before setGame runs, game is null and clicks do nothing.
        if (game == null) {
            return;
        }
        if (v == reserveButton) {
            GameReserveUtil.bookGame(game.getGameId(), true, "sy_xyyy", false, null);
        } else {
            // The position goes in as text, so the third game of the list passes "2".
            Bundle bundle = GameDetailArgs.createBundle(game.getGameId(), "", "sy_xyyy", "", String.valueOf(position), "");
            EventCenter.getInstance().getEnvironment().startFragment(GameDetailNativePage.class.getName(), bundle);
        }
    }
}
