/*
 * Rebuilds PoiDetailDispatcher values from a Parcel as a type code followed by two LatLng2
 * parcelables. writeToParcel in this class writes the same three values in the same order.
 */
package com.renrevan.api.maps.model;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class PairCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    return readFromParcel(parcel);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return newPairArray(size);
  }

  private static final PoiDetailDispatcher readFromParcel(Parcel parcel)
  {
    int type = parcel.readInt();
    LatLng2 first = null;
    LatLng2 second;
    try
    {
      // Both reads use PoiDetailDispatcher's class loader to resolve the parcelable class.
      first = (LatLng2)parcel.readParcelable(PoiDetailDispatcher.class.getClassLoader());
      second = (LatLng2)parcel.readParcelable(PoiDetailDispatcher.class.getClassLoader());
    }
    catch (BadParcelableException e)
    {
      e.printStackTrace();
      // If either read fails, second becomes null. first keeps its value only if it was read
      // before the failure; otherwise it stays null.
      second = null;
    }
    return new PoiDetailDispatcher(type, first, second);
  }

  private static final PoiDetailDispatcher[] newPairArray(int size)
  {
    return new PoiDetailDispatcher[size];
  }

  static void writeToParcel(PoiDetailDispatcher pair, Parcel parcel, int flags)
  {
    parcel.writeInt(pair.getType());
    parcel.writeParcelable(pair.first, flags);
    parcel.writeParcelable(pair.second, flags);
  }
}
