/*
 * Holds one moment entry, filled through setters only; nothing in the class reads the fields back.
 * A parcel carries id, des, jumpUrl and then the author, and the protected constructor reads them
 * in that same order.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.panel;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrirel.cs.spi.dto.user.UserSimpleInfo;

/**
 * One short video of the moment entrance: its id, text, link and author.
 */
public class MomentAd implements Parcelable {

    public static final Parcelable.Creator<MomentAd> CREATOR = new MomentAdCreator();

    private long id;
    private String des;
    private String jumpUrl;
    private UserSimpleInfo userSimpleInfo;

    public MomentAd() {
    }

    /**
     * Field order here must mirror writeToParcel, or each value lands in the wrong field.
     */
    protected MomentAd(Parcel in) {
        id = in.readLong();
        des = in.readString();
        jumpUrl = in.readString();
        // Uses UserSimpleInfo's class loader so the nested Parcelable's class can be found. A null
        // author is written as null and read back as null.
        userSimpleInfo = in.readParcelable(UserSimpleInfo.class.getClassLoader());
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setUserSimpleInfo(UserSimpleInfo userSimpleInfo) {
        this.userSimpleInfo = userSimpleInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(des);
        dest.writeString(jumpUrl);
        dest.writeParcelable(userSimpleInfo, flags);
    }
}
