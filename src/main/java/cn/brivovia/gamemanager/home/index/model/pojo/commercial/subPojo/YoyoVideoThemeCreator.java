/*
 * Serves as YoyoVideoTheme.CREATOR: it rebuilds items through the protected Parcel constructor and
 * makes YoyoVideoTheme arrays of the given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

final class YoyoVideoThemeCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new YoyoVideoTheme(parcel);
   }

   public final Object[] newArray(int size) {
      return new YoyoVideoTheme[size];
   }
}
