/*
 * Parcelable.Creator for UserMemberInfo: rebuilds one instance from a Parcel and allocates typed
 * arrays of length n2.
 */
package norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserMemberInfoCreator
implements Parcelable.Creator {
    UserMemberInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserMemberInfo(parcel);
    }

    @Override
    public final Object[] newArray(int n2) {
        return new UserMemberInfo[n2];
    }
}
