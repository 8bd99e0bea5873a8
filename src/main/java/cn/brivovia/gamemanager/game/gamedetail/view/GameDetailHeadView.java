/*
 * Fills the detail page's header from a game and its detail. bindGame sets the name, category and
 * icon. For a game with try-play it also sets the try-play button and tryPlayInfo. bindHead then
 * sets the more-videos link and the tip. Each click listener is given this view along with its
 * data.
 */
package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.GameDetail;
import cn.brivovia.gamemanager.game.gamedetail.model.GameHeadHD;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.imageloader.DisplayOptionsFactory;
import cn.brivovia.library.imageloader.NGImageView;

/**
 * The detail page's header: the game's icon, name and category. bannerTop/bannerHeight give the
 * place of its banner (0 while there is none).
 */
public class GameDetailHeadView extends LinearLayout {
    public int bannerTop;
    public int bannerHeight;
    /**
     * Set by bindGame; package-private, so other classes in this package can reach it.
     */
    int gameId;
    /** What the try-play button starts with (see TryPlayController.startTryPlay); null without try-play. */
    public Bundle tryPlayInfo;
    /** The game's big header; its recUrl is the "more videos" link. */
    public GameHeadHD headData;

    public GameDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindGame(Game game) {
        gameId = game.getGameId();
        ((TextView) findViewById(R.id.game_detail_game_name)).setText(game.getGameName());
        ((TextView) findViewById(R.id.game_detail_game_category)).setText(game.base == null ? "" : game.base.category);
        ((NGImageView) findViewById(R.id.game_detail_game_icon)).showImage(game.getIconUrl(), DisplayOptionsFactory.getDefaultIconOptions());
        // Without try-play neither tryPlayInfo nor the button is touched, so they keep what the
        // layout or an earlier bind gave them.
        if (game.hasTryPlay()) {
            tryPlayInfo = new Bundle();
            tryPlayInfo.putParcelable("game", game);
            tryPlayInfo.putString("bizName", "yxzq");
            findViewById(R.id.game_detail_try_play).setVisibility(VISIBLE);
            findViewById(R.id.game_detail_try_play).setOnClickListener(new TryPlayClickListener(this, game, "yxzq"));
        }
    }

    /** The header's tip (opens its page) and, where the big header has more videos, their link. */
    public void bindHead(GameDetail detail) {
        headData = detail.headHD;
        TextView moreView = (TextView) findViewById(R.id.game_detail_head_more);
        // The link is hidden when there is no big header or it has no recUrl; its listener is set
        // either way.
        moreView.setVisibility(headData == null || TextUtils.isEmpty(headData.recUrl) ? GONE : VISIBLE);
        moreView.setOnClickListener(new RecommendClickListener(this));
        TextView tipView = (TextView) findViewById(R.id.game_detail_head_tip);
        // Tip text and listener are set only when a tip exists; otherwise the view is just hidden.
        tipView.setVisibility(detail.headTip == null ? GONE : VISIBLE);
        if (detail.headTip != null) {
            tipView.setText(detail.headTip.tip);
            tipView.setOnClickListener(new TipClickListener(this, detail.headTip, detail.headTip.isTrialPlay));
        }
    }
}
