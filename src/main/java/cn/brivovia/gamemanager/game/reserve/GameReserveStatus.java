/*
 * Holds one game's reservation state, parsed from JSON or carried between components as a
 * Parcelable list under "bundle_game_reserve_list".
 */
package cn.brivovia.gamemanager.game.reserve;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GameReserveStatus implements Parcelable {

    public int gameId;

    // 状态信息(1 - 已预约 2-未预约)
    public int status;

    public boolean isReserve() {
        // Only status 1 counts as reserved; 2 and any other value, including 0 from missing JSON,
        // do not.
        return status == 1;
    }

    /**
     * Null input gives null; missing keys give 0 through optInt.
     */
    public static GameReserveStatus parseData(JSONObject data) {
        GameReserveStatus result = null;
        if (data != null) {
            result = new GameReserveStatus();
            result.gameId = data.optInt("gameId");
            result.status = data.optInt("status");
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes gameId then status, the order the Parcel constructor reads them back.
        dest.writeInt(this.gameId);
        dest.writeInt(this.status);
    }

    public GameReserveStatus() {
    }

    protected GameReserveStatus(Parcel in) {
        this.gameId = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this public static CREATOR field.
     */
    public static final Creator<GameReserveStatus> CREATOR = new GameReserveStatusCreator();
}
