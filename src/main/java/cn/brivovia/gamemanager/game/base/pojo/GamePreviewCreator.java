/*
 * Rebuilds a GamePreview from a Parcel through GamePreview's parcel constructor, and allocates
 * GamePreview arrays of the requested size for Android's unparcelling.
 */
package cn.brivovia.gamemanager.game.base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GamePreviewCreator implements Parcelable.Creator {
    GamePreviewCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GamePreview(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GamePreview[size];
    }
}
