/*
 * Rebuilds a Comment by passing the Parcel to Comment's Parcel constructor, and allocates Comment
 * arrays of the requested size.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentCreator implements Parcelable.Creator {
    CommentCreator() {
    }

    @Override
    public final Comment createFromParcel(Parcel parcel) {
        return new Comment(parcel);
    }

    @Override
    public final Comment[] newArray(int size) {
        return new Comment[size];
    }
}
