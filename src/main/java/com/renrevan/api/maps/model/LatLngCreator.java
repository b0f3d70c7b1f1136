/*
 * Recreates LatLng2 values from a Parcel for Android's Parcelable machinery.
 */
package com.renrevan.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLngCreator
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
    return newLatLngArray(size);
  }

  private static final LatLng2 readFromParcel(Parcel parcel)
  {
    // Longitude is read before latitude, so the writing side must put longitude first; swapping
    // the order would silently transpose the coordinates.
    double longitude = parcel.readDouble();
    double latitude = parcel.readDouble();
    return new LatLng2(latitude, longitude);
  }

  private static final LatLng2[] newLatLngArray(int size)
  {
    return new LatLng2[size];
  }
}
