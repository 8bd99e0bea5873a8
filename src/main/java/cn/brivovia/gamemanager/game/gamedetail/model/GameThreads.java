/*
 * Bundles a game id, a UrlList, a list of forum Theme items and an int official-board flag into
 * one Parcelable. It parses no JSON; all values come in through the four-argument constructor.
 */
package cn.brivovia.gamemanager.game.gamedetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.modules.forum.model.pojo.Theme;
import cn.brivovia.modules.forum.model.pojo.UrlList;

import java.util.ArrayList;

/** The game zone's related threads, with the zone's links and whether it has an official board. */
public class GameThreads implements Parcelable {
    public static final Parcelable.Creator<GameThreads> CREATOR = new GameThreadsCreator();
    public int gameId;
    public UrlList urlList;
    public ArrayList<Theme> threadList;
    /**
     * An int, not a boolean; the class stores whatever value the constructor is given.
     */
    public int hasOfficial;

    public GameThreads(int gameId, UrlList urlList, ArrayList<Theme> threadList, int hasOfficial) {
        this.gameId = gameId;
        this.urlList = urlList;
        this.threadList = threadList;
        this.hasOfficial = hasOfficial;
    }

    GameThreads(Parcel in) {
        this.gameId = in.readInt();
        // readParcelable needs UrlList's class loader to find its creator; it pairs with
        // writeParcelable, which also handles a null urlList.
        this.urlList = in.readParcelable(UrlList.class.getClassLoader());
        // Theme.CREATOR rebuilds each element that writeTypedList wrote.
        this.threadList = in.createTypedArrayList(Theme.CREATOR);
        this.hasOfficial = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gameId);
        dest.writeParcelable(this.urlList, flags);
        dest.writeTypedList(this.threadList);
        dest.writeInt(this.hasOfficial);
    }
}
