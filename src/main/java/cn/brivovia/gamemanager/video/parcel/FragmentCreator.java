/*
 * Acts as a Parcelable creator for Fragment, rebuilding each one through its Parcel constructor
 * and allocating Fragment arrays.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentCreator implements Parcelable.Creator
{
  FragmentCreator()
  {
  }

  @Override
  public final Fragment createFromParcel(Parcel in)
  {
    return new Fragment(in);
  }

  @Override
  public final Fragment[] newArray(int size)
  {
    return new Fragment[size];
  }
}
