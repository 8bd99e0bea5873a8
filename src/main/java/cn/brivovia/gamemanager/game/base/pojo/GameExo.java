/*
 * Wraps a game's "extInfo" data, which currently holds only the biubiu info read by
 * Game.getBiuBiuGame and Game.hasBiuBiuPromot, and carries it through a Parcel.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.ext.BiuBiuInfo;

import org.json.JSONObject;

public class GameExo implements Parcelable {
    public static final Parcelable.Creator<GameExo> CREATOR = new GameExoCreator();
    /**
     * 如果这个游戏是biubiu游戏 那么解析这个
     */
    public BiuBiuInfo biuBiuInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the incoming flags on, where Game passes 0 for its parts.
        dest.writeParcelable(this.biuBiuInfo, flags);
    }

    public GameExo() {
    }

    protected GameExo(Parcel in) {
        this.biuBiuInfo = in.readParcelable(BiuBiuInfo.class.getClassLoader());
    }

    /**
     * Null input gives null; any other object yields a GameExo, even when "biubiuInfo" is absent
     * and null is handed to BiuBiuInfo.parse.
     */
    public static GameExo parse(final JSONObject jsonObject) {
        GameExo gameExo = null;
        if (null != jsonObject) {
            final JSONObject jsonBiuBiuInfo = jsonObject.optJSONObject("biubiuInfo");
            gameExo = new GameExo();
            gameExo.biuBiuInfo = BiuBiuInfo.parse(jsonBiuBiuInfo);
        }
        return gameExo;
    }
}
