/*
 * Checks that PayGameManager marks a wrapper's paid game as bought only when a game with the same
 * id is in its purchased list. The list lives in a shared singleton, so tearDown empties it to
 * keep the added games from reaching other tests.
 */
package cn.brivovia.gamemanager.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

@RunWith(RobolectricTestRunner.class)
public class PayGameManagerTest {
    @After
    public void tearDown() {
        PayGameManager.getInstance().getPurchasedGames().clear();
    }

    private static Game paidGame(int id) throws Exception {
        return Game.parse(new JSONObject().put("base", new JSONObject().put("gameId", id).put("downloadChargeType", 1)));
    }

    @Test
    public void paidGameIsBoughtOnlyWhenItIsInThePurchasedList() throws Exception {
        DownLoadItemDataWrapper wrapper = DownLoadItemDataWrapper.wrapper(paidGame(5));
        // A bought game with a different id, 6, must not count for game 5.
        PayGameManager.getInstance().getPurchasedGames().add(paidGame(6));
        PayGameManager.getInstance().updatePayStatus(wrapper);
        assertFalse(wrapper.getGame().isUcIdBought());

        PayGameManager.getInstance().getPurchasedGames().add(paidGame(5));
        // Run again after adding game 5; the same wrapper's game now reads as bought.
        PayGameManager.getInstance().updatePayStatus(wrapper);
        assertTrue(wrapper.getGame().isUcIdBought());
    }
}
