/*
 * Serves as AccountRecycled.CREATOR: it restores objects through the protected Parcel constructor
 * and makes AccountRecycled arrays of the given size.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountRecycledCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      return new AccountRecycled(parcel);
   }

   public final Object[] newArray(int size) {
      return new AccountRecycled[size];
   }
}
