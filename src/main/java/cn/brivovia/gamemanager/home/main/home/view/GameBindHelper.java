/*
 * Reads the bought-game id list from a reply's extra info and marks a pay-first game bought and
 * bound when its id is in that list. applyExtInfo chains parsePayFirstList and addPayFirstGame,
 * while bindPayButtons only fills two labels.
 */
package cn.brivovia.gamemanager.home.main.home.view;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.Status;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.uilib.adapter.cpb.CircularProgressButton;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds pay-first games to the account: a reply's extra info lists the pay-first games the
 * signed-in account has bought ("boughtGameIds"); those games count as bought and bound to it.
 */
public final class GameBindHelper {

    private GameBindHelper() {
    }

    /** The ids of the bought pay-first games; null when the extra info has none. */
    public static List<String> parsePayFirstList(JSONObject extInfo) {
        // A missing extra info, or a missing or non-array "boughtGameIds", gives null; an empty
        // array gives an empty list.
        JSONArray ids = extInfo == null ? null : extInfo.optJSONArray("boughtGameIds");
        if (ids == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            // optString turns numbers into strings, so an entry 123 becomes "123" and matches
            // String.valueOf of a game id of 123.
            list.add(ids.optString(i));
        }
        return list;
    }

    public static void addPayFirstGame(Game game, List<String> boughtIds) {
        // A null game or null list leaves the game unchanged. A game missing from the list is not
        // marked unbought, so an earlier mark stays.
        if (game != null && boughtIds != null && boughtIds.contains(String.valueOf(game.getGameId()))) {
            game.setUcIdBought(true);
            game.setBindStatus(Status.EQUAL_CURRENT_UT);
        }
    }

    public static void applyExtInfo(Game game, JSONObject extInfo) {
        if (game != null && game.isPayFirst()) {
            addPayFirstGame(game, parsePayFirstList(extInfo));
        }
    }

    /** An unbought pay-first game shows its price and that it is not bought yet. */
    public static void bindPayButtons(TextView payLabel, TextView payStatusLabel, CircularProgressButton actionButton, DownLoadItemDataWrapper item) {
        Game game = item.getGame();
        payLabel.setVisibility(View.VISIBLE);
        // The game's charge is formatted into the home_pay_price string; the item must hold a
        // game.
        payLabel.setText(payLabel.getContext().getString(R.string.home_pay_price, game.getGameCharge()));
        payStatusLabel.setVisibility(View.VISIBLE);
        payStatusLabel.setText(R.string.home_pay_not_bought);
    }
}
