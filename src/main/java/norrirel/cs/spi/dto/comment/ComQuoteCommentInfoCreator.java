/*
 * Parcelable.Creator for ComQuoteCommentInfo: rebuilds one instance from a Parcel and allocates
 * typed arrays of length n2.
 */
package norrirel.cs.spi.dto.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class ComQuoteCommentInfoCreator
implements Parcelable.Creator {
    ComQuoteCommentInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ComQuoteCommentInfo(parcel);
    }

    @Override
    public final Object[] newArray(int n2) {
        return new ComQuoteCommentInfo[n2];
    }
}
