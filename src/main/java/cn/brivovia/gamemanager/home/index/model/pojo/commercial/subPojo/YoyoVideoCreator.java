/*
 * Acts as YoyoVideo.CREATOR: it restores cards through the protected Parcel constructor and makes
 * YoyoVideo arrays of the requested size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

final class YoyoVideoCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new YoyoVideo(parcel);
   }

   public final Object[] newArray(int size) {
      return new YoyoVideo[size];
   }
}
