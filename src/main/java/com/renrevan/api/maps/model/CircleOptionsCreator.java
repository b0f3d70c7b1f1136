package com.renrevan.api.maps.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class CircleOptionsCreator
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
    return newCircleOptionsArray(paramInt);
  }

  /**
   * Reads in exactly the order CircleOptions.writeToParcel writes. Changing either side alone
   * misaligns every later field.
   */
  private static final CircleOptions readFromParcel(Parcel paramParcel)
  {
    CircleOptions localCircleOptions = new CircleOptions();
    Bundle localBundle = paramParcel.readBundle();
    // A bundle written without a center has neither key, so both reads give 0.0 and a null center
    // comes back as LatLng2(0, 0).
    double d1 = localBundle.getDouble("lat");
    double d2 = localBundle.getDouble("lng");
    LatLng2 localLatLng2 = new LatLng2(d1, d2);
    CircleOptions localCircleOptions1 = localCircleOptions.setCenter(localLatLng2);
    double d3 = paramParcel.readDouble();
    CircleOptions localCircleOptions2 = localCircleOptions1.setRadius(d3);
    float f1 = paramParcel.readFloat();
    CircleOptions localCircleOptions3 = localCircleOptions2.setStrokeWidth(f1);
    int i = paramParcel.readInt();
    CircleOptions localCircleOptions4 = localCircleOptions3.setStrokeColor(i);
    int j = paramParcel.readInt();
    CircleOptions localCircleOptions5 = localCircleOptions4.setFillColor(j);
    float f2 = paramParcel.readFloat();
    CircleOptions localCircleOptions6 = localCircleOptions5.setZIndex(f2);
    // Any byte other than 1 reads as false.
    boolean bool1 = paramParcel.readByte() == 1;
    localCircleOptions6.setVisible(bool1);
    String str = paramParcel.readString();
    localCircleOptions.title = str;
    ArrayList<RouteDispatcher> localArrayList = new ArrayList<>();
    Class localClass = RouteDispatcher.class;
    ClassLoader localClassLoader = localClass.getClassLoader();
    paramParcel.readList(localArrayList, localClassLoader);
    // Points are read after the center and radius are restored, so addPoints filters them against
    // the restored circle.
    localCircleOptions.addPoints(localArrayList);
    int k = paramParcel.readInt();
    localCircleOptions.setPriority(k);
    boolean bool2 = paramParcel.readByte() == 1;
    localCircleOptions.setGeodesic(bool2);
    return localCircleOptions;
  }

  private static final CircleOptions[] newCircleOptionsArray(int paramInt)
  {
    return new CircleOptions[paramInt];
  }
}
