/*
 * Describes one package data item, with its sizes, check values, extract path and download URL,
 * for the list held in NGGameInfo. writeToParcel and the Parcel constructor share one field order,
 * starting with the long bigFileSize.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

public class NGPkgData implements Parcelable {

    public long bigFileSize;
    public String downloadUrl;
    public String extractPath;
    public int fileSize;
    public String headMd5;
    public int hashSize;
    public int pkgId;
    public String tailCrc;

    public NGPkgData() {
    }

    //Creates NGPkgData on parcel
    NGPkgData(Parcel in) {

        // The order is long, string, string, int, string, int, int, string, and it must stay
        // identical to writeToParcel.
        bigFileSize = in.readLong();
        tailCrc = in.readString();
        extractPath = in.readString();
        pkgId = in.readInt();
        headMd5 = in.readString();
        hashSize = in.readInt();
        fileSize = in.readInt();
        downloadUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(bigFileSize);
        dest.writeString(tailCrc);
        dest.writeString(extractPath);
        dest.writeInt(pkgId);
        dest.writeString(headMd5);
        dest.writeInt(hashSize);
        dest.writeInt(fileSize);
        dest.writeString(downloadUrl);

    }

    public static final Creator<NGPkgData> CREATOR = new NGPkgDataCreator();
}
