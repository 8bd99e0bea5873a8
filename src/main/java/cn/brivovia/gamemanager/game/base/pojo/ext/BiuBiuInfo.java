/*
 * Links a game to its biubiu counterpart. parse builds it from JSON and hands the nested game to
 * Game.parse, and the inline creator rebuilds it from a Parcel in the order byte then Parcelable.
 */
package cn.brivovia.gamemanager.game.base.pojo.ext;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;

import org.json.JSONObject;

/**
 * The "biubiuInfo" part of a game's extInfo: whether the game is a biubiu (box) game, and the
 * biubiu game that stands for it.
 */
public class BiuBiuInfo implements Parcelable {
    public static final Parcelable.Creator<BiuBiuInfo> CREATOR = new Parcelable.Creator<BiuBiuInfo>() {
        @Override
        public BiuBiuInfo createFromParcel(Parcel in) {
            return new BiuBiuInfo(in);
        }

        @Override
        public BiuBiuInfo[] newArray(int size) {
            return new BiuBiuInfo[size];
        }
    };
    public boolean isBiuBiuGame;
    public Game biubiuGame;

    public BiuBiuInfo() {
    }

    BiuBiuInfo(Parcel in) {
        this.isBiuBiuGame = in.readByte() != 0;
        // The nested Game is read with Game's class loader, to match writeParcelable in
        // writeToParcel. A null biubiuGame written there comes back as null.
        this.biubiuGame = in.readParcelable(Game.class.getClassLoader());
    }

    /**
     * Null for null input (extInfo without "biubiuInfo").
     */
    public static BiuBiuInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        BiuBiuInfo info = new BiuBiuInfo();
        info.isBiuBiuGame = json.optBoolean("isBiuBiuGame");
        // optJSONObject returns null when biubiuGame is missing, and that null goes straight to
        // Game.parse, so the field then holds whatever Game.parse returns for null.
        info.biubiuGame = Game.parse(json.optJSONObject("biubiuGame"));
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isBiuBiuGame ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.biubiuGame, flags);
    }
}
