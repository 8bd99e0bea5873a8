/*
 * Holds a titled list of AdpGame entries, built either from a JSON object by parse or from a
 * Parcel through AdpGamesInfoCreator. writeToParcel and the Parcel constructor must stay in step:
 * the title is written and read first, then the typed game list. Changing the order on only one
 * side breaks unparcelling.
 */
package cn.brivovia.gamemanager.home.category.detail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A.D.P
 */
public class AdpGamesInfo implements Parcelable {

    private String adpTitle;

    private List<AdpGame> adpGamesInfo;

    /**
     * Returns null only when itemJSON is null. Otherwise the result always has a non-null game
     * list, which is empty when adpGames is missing or empty.
     */
    public static AdpGamesInfo parse(JSONObject itemJSON) {
        AdpGamesInfo adpGamesInfo = null;

        if (itemJSON != null) {
            adpGamesInfo = new AdpGamesInfo();
            List<AdpGame> games = new ArrayList<>();
            JSONArray adpGames = itemJSON.optJSONArray("adpGames");
            if (adpGames != null && adpGames.length() > 0) {
                for (int i = 0; i < adpGames.length(); i++) {
                    // Each slot goes to AdpGame.parse, even when optJSONObject returns null for a
                    // slot that is not an object.
                    games.add(AdpGame.parse(adpGames.optJSONObject(i)));
                }
            }
            // optString gives an empty string, not null, when adpTitle is missing.
            adpGamesInfo.setAdpTitle(itemJSON.optString("adpTitle"));
            adpGamesInfo.setAdpGamesInfo(games);
        }

        return adpGamesInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adpTitle);
        dest.writeTypedList(this.adpGamesInfo);
    }

    public AdpGamesInfo() {
    }

    protected AdpGamesInfo(Parcel in) {
        this.adpTitle = in.readString();
        this.adpGamesInfo = in.createTypedArrayList(AdpGame.CREATOR);
    }

    public static final Parcelable.Creator<AdpGamesInfo> CREATOR =
            new AdpGamesInfoCreator();

    public String getAdpTitle() {
        return adpTitle;
    }

    public void setAdpTitle(String adpTitle) {
        this.adpTitle = adpTitle;
    }

    public List<AdpGame> getAdpGamesInfo() {
        return adpGamesInfo;
    }

    public void setAdpGamesInfo(List<AdpGame> adpGamesInfo) {
        this.adpGamesInfo = adpGamesInfo;
    }
}
