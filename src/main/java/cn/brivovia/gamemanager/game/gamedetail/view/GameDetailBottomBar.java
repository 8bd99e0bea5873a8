/*
 * Binds a game to the detail page's bottom bar. onFinishInflate looks up the download button,
 * reserve button and count view, so every other method needs the layout inflated first. bindGame
 * picks which button shows by game type and sets the download text. updateReserveState and
 * updateCount refresh the reserve button and the count afterwards.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailButtonText;
import cn.brivovia.gamemanager.yz.R;

/**
 * The detail page's bottom bar: the download button of a game with a package, the reserve or
 * subscribe button of the others, and the count of players who reserved or follow it.
 */
public class GameDetailBottomBar extends LinearLayout {
    public TextView downloadButton;
    public GameDetailActionButton reserveButton;
    private TextView countView;
    private int reserveStatus;

    public GameDetailBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        downloadButton = (TextView) findViewById(R.id.game_detail_download_button);
        reserveButton = (GameDetailActionButton) findViewById(R.id.game_detail_reserve_button);
        countView = (TextView) findViewById(R.id.game_detail_count);
    }

    /** A game with a package shows the download button, the others the reserve/subscribe one. */
    public void bindGame(Game game) {
        // Only GAME_TYPE_HAS_PKG_DOWNLOAD counts as downloadable; every other type gets the
        // reserve button, whose text bindGame leaves to updateReserveState.
        boolean download = game.getGameType() == Game.GAME_TYPE_HAS_PKG_DOWNLOAD;
        downloadButton.setVisibility(download ? View.VISIBLE : View.GONE);
        reserveButton.setVisibility(download ? View.GONE : View.VISIBLE);
        // A pay-first game that is already bought falls to the next branch and shows the download
        // text with the game's name, as a free game does.
        if (download && game.isPayFirst() && !game.isUcIdBought()) {
            // an unpaid game shows its price, the sale price while it is on sale
            double charge = game.getSale() != null ? game.getSale().getSaleDownloadCharge() : game.getGameCharge();
            downloadButton.setText(getResources().getString(R.string.game_detail_buy, charge));
        } else if (download) {
            downloadButton.setText(getResources().getString(R.string.game_detail_download, game.getGameName()));
        }
    }

    /**
     * Same effect as setReserveEnabled: both toggle only the reserve button, never the download
     * button.
     */
    public void setActionEnabled(boolean enabled) {
        reserveButton.setEnabled(enabled);
    }

    public void setReserveEnabled(boolean enabled) {
        reserveButton.setEnabled(enabled);
    }

    public void setReserveStatus(int status) {
        this.reserveStatus = status;
    }

    public void updateCount(int count) {
        countView.setText(getResources().getString(R.string.game_detail_count, count));
    }

    /** Shows the reserve state; a reserved game's button stays off. */
    public void updateReserveState(String key, boolean animate, boolean reserved) {
        // Text, textType and enabled state are set together, so after this call textType always
        // matches what the button shows.
        reserveButton.updateText(getResources().getString(reserved ? R.string.reserve_already : R.string.reserve));
        reserveButton.textType = reserved ? GameDetailButtonText.RESERVE_BTN_RESERVED : GameDetailButtonText.RESERVE_BTN_NOT_RESERVE;
        reserveButton.setEnabled(!reserved);
    }
}
