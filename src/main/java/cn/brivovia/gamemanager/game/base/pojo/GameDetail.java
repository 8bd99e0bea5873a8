/*
 * Builds the detail view's data from one response: jsonobject[keyName].data.list[0] becomes the
 * Game, its "headHd" and "headTip" objects become the header parts, and then
 * GameBindHelper.applyExtInfo receives the game with the whole data object. Only the game survives
 * a Parcel round trip.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.gamedetail.model.GameHeadHD;
import cn.brivovia.gamemanager.game.gamedetail.model.GameHeadTipInfo;
import cn.brivovia.gamemanager.home.main.home.view.GameBindHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameDetail implements Parcelable {
    public static final Parcelable.Creator<GameDetail> CREATOR = new GameDetailCreator();

    /**
     * parse never sets this and it is not parceled, so it stays false unless set directly.
     */
    public boolean hasForum;

    public Game game;

    /** The header's big pictures ("headHd") and tip ("headTip") of the game, null without them; not parceled. */
    public GameHeadHD headHD;
    public GameHeadTipInfo headTip;

    public static GameDetail parse(JSONObject jsonobject, String keyName) {
        GameDetail gamedetail = new GameDetail();
        final JSONObject contentDataJson = jsonobject.optJSONObject(keyName);
        // A missing keyName object gives an empty GameDetail rather than null.
        if (null == contentDataJson) {
            return gamedetail;
        }
        final JSONObject resultJson = contentDataJson.optJSONObject("data");
        if (resultJson != null) {
            JSONArray jsonlist = resultJson.optJSONArray("list");
            if (jsonlist != null && jsonlist.length() > 0) {
                gamedetail.game = Game.parse(jsonlist.optJSONObject(0));
                if (gamedetail.game != null) {
                    // The header parse also gets the parsed game id.
                    gamedetail.headHD = GameHeadHD.parse(jsonlist.optJSONObject(0).optJSONObject("headHd"), gamedetail.game.getGameId());
                    gamedetail.headTip = GameHeadTipInfo.parse(jsonlist.optJSONObject(0).optJSONObject("headTip"));
                }
            }
            // Runs whenever the data object exists, even when the list was empty and game is still
            // null.
            GameBindHelper.applyExtInfo(gamedetail.game, resultJson);
        }
        return gamedetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.game, 0);
    }

    public GameDetail() {
    }

    /**
     * Restores only game; hasForum, headHD and headTip come back at their defaults.
     */
    GameDetail(Parcel in) {
        this.game = in.readParcelable(Game.class.getClassLoader());
    }
}
