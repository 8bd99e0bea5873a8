/*
 * Rebuilds an Attachment from a Parcel by passing the Parcel to Attachment's Parcel constructor,
 * and allocates Attachment arrays for the Parcelable.Creator contract.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class AttachmentCreator implements Parcelable.Creator {

    AttachmentCreator() {
    }

    @Override
    public final Attachment createFromParcel(Parcel parcel) {
        return new Attachment(parcel);
    }

    @Override
    public final Attachment[] newArray(int size) {
        return new Attachment[size];
    }
}
