/*
 * Rebuilds CircleOptions from a Parcel by reading fields in exactly the order
 * CircleOptions.writeToParcel writes them. It goes through the public setters, so change flags and
 * item filtering run just as they do when a new object is configured by hand.
 */
package com.renrevan.api.maps.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class CircleOptionsCreator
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
    return newCircleOptionsArray(size);
  }

  private static final CircleOptions readFromParcel(Parcel parcel)
  {
    CircleOptions options = new CircleOptions();
    Bundle bundle = parcel.readBundle();
    // The center and radius are set before addPoints runs, so restored items are filtered against
    // the restored circle and not against a null center with zero radius.
    options.setCenter(new LatLng2(bundle.getDouble("lat"), bundle.getDouble("lng")));
    options.setRadius(parcel.readDouble());
    options.setStrokeWidth(parcel.readFloat());
    options.setStrokeColor(parcel.readInt());
    options.setFillColor(parcel.readInt());
    options.setZIndex(parcel.readFloat());
    options.setVisible(parcel.readByte() == 1);
    options.title = parcel.readString();
    ArrayList<RouteDispatcher> points = new ArrayList<>();
    // RouteDispatcher's class loader is used to resolve the classes of the parceled items.
    parcel.readList(points, RouteDispatcher.class.getClassLoader());
    options.addPoints(points);
    options.setPriority(parcel.readInt());
    options.setGeodesic(parcel.readByte() == 1);
    return options;
  }

  private static final CircleOptions[] newCircleOptionsArray(int size)
  {
    return new CircleOptions[size];
  }
}
