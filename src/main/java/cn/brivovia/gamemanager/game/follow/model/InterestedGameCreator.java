/*
 * Rebuilds InterestedGame objects from a Parcel through its package-private Parcel constructor and
 * allocates typed InterestedGame arrays of the requested size.
 */
package cn.brivovia.gamemanager.game.follow.model;

import android.os.Parcel;
import android.os.Parcelable;

final class InterestedGameCreator implements Parcelable.Creator {

    public final InterestedGame createFromParcel(Parcel in) {
        return new InterestedGame(in);
    }

    public final InterestedGame[] newArray(int size) {
        return new InterestedGame[size];
    }
}
