/*
 * Serves as ListResponse.ResponseDataList.CREATOR. readTypedList in ResponseData calls
 * createFromParcel once per row, and each call goes to the package-private Parcel constructor.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.recycleInfo;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataListCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    return new ListResponse.ResponseDataList(in);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ListResponse.ResponseDataList[size];
  }
}
