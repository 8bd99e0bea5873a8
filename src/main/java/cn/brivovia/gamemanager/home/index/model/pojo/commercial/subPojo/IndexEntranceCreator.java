/*
 * Acts as IndexEntrance.CREATOR: it restores entrances through the protected Parcel constructor
 * and makes IndexEntrance arrays of the requested size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

final class IndexEntranceCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new IndexEntrance(parcel);
   }

   public final Object[] newArray(int size) {
      return new IndexEntrance[size];
   }
}
