/*
 * Rebuilds AccountPlayed objects from a Parcel through the protected constructor, which it can
 * reach because both classes share a package, and makes typed arrays for AccountPlayed.CREATOR.
 */
package cn.brivovia.gamemanager.home.index.model.pojo.commercial.subPojo;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountPlayedCreator implements Parcelable.Creator {
   AccountPlayedCreator() {
   }

   public final Object createFromParcel(Parcel parcel) {
      return new AccountPlayed(parcel);
   }

   public final Object[] newArray(int size) {
      return new AccountPlayed[size];
   }
}
