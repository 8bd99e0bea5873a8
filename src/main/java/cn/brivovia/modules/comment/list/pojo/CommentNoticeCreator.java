package cn.brivovia.modules.comment.list.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CommentNotice objects from a Parcel through the protected constructor and allocates
 * typed arrays for the Parcelable framework.
 */
final class CommentNoticeCreator implements Parcelable.Creator<CommentNotice> {
    @Override
    public CommentNotice createFromParcel(Parcel in) {
        return new CommentNotice(in);
    }

    @Override
    public CommentNotice[] newArray(int size) {
        return new CommentNotice[size];
    }
}
