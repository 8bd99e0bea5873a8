/*
 * Parcelable.Creator for UserHonorInfo, also used by UserSimpleInfo to read its honor list; it
 * builds single instances and arrays of length n2.
 */
package norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserHonorInfoCreator
implements Parcelable.Creator {
    UserHonorInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserHonorInfo(parcel);
    }

    @Override
    public final Object[] newArray(int n2) {
        return new UserHonorInfo[n2];
    }
}
