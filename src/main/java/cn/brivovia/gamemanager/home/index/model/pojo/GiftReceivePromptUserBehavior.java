/*
 * An empty Parcelable: writeToParcel writes nothing and the Parcel constructor reads nothing, so a
 * parcel round trip always yields a fresh instance with no state.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilt from a parcel by GiftReceivePromptUserBehaviorCreator. No file of the tree reads or sets a field of it, so it
 * carries none.
 */
public class GiftReceivePromptUserBehavior implements Parcelable {
    public static final Parcelable.Creator<GiftReceivePromptUserBehavior> CREATOR = new GiftReceivePromptUserBehaviorCreator();

    public GiftReceivePromptUserBehavior() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel; a field added later must be read here in
     * the order it is written.
     */
    GiftReceivePromptUserBehavior(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
