/*
 * Rebuilds an Image by passing the Parcel to Image's Parcel constructor, and allocates Image
 * arrays of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageCreator implements Parcelable.Creator {

    ImageCreator() {
    }

    @Override
    public final Image createFromParcel(Parcel parcel) {
        return new Image(parcel);
    }

    @Override
    public final Image[] newArray(int size) {
        return new Image[size];
    }
}
