/*
 * A single suggested word with its game id, built from JSON by parse or rebuilt from a Parcel
 * through CREATOR. writeToParcel and the Parcel constructor must keep the same order, gameId then
 * name.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

// 自动建议的推荐结果的单个词
public class AutoCompleteWord implements Parcelable {
    public int gameId;
    public String name;

    public AutoCompleteWord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gameId);
        dest.writeString(this.name);
    }

    AutoCompleteWord(Parcel in) {
        this.gameId = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<AutoCompleteWord> CREATOR = new AutoCompleteWordCreator();

    public static AutoCompleteWord parse(JSONObject json) {
        AutoCompleteWord instance = new AutoCompleteWord();
        // Missing keys fall back to 0 from optInt and an empty string from optString.
        instance.gameId = json.optInt("gameId");
        instance.name = json.optString("name");
        return instance;
    }
}
