/*
 * Creator for RecommendFollowUser: createFromParcel builds one through its Parcel constructor, and
 * newArray returns a null-filled array.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendFollowUserCreator implements Parcelable.Creator<RecommendFollowUser> {
    @Override
    public final RecommendFollowUser createFromParcel(Parcel source) {
        return new RecommendFollowUser(source);
    }

    @Override
    public final RecommendFollowUser[] newArray(int size) {
        return new RecommendFollowUser[size];
    }
}
