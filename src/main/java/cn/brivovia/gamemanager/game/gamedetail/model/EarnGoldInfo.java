/*
 * Model for one earn-gold entry with six string fields. parse finds the entry under a key built
 * from GET_GAME_EXTRA_ITEM's ordinal and copies only the first element of data.list. writeToParcel
 * and the Parcel constructor move the six strings in the same order.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.library.util.combine.CombineType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EarnGoldInfo implements Parcelable {

    private String logoUrl;
    private String title;
    private String summary;
    private String url;
    private String itemName;
    private String buttonName;

    /**
     * Reads the strings in the order writeToParcel writes them: logoUrl, title, summary, url,
     * itemName, buttonName.
     */
    protected EarnGoldInfo(Parcel in) {
        this.logoUrl = in.readString();
        this.title = in.readString();
        this.summary = in.readString();
        this.url = in.readString();
        this.itemName = in.readString();
        this.buttonName = in.readString();
    }

    public static final Creator<EarnGoldInfo> CREATOR = new Creator<EarnGoldInfo>() {
        @Override
        public EarnGoldInfo createFromParcel(Parcel in) {
            return new EarnGoldInfo(in);
        }

        @Override
        public EarnGoldInfo[] newArray(int size) {
            return new EarnGoldInfo[size];
        }
    };

    public EarnGoldInfo() {

    }
    public static EarnGoldInfo parse(JSONObject json) {
        // The key is the ordinal as decimal text; for example, ordinal 4 looks up "4". Reordering
        // CombineType therefore changes the key, and json must not be null.
        JSONObject gameExtraInfo = json.optJSONObject(String.valueOf(CombineType.GET_GAME_EXTRA_ITEM.ordinal()));

        if (null == gameExtraInfo) {
            return null;
        }

        JSONObject dataObject = gameExtraInfo.optJSONObject("data");

        if (null == dataObject) {
            return null;
        }
        JSONArray jsonArray = dataObject.optJSONArray("list");

        // A missing or empty list gives null rather than an empty object.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }

        try {
            // Only the first entry is used. If it is not an object, getJSONObject throws
            // JSONException and parse returns null.
            JSONObject data = jsonArray.getJSONObject(0);

            if (data != null) {
                EarnGoldInfo earnGoldInfo = new EarnGoldInfo();

                // Keys missing from the entry still produce an object; only the first entry's six
                // fields are copied.
                earnGoldInfo.setLogoUrl(data.optString("logoUrl"));
                earnGoldInfo.setTitle(data.optString("title"));
                earnGoldInfo.setSummary(data.optString("summary"));
                earnGoldInfo.setUrl(data.optString("url"));
                earnGoldInfo.setItemName(data.optString("itemName"));
                earnGoldInfo.setButtonName(data.optString("buttonName"));

                return earnGoldInfo;
            }

        } catch (JSONException e) {
            return null;
        }

        return null;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor, or every later string shifts by one
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logoUrl);
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.url);
        dest.writeString(this.itemName);
        dest.writeString(this.buttonName);
    }
}
