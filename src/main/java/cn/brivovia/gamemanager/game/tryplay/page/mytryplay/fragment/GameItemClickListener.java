/*
 * Opens the game detail page when a row in the trial-game list is clicked. The clicked item is
 * cast to MyTryPlayGame, and its game id is packed into a detail bundle that the fragment's
 * environment starts.
 */
package cn.brivovia.gamemanager.game.tryplay.page.mytryplay.fragment;

import android.os.Bundle;
import android.view.View;

import cn.brivovia.gamemanager.game.gamedetail.GameDetailArgs;
import cn.brivovia.gamemanager.game.gamedetail.GameDetailNativePage;
import cn.brivovia.gamemanager.game.tryplay.page.mytryplay.model.pojo.MyTryPlayGame;
import cn.brivovia.search.widget.OnItemClickListener;

final class GameItemClickListener implements OnItemClickListener {
    final MyTryPlayGameFragment fragment;

    GameItemClickListener(MyTryPlayGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        MyTryPlayGame myTryPlayGame = (MyTryPlayGame) item;
        // Only the game id varies between clicks. The other arguments are fixed literals that
        // label where the click came from.
        Bundle bundle = GameDetailArgs.createBundle(myTryPlayGame.itemDataWrapper.getGameId(), "", "grzy_wdyx_list", "", "sw", "");
        fragment.environment.startFragment(GameDetailNativePage.class.getName(), bundle);
    }
}
