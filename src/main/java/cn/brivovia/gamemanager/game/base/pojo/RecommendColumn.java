/*
 * Holds one recommendation column: id, title, games and an optional style. parse builds it from
 * JSON, taking the games from Game.parse and the style from RecommendColumnStyle.parse. The Parcel
 * constructor and writeToParcel carry all four in one order, the games as a typed list and the
 * style as a parcelable.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One recommendation column: its id and title, its games and how it is shown.
 */
public class RecommendColumn implements Parcelable {
    public static final Parcelable.Creator<RecommendColumn> CREATOR = new RecommendColumnCreator();
    private String columnId;
    private String title;
    /**
     * Initialised here so that both the Parcel constructor, which fills it with readTypedList, and
     * parse, which uses addAll, have a list to add to.
     */
    private ArrayList<Game> gameList = new ArrayList<Game>();
    private RecommendColumnStyle columnStyle;

    public RecommendColumn() {
    }

    RecommendColumn(Parcel in) {
        this.columnId = in.readString();
        this.title = in.readString();
        in.readTypedList(this.gameList, Game.CREATOR);
        // writeParcelable records the style's class, so readParcelable needs a class loader that
        // can find it. A null style that was written comes back null.
        this.columnStyle = in.readParcelable(RecommendColumnStyle.class.getClassLoader());
    }

    /**
     * The games come from "list"; a column without "columnStyle" has a null style.
     */
    public static RecommendColumn parse(JSONObject json) {
        RecommendColumn column = new RecommendColumn();
        column.columnId = json.optString("columnId");
        column.title = json.optString("title");
        column.gameList.addAll(Game.parse(json.optJSONArray("list")));
        JSONObject style = json.optJSONObject("columnStyle");
        if (style != null) {
            column.columnStyle = RecommendColumnStyle.parse(style);
        }
        return column;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Game> getGameList() {
        // Returns the column's own list, not a copy, so changes made by the caller alter the
        // column.
        return gameList;
    }

    public RecommendColumnStyle getColumnStyle() {
        return columnStyle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as RecommendColumn(Parcel) reads.
        dest.writeString(this.columnId);
        dest.writeString(this.title);
        dest.writeTypedList(this.gameList);
        dest.writeParcelable(this.columnStyle, flags);
    }
}
