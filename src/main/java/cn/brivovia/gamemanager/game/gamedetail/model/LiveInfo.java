/*
 * Parses one live-show object into its title, cover and room page, and carries it as a Parcelable.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/** A live show in the game's info feed: its title, cover and room page. */
public class LiveInfo implements Parcelable {
    public static final Parcelable.Creator<LiveInfo> CREATOR = new LiveInfoCreator();
    public String title;
    public String coverUrl;
    public String url;

    public LiveInfo() {
    }

    /**
     * Reads title, coverUrl and url in the same order writeToParcel writes them.
     */
    LiveInfo(Parcel in) {
        this.title = in.readString();
        this.coverUrl = in.readString();
        this.url = in.readString();
    }

    /**
     * Expects a non-null object and never returns null; missing keys give empty strings.
     */
    public static LiveInfo parse(JSONObject json) {
        LiveInfo info = new LiveInfo();
        info.title = json.optString("title");
        info.coverUrl = json.optString("coverUrl");
        info.url = json.optString("url");
        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeString(this.url);
    }
}
