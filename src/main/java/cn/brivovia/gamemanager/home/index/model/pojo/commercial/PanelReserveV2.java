/*
 * Parses a reservation panel from JSON: the total reserve count, logo URLs of recent reserving
 * users, the reserved games and ad ids kept for statistics. parseData returns null unless
 * "gameInfo" is present and yields at least one game. Only the base panel fields and the game list
 * are written to a Parcel, so after unmarshalling reserveCount is 0, reserveUserIcon is null and
 * statAdIds is a new empty list.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.home.index.model.pojo.panel.AbsPanelData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelReserveV2 extends AbsPanelData {
    public ArrayList<Integer> statAdIds = new ArrayList<>(); // 统计adId
    public ArrayList<Game> reserveGameList = new ArrayList<>();

    public List<String> reserveUserIcon; // 预约用户头像
    public int reserveCount;//  预约用户数

    public PanelReserveV2() {
    }

    protected PanelReserveV2(Parcel in) {
        super(in);
        reserveGameList = in.createTypedArrayList(Game.CREATOR);
    }

    public static final Parcelable.Creator<PanelReserveV2> CREATOR = new PanelReserveV2Creator();

    @Override
    public int getGameCount() {
        // Treats a null list, which createTypedArrayList can return, as zero games.
        return reserveGameList != null ? reserveGameList.size() : 0;
    }

    public static AbsPanelData parseData(String parentPanelStat, int panelType, JSONObject jsonObject) {
        PanelReserveV2 panelReserve = new PanelReserveV2();
        panelReserve.reserveCount = jsonObject.optInt("reserveTotalCount");
        JSONArray userArray = jsonObject.optJSONArray("lastReserveUsers");
        // reserveUserIcon stays null when the array is missing or empty; non-object entries are
        // skipped, while an object without logoUrl still adds optString's default.
        if (userArray != null && userArray.length() > 0){
            int usersSize = userArray.length();
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < usersSize; i++) {
                JSONObject userObj = userArray.optJSONObject(i);
                if (userObj != null){
                    urls.add(userObj.optString("logoUrl"));
                }
            }
            panelReserve.reserveUserIcon = urls;
        }
        // The user data above is parsed even when this branch is skipped and null is returned.
        if (jsonObject.has("gameInfo")) {
            JSONArray array = jsonObject.optJSONArray("gameInfo");
            panelReserve.panelType = panelType;
            for (int i = 0; i < array.length(); i++) {
                Game item = Game.parse(array.optJSONObject(i));
                if (item != null) {
                    panelReserve.reserveGameList.add(item);
                }
            }
            // Ad ids are gathered only on the gameInfo path; optInt turns a non-numeric entry into
            // 0, so the id list matches the JSON array length.
            if (jsonObject.has("statAdIds")) {
                JSONArray adIdArray = jsonObject.optJSONArray("statAdIds");
                for (int j = 0; j < adIdArray.length(); j++) {
                    Integer adId = adIdArray.optInt(j);
                    panelReserve.statAdIds.add(adId);
                }
            }

            // Games that fail to parse were skipped above, so a gameInfo array of only bad entries
            // still yields null.
            if (panelReserve.reserveGameList.size() > 0) {
                return panelReserve;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(reserveGameList);
    }
}
