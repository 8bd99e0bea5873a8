/*
 * Rebuilds ListRequest.Data for its CREATOR field. It sits in the same package because Data's
 * Parcel constructor is package-private.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.recycleInfo;

import android.os.Parcel;
import android.os.Parcelable;

final class RequestDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    return new ListRequest.Data(in);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ListRequest.Data[size];
  }
}
