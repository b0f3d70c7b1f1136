package com.renrevan.api.maps.model;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class PairCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel paramParcel)
  {
    return readFromParcel(paramParcel);
  }

  @Override
  public final Object[] newArray(int paramInt)
  {
    return newPairArray(paramInt);
  }

  /**
   * Reads an int type, then two LatLng2 parcelables, in the same order writeToParcel writes them.
   */
  private static final PoiDetailDispatcher readFromParcel(Parcel paramParcel)
  {
    int i = paramParcel.readInt();
    LatLng2 localLatLng1 = null;
    LatLng2 localLatLng2;
    try
    {
      ClassLoader localClassLoader1 = PoiDetailDispatcher.class.getClassLoader();
      localLatLng1 = (LatLng2)paramParcel.readParcelable(localClassLoader1);
      ClassLoader localClassLoader2 = PoiDetailDispatcher.class.getClassLoader();
      localLatLng2 = (LatLng2)paramParcel.readParcelable(localClassLoader2);
    }
    catch (BadParcelableException localBadParcelableException)
    {
      localBadParcelableException.printStackTrace();
      localLatLng2 = null;
    }
    return new PoiDetailDispatcher(i, localLatLng1, localLatLng2);
  }

  private static final PoiDetailDispatcher[] newPairArray(int paramInt)
  {
    return new PoiDetailDispatcher[paramInt];
  }

  /**
   * Must keep the same order as readFromParcel: type, first, second. A null point is written as
   * the Parcel null marker and reads back as null.
   */
  static void writeToParcel(PoiDetailDispatcher paramPairLatLngLatLng, Parcel paramParcel, int paramInt)
  {
    int i = paramPairLatLngLatLng.getType();
    paramParcel.writeInt(i);
    LatLng2 localLatLng1 = paramPairLatLngLatLng.first;
    paramParcel.writeParcelable(localLatLng1, paramInt);
    LatLng2 localLatLng2 = paramPairLatLngLatLng.second;
    paramParcel.writeParcelable(localLatLng2, paramInt);
  }
}
