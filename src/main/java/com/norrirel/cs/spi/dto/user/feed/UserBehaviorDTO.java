/*
 * Parcelable with the last watched feed id as a long and a watch count as an int. The constructor
 * must call readLong before readInt; reading the id with any other call would shift watchCount
 * onto the wrong bytes.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the user watched, sent with recommend requests.
 */
public class UserBehaviorDTO implements Parcelable {

    // 最后观看的feed
    public long lastFeedId;

    // 观看次数
    public int watchCount;

    public UserBehaviorDTO() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    UserBehaviorDTO(Parcel in) {
        lastFeedId = in.readLong();
        watchCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lastFeedId);
        dest.writeInt(watchCount);
    }

    public static final Creator<UserBehaviorDTO> CREATOR = new UserBehaviorDTOCreator();
}
