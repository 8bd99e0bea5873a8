/*
 * Parcelable.Creator for ComCommentVO: rebuilds one instance through its Parcel constructor and
 * allocates typed arrays of size n2.
 */
package norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class ComCommentVOCreator
implements Parcelable.Creator {
    ComCommentVOCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ComCommentVO(parcel);
    }

    @Override
    public final Object[] newArray(int n2) {
        return new ComCommentVO[n2];
    }
}
