/*
 * Aggregates one game's pieces, including base data, detail, evaluation, trial and package info,
 * and parcels them as one object. writeToParcel emits showType, then the pkgDatas list, then six
 * nested Parcelables, and the Parcel constructor reads them back in that order. Both constructors
 * start pkgDatas as an empty list.
 */
package com.norrirel.cs.spi.dto.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NGGameInfo implements Parcelable {
    public NGGameBase base;
    public NGGameDetail detail;
    public NGGameEvaluation evaluation;
    public int showType;
    public NGPkgBase pkgBase;
    public NGPkgDetail pkgDetail;
    public List<NGPkgData> pkgDatas;
    public NGGameTrial trial;

    public NGGameInfo() {
        pkgDatas = new ArrayList<NGPkgData>();
    }

    //Creates NGGameInfo on parcel
    NGGameInfo(Parcel in) {

        showType = in.readInt();
        pkgDatas = new ArrayList<NGPkgData>();
        // readList fills the list created just above, and the NGPkgData class loader lets each
        // element be found and rebuilt.
        in.readList(pkgDatas, NGPkgData.class.getClassLoader());

        // readParcelable reads the class name that writeParcelable stored and then calls that
        // class's CREATOR, and a null written field reads back as null.
        pkgBase = in.readParcelable(NGPkgBase.class.getClassLoader());
        pkgDetail = in.readParcelable(NGPkgDetail.class.getClassLoader());

        base = in.readParcelable(NGGameBase.class.getClassLoader());
        trial = in.readParcelable(NGGameTrial.class.getClassLoader());
        evaluation = in.readParcelable(NGGameEvaluation.class.getClassLoader());
        detail = in.readParcelable(NGGameDetail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showType);
        // writeList writes each element's type tag and contents, so readList can restore them.
        dest.writeList(pkgDatas);

        dest.writeParcelable(pkgBase, flags);
        dest.writeParcelable(pkgDetail, flags);

        dest.writeParcelable(base, flags);
        dest.writeParcelable(trial, flags);
        dest.writeParcelable(evaluation, flags);
        dest.writeParcelable(detail, flags);

    }

    public static final Creator<NGGameInfo> CREATOR = new NGGameInfoCreator();
}
