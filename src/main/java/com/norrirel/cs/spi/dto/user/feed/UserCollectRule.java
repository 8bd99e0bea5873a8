/*
 * Parcelable wrapping a single int flag, parcelled as that one int. CREATOR points Android at
 * UserCollectRuleCreator, which is in the same package and so can call the package-private Parcel
 * constructor.
 */
package com.norrirel.cs.spi.dto.user.feed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether the feed list needs the user to log in.
 */
public class UserCollectRule implements Parcelable {

    // 是否需要登录：1 需要
    public int needLogin;

    public UserCollectRule() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    UserCollectRule(Parcel in) {
        needLogin = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(needLogin);
    }

    public static final Creator<UserCollectRule> CREATOR = new UserCollectRuleCreator();
}
