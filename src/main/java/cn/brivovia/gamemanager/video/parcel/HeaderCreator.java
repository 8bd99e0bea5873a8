/*
 * Acts as a Parcelable creator for Header, rebuilding each one through its Parcel constructor and
 * allocating Header arrays.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class HeaderCreator implements Parcelable.Creator
{
  HeaderCreator()
  {
  }

  @Override
  public final Header createFromParcel(Parcel in)
  {
    return new Header(in);
  }

  @Override
  public final Header[] newArray(int size)
  {
    return new Header[size];
  }
}
