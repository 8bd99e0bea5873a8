/*
 * Rebuilds a PostsThreadContent from a Parcel by handing the Parcel to that class's constructor,
 * and allocates PostsThreadContent arrays of the requested size for Parcelable.Creator.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class PostsThreadContentCreator implements Parcelable.Creator {

    PostsThreadContentCreator() {
    }

    @Override
    public final PostsThreadContent createFromParcel(Parcel parcel) {
        return new PostsThreadContent(parcel);
    }

    @Override
    public final PostsThreadContent[] newArray(int size) {
        return new PostsThreadContent[size];
    }
}
