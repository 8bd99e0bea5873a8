/*
 * Serves as IndexRecommend.CREATOR: it rebuilds items through the protected Parcel constructor and
 * makes IndexRecommend arrays of the given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexRecommendCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new IndexRecommend(parcel);
   }

   public final Object[] newArray(int size) {
      return new IndexRecommend[size];
   }
}
