/*
 * Serves as CardModel.CREATOR, rebuilding a card through the package-private Parcel constructor
 * and making card arrays of the requested size.
 */
package cn.brivovia.sns.user.hobby.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实现CardModel接口 Parcelable
 */
final class CardModelCreator implements Parcelable.Creator<CardModel> {
    public CardModel createFromParcel(Parcel source) {
        return new CardModel(source);
    }

    public CardModel[] newArray(int size) {
        return new CardModel[size];
    }
}
