/*
 * Rebuilds GiftReceivePromptUserBehavior objects from a Parcel through its Parcel constructor, and
 * allocates GiftReceivePromptUserBehavior arrays of the requested length for the Parcelable
 * machinery.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftReceivePromptUserBehaviorCreator implements Parcelable.Creator {
    GiftReceivePromptUserBehaviorCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GiftReceivePromptUserBehavior(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GiftReceivePromptUserBehavior[size];
    }
}
