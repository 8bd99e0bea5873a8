/*
 * Rebuilds a PullUpInfo from a Parcel by reading gameId, action, giftId, shareId and actionFrom in
 * that fixed order and with those types; the writing side must use the same order and types, or
 * every later field is misread.
 */
package cn.brivovia.gamemanager.pullup;

import android.os.Parcel;
import android.os.Parcelable;

final class PullUpInfoCreator implements Parcelable.Creator<PullUpInfo> {

    @Override
    public PullUpInfo createFromParcel(Parcel in) {
        PullUpInfo info = new PullUpInfo();
        info.gameId = in.readInt();
        info.action = in.readInt();
        info.giftId = in.readLong();
        info.shareId = in.readInt();
        info.actionFrom = in.readInt();
        return info;
    }

    @Override
    public PullUpInfo[] newArray(int size) {
        return new PullUpInfo[size];
    }
}
