/*
 * A suggestion that carries only a text key and no game id. parse reads the key from the JSON
 * "word" field, and the Parcel form holds just that one string.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 联想词，比AutoCompleteWord少gameId
 */
public class MixedAutoCompleteWord implements Parcelable {
    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    String mKey;

    public MixedAutoCompleteWord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mKey);
    }

    protected MixedAutoCompleteWord(Parcel in) {
        this.mKey = in.readString();
    }

    public static MixedAutoCompleteWord parse(JSONObject json) {
        // A null JSON object gives null rather than an empty instance, while a missing "word" key
        // yields an empty key through optString.
        if (json == null) {
            return null;
        }
        MixedAutoCompleteWord instance = new MixedAutoCompleteWord();
        instance.setKey(json.optString("word"));
        return instance;
    }

    public static final Creator<MixedAutoCompleteWord> CREATOR = new MixedAutoCompleteWordCreator();
}
