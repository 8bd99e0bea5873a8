/*
 * Describes one package file, with its name, version, channel, download URL, size and check
 * values, and parcels it. fileSize is an int and bigFileSize a long, and both travel separately.
 * The Parcel constructor must read in exactly the order writeToParcel writes.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

public class NGPkgBase implements Parcelable {
    public long bigFileSize;
    public String downloadUrl;
    public int chId;
    public int fileSize;
    public String headMd5;
    public boolean isDefaultCh;
    public boolean isOld;
    public int pkgId;
    public String pkgName;
    public int hashSize;
    public String tailCrc;
    public int versionCode;
    public String versionName;

    //Creates NGPkgBase on parcel
    NGPkgBase(Parcel in) {
        // The sequence begins with the isOld flag as an int, and any non-zero value reads as true.
        isOld = in.readInt() != 0;
        pkgName = in.readString();
        chId = in.readInt();
        pkgId = in.readInt();
        fileSize = in.readInt();
        downloadUrl = in.readString();
        // Read with readLong to match writeLong, since reading an int here would misalign every
        // later field.
        bigFileSize = in.readLong();
        headMd5 = in.readString();
        isDefaultCh = in.readInt() != 0;
        versionCode = in.readInt();
        versionName = in.readString();
        hashSize = in.readInt();
        tailCrc = in.readString();
    }

    /**
     * Leaves every field at its Java default: null, 0 or false.
     */
    public NGPkgBase() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isOld ? 1 : 0);
        dest.writeString(pkgName);
        dest.writeInt(chId);
        dest.writeInt(pkgId);
        dest.writeInt(fileSize);
        dest.writeString(downloadUrl);
        dest.writeLong(bigFileSize);
        dest.writeString(headMd5);
        dest.writeInt(isDefaultCh ? 1 : 0);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeInt(hashSize);
        dest.writeString(tailCrc);
    }

    public static final Creator<NGPkgBase> CREATOR = new NGPkgBaseCreator();
}
