/*
 * Acts as a Parcelable creator for LangInfo, rebuilding each one through its Parcel constructor
 * and allocating LangInfo arrays.
 */
package cn.brivovia.gamemanager.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

final class LangInfoCreator implements Parcelable.Creator
{
  LangInfoCreator() { }

  @Override
  public final LangInfo createFromParcel(Parcel in) {
    return new LangInfo(in);
  }

  @Override
  public final LangInfo[] newArray(int size)
  {
    return new LangInfo[size];
  }
}
