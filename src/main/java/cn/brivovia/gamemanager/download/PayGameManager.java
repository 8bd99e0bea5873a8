/*
 * Singleton holding the purchased-game list. getPurchasedGames returns the live list itself, so
 * changes made through it are exactly what updatePayStatus sees. updatePayStatus compares a
 * wrapper's game against that list by game id.
 */
package cn.brivovia.gamemanager.download;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.Status;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

/**
 * The paid games the current account has bought. A pay-first game is shown as bought only when it
 * is in that list; nothing is bought until the list holds it.
 */
public final class PayGameManager {
    private static final PayGameManager INSTANCE = new PayGameManager();

    private final List<Game> purchasedGames = new ArrayList<>();

    private PayGameManager() {
    }

    public static PayGameManager getInstance() {
        return INSTANCE;
    }

    public List<Game> getPurchasedGames() {
        return purchasedGames;
    }

    /** Marks the wrapper's pay-first game bound to the current account and bought when it was bought. */
    public void updatePayStatus(DownLoadItemDataWrapper wrapper) {
        Game game = wrapper == null ? null : wrapper.getGame();
        // Games that are not pay-first are left unchanged, whatever the list holds.
        if (game == null || !game.isPayFirst()) {
            return;
        }
        for (Game bought : purchasedGames) {
            // Matching is by game id only; the first match sets both flags and stops. With no
            // match the flags are not touched, so a game already marked bought stays bought.
            if (bought.getGameId() == game.getGameId()) {
                game.setBindStatus(Status.EQUAL_CURRENT_UT);
                game.setUcIdBought(true);
                return;
            }
        }
    }
}
