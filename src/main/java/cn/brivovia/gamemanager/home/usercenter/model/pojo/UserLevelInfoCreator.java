package cn.brivovia.gamemanager.home.usercenter.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serves UserLevelInfo.CREATOR; same package, so it can call the protected Parcel constructor.
 */
final class UserLevelInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserLevelInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserLevelInfo[i];
    }
}
