/*
 * Turns a Parcel into a PostsThread through PostsThread's Parcel constructor, and allocates
 * PostsThread arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PostsThreadCreator implements Parcelable.Creator {

    PostsThreadCreator() {
    }

    @Override
    public final PostsThread createFromParcel(Parcel parcel) {
        return new PostsThread(parcel);
    }

    @Override
    public final PostsThread[] newArray(int size) {
        return new PostsThread[size];
    }
}
