/*
 * Wraps one Game parsed from JSON so it can travel in bundles. The Game is written and read as a
 * single nested parcelable.
 */
package cn.brivovia.gamemanager.home.category.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;

import org.json.JSONObject;

/** A game the category page puts in its ad block at the top of the list. */
public class AdpGame implements Parcelable {
    public Game game;

    public AdpGame() {
    }

    public static AdpGame parse(JSONObject json) {
        AdpGame adpGame = new AdpGame();
        // Game.parse reads the same JSON object the ad entry came in, so the wrapper adds no
        // fields of its own.
        adpGame.game = Game.parse(json);
        return adpGame;
    }

    protected AdpGame(Parcel in) {
        // This read must mirror the single writeParcelable below. Any new field has to be written
        // and read in the same order on both sides.
        game = in.readParcelable(Game.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(game, flags);
    }

    public static final Parcelable.Creator<AdpGame> CREATOR = new AdpGameCreator();
}
