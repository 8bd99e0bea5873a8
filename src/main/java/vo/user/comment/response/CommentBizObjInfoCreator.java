/*
 * Rebuilds CommentBizObjInfoVO instances from a Parcel through its package-private constructor and
 * allocates typed arrays, serving as that class's CREATOR.
 */
package vo.user.comment.response;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentBizObjInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new CommentBizObjInfoVO(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CommentBizObjInfoVO[size];
    }
}
