/*
 * Rebuilds AccountRecycle objects through the protected Parcel constructor from within the package
 * and makes AccountRecycle arrays of the requested size for CREATOR.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountRecycleCreator implements Parcelable.Creator {
   AccountRecycleCreator() {
   }

   public final Object createFromParcel(Parcel parcel) {
      return new AccountRecycle(parcel);
   }

   public final Object[] newArray(int size) {
      return new AccountRecycle[size];
   }
}
