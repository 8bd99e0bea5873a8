/*
 * Parcelable request for one page of a list, carrying the page number and the page size as two
 * ints. The Parcel constructor must read them in writeToParcel's order, and CREATOR gives Android
 * an NGPageCreator for unparceling.
 */
package com.norrirel.cs.spi.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Page a list request asks for.
 */
public class NGPage implements Parcelable {

    // 第几页（从1开始）
    public int page;

    // 每页大小
    public int size;

    public NGPage() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    NGPage(Parcel in) {
        page = in.readInt();
        size = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(size);
    }

    public static final Creator<NGPage> CREATOR = new NGPageCreator();
}
