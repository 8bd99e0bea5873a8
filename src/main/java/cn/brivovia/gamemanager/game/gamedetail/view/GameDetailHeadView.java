package cn.brivovia.gamemanager.game.gamedetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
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
    int gameId;

    public GameDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindGame(Game game) {
        gameId = game.getGameId();
        ((TextView) findViewById(R.id.game_detail_game_name)).setText(game.getGameName());
        ((TextView) findViewById(R.id.game_detail_game_category)).setText(game.base == null ? "" : game.base.category);
        ((NGImageView) findViewById(R.id.game_detail_game_icon)).showImage(game.getIconUrl(), DisplayOptionsFactory.getDefaultIconOptions());
    }
}
