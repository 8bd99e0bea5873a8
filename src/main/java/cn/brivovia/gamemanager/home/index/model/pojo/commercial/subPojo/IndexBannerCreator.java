/*
 * Supplies IndexBanner.CREATOR: it builds banners through the protected Parcel constructor and
 * makes IndexBanner arrays of the requested size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexBannerCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new IndexBanner(parcel);
   }

   public final Object[] newArray(int size) {
      return new IndexBanner[size];
   }
}
