/*
 * A medal record whose public fields are set directly. No constructors are declared, so only the
 * implicit no-argument one exists.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A medal a post's author wears.
 */
public class Medal implements Parcelable {
    public static final Creator<Medal> CREATOR = new MedalCreator();

    public String medalUrl;
    public String medalName;
    public String medalID;
    public String medalIntro;
    public int medalIsSelect;
    public String threadMedalUrl;
    public String threadMedalName;

    @Override
    public int describeContents() {
        return 0;
    }

    /** The order MedalCreator reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(medalUrl);
        dest.writeString(medalName);
        dest.writeString(medalID);
        dest.writeString(medalIntro);
        // medalIsSelect is the only int among six strings, so its place in the sequence matters
        // when the values are read back.
        dest.writeInt(medalIsSelect);
        dest.writeString(threadMedalUrl);
        dest.writeString(threadMedalName);
    }
}
