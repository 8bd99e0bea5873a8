/*
 * Parcelable.Creator for UserSimpleInfo: rebuilds one instance from a Parcel and allocates typed
 * arrays of length n2.
 */
package norrirel.cs.spi.dto.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserSimpleInfoCreator
implements Parcelable.Creator {
    UserSimpleInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserSimpleInfo(parcel);
    }

    @Override
    public final Object[] newArray(int n2) {
        return new UserSimpleInfo[n2];
    }
}
