/*
 * Holds flat game metadata as public fields and carries it across Android Parcels. writeToParcel
 * writes the fields in one fixed order, and the package-private Parcel constructor reads them back
 * in that same order. Booleans travel as ints, 1 or 0, and any non-zero int reads back as true.
 * The platform rebuilds instances through CREATOR, which hands the Parcel to that constructor. A
 * new field needs a matching write and read at the same position in both sequences.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

public class NGGameBase implements Parcelable {

    public String appStoreDownloadUrl;
    public String category;
    public double downloadCharge;
    public String downloadInfo;
    public int downloadThirdType;
    public int gameId;
    public int gameOldId;
    public String iconUrl;
    public boolean isAttentionEnable;
    public boolean isBreak;
    public boolean isCommercial;
    public boolean isFollowEnable;
    public boolean isNeedRealName;
    public boolean isOldH5;
    public boolean isSimple;
    public String name;
    public int playType;
    public String serverUrl;
    public String shortName;
    public String urlScheme;
    public int downloadChargeType;

    public NGGameBase() {
    }

    //Creates NGGameBase on parcel
    NGGameBase(Parcel in) {
        // This read order is the wire format and must mirror writeToParcel step for step, or every
        // later field reads shifted bytes.
        shortName = in.readString();
        downloadInfo = in.readString();
        isNeedRealName = in.readInt() != 0;
        name = in.readString();
        urlScheme = in.readString();
        playType = in.readInt();
        isBreak = in.readInt() != 0;
        isSimple = in.readInt() != 0;
        gameOldId = in.readInt();
        serverUrl = in.readString();
        downloadThirdType = in.readInt();
        appStoreDownloadUrl = in.readString();
        category = in.readString();
        iconUrl = in.readString();
        gameId = in.readInt();
        // Read with readDouble to match writeDouble, since a width mismatch would misalign every
        // field after it.
        downloadCharge = in.readDouble();
        isOldH5 = in.readInt() != 0;
        isAttentionEnable = in.readInt() != 0;
        isFollowEnable = in.readInt() != 0;
        isCommercial = in.readInt() != 0;
        downloadChargeType = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero flags that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shortName);
        dest.writeString(downloadInfo);
        dest.writeInt(isNeedRealName ? 1 : 0);
        dest.writeString(name);
        dest.writeString(urlScheme);
        dest.writeInt(playType);
        dest.writeInt(isBreak ? 1 : 0);
        dest.writeInt(isSimple ? 1 : 0);
        dest.writeInt(gameOldId);
        dest.writeString(serverUrl);
        dest.writeInt(downloadThirdType);
        dest.writeString(appStoreDownloadUrl);
        dest.writeString(category);
        dest.writeString(iconUrl);
        dest.writeInt(gameId);
        dest.writeDouble(downloadCharge);
        dest.writeInt(isOldH5 ? 1 : 0);
        dest.writeInt(isAttentionEnable ? 1 : 0);
        dest.writeInt(isFollowEnable ? 1 : 0);
        dest.writeInt(isCommercial ? 1 : 0);
        dest.writeInt(downloadChargeType);
    }

    /**
     * Android finds the creator by this exact static field name.
     */
    public static final Creator<NGGameBase> CREATOR = new NGGameBaseCreator();
}
