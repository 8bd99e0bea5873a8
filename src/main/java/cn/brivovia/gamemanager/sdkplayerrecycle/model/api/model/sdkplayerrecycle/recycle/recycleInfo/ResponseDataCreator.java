/*
 * Serves as ListResponse.ResponseData.CREATOR: it calls the package-private Parcel constructor and
 * allocates typed arrays of the requested size for array reads.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.recycleInfo;

import android.os.Parcel;
import android.os.Parcelable;

final class ResponseDataCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    return new ListResponse.ResponseData(in);
  }

  @Override
  public final Object[] newArray(int size) {
    return new ListResponse.ResponseData[size];
  }
}
