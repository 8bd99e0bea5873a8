/*
 * Rebuilds a GameForum from a Parcel via GameForum's parcel constructor, and allocates GameForum
 * arrays of the requested size when Android unparcels arrays.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GameForumCreator implements Parcelable.Creator {
    GameForumCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GameForum(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GameForum[size];
    }
}
