package cn.brivovia.modules.comment.list.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CommentScore objects from a Parcel through the protected constructor and allocates
 * typed arrays when the Parcelable framework asks for them.
 */
final class CommentScoreCreator implements Parcelable.Creator<CommentScore> {
    @Override
    public CommentScore createFromParcel(Parcel source) {
        return new CommentScore(source);
    }

    @Override
    public CommentScore[] newArray(int size) {
        return new CommentScore[size];
    }
}
