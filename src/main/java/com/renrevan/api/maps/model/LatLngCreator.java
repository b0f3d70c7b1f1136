package com.renrevan.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngCreator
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
    return newLatLngArray(paramInt);
  }

  /**
   * LatLng2 takes (latitude, longitude) elsewhere in this package. The stream therefore holds
   * longitude first and latitude second, and the writer must use that order.
   */
  private static final LatLng2 readFromParcel(Parcel paramParcel)
  {
    double d1 = paramParcel.readDouble();
    double d2 = paramParcel.readDouble();
    return new LatLng2(d2, d1);
  }

  private static final LatLng2[] newLatLngArray(int paramInt)
  {
    return new LatLng2[paramInt];
  }
}
