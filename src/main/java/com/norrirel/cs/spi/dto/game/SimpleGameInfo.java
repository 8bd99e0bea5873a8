/*
 * Parcelable with a game id, a name and an icon URL, written in that order as an int and two
 * strings. The two strings have the same type, so changing their order in only one of the two
 * methods would silently swap name and URL instead of failing.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The few game fields a feed item shows.
 */
public class SimpleGameInfo implements Parcelable {

    public int gameId;

    public String gameName;

    public String iconUrl;

    public SimpleGameInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    SimpleGameInfo(Parcel in) {
        gameId = in.readInt();
        gameName = in.readString();
        iconUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gameName);
        dest.writeString(iconUrl);
    }

    public static final Creator<SimpleGameInfo> CREATOR = new SimpleGameInfoCreator();
}
