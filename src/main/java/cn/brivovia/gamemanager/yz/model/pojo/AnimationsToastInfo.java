/*
 * Carries an animated toast's text, link, type, icon id and extra value through a Parcel.
 * writeToParcel writes the fields in a fixed order, and createFromParcel reads them back in that
 * same order.
 */
package cn.brivovia.gamemanager.yz.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/** What an animated toast shows; sent between processes, so it is Parcelable. */
public class AnimationsToastInfo implements Parcelable {

    public String content;
    public String url;
    public int type;
    public int iconId;
    public int extraInfo;

    public AnimationsToastInfo(String content, String url, int type, int iconId, int extraInfo) {
        this.content = content;
        this.url = url;
        this.type = type;
        this.iconId = iconId;
        this.extraInfo = extraInfo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeInt(iconId);
        dest.writeInt(extraInfo);
    }

    public static final Creator<AnimationsToastInfo> CREATOR = new Creator<AnimationsToastInfo>() {
        @Override
        public AnimationsToastInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads run in the same order as the
            // writes in writeToParcel. Reordering them or the constructor's parameters would swap
            // fields.
            return new AnimationsToastInfo(in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public AnimationsToastInfo[] newArray(int size) {
            return new AnimationsToastInfo[size];
        }
    };
}
