/*
 * Holds a board's header data, built in one of three ways: by parse from a JSON object, by
 * parseFromCombine from the data object of a combined answer, or from a Parcel.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/**
 * A board's header information: name, logo, background and counts.
 */
public class ForumInfo implements Parcelable {
    public static final Creator<ForumInfo> CREATOR = new ForumInfoCreator();

    public int fid;
    public int gameId;
    public String name;
    public String logoUrl;
    public String bgPic;
    public int favCount;
    public int threadCount;

    public ForumInfo() {
    }

    /**
     * Ints and strings are mixed, so the reads must keep writeToParcel's exact order: fid, gameId,
     * name, logoUrl, bgPic, favCount, threadCount.
     */
    protected ForumInfo(Parcel in) {
        fid = in.readInt();
        gameId = in.readInt();
        name = in.readString();
        logoUrl = in.readString();
        bgPic = in.readString();
        favCount = in.readInt();
        threadCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fid);
        dest.writeInt(gameId);
        dest.writeString(name);
        dest.writeString(logoUrl);
        dest.writeString(bgPic);
        dest.writeInt(favCount);
        dest.writeInt(threadCount);
    }

    /** The info of a combined request's answer ({"data": {...}}); null when it holds none. */
    public static ForumInfo parseFromCombine(JSONObject answer) {
        // A missing or non-object "data" makes optJSONObject return null, which parse hands back
        // as null.
        return answer == null ? null : parse(answer.optJSONObject("data"));
    }

    /** Null for a null object; missing fields read as 0, false, "" or null. */
    public static ForumInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        // For example, {"fid":12,"name":"A","favCount":7} gives fid 12, name "A" and favCount 7,
        // with gameId 0, threadCount 0 and empty logoUrl and bgPic.
        ForumInfo item = new ForumInfo();
        item.fid = json.optInt("fid");
        item.gameId = json.optInt("gameId");
        item.name = json.optString("name");
        item.logoUrl = json.optString("logoUrl");
        item.bgPic = json.optString("bgPic");
        item.favCount = json.optInt("favCount");
        item.threadCount = json.optInt("threadCount");
        return item;
    }
}
