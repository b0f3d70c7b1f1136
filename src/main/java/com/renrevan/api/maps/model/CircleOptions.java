/*
 * Describes a circle overlay (center, radius, stroke, fill, z-order, visibility) plus a list of
 * point and line items that are kept only while they pass the range check against that circle.
 * Setting the center or radius, or adding items, re-runs the filter and raises a change flag in
 * the Flags object; refresh() clears those flags. The state is written to a Parcel in a fixed
 * order that CircleOptionsCreator reads back, so the two classes must change together.
 */
package com.renrevan.api.maps.model;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renrevan.api.col.navi.GeometryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CircleOptions
  extends MapOverlayBase
  implements Parcelable, Cloneable
{
  /**
   * Android's Parcelable machinery looks up this static field by name to rebuild instances.
   */
  public static final CircleOptionsCreator CREATOR = new CircleOptionsCreator();
  private LatLng2 center = null;
  private double radius = 0.0D;
  private float strokeWidth = 10.0F;
  private int strokeColor = Color.BLACK;
  private int fillColor = 0;
  private float zIndex = 0.0F;
  private boolean visible = true;
  private int priority = -1;
  /**
   * After any filter pass this holds only PointItem and LineItem entries; items of any other type
   * are dropped.
   */
  private List<RouteDispatcher> points = new ArrayList();
  private boolean geodesic = true;
  /**
   * Tracks which properties changed since the last refresh(). It is shared by reference with any
   * object made by copy().
   */
  private Flags changeFlags = new Flags();
  String title;

  public CircleOptions()
  {
    label = "CircleOptions";
  }

  @Override
  public final Object clone()
    throws CloneNotSupportedException
  {
    return copy();
  }

  @Override
  public final int describeContents()
  {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    // The center goes into a Bundle, so a null center writes an empty bundle. The reader then gets
    // 0.0 for both keys from Bundle.getDouble and restores a center at latitude 0, longitude 0.
    Bundle bundle = new Bundle();
    if (null != center)
    {
      bundle.putDouble("lat", center.latitude);
      bundle.putDouble("lng", center.longitude);
    }
    parcel.writeBundle(bundle);
    // This write order must match the read order in CircleOptionsCreator, field for field.
    parcel.writeDouble(radius);
    parcel.writeFloat(strokeWidth);
    parcel.writeInt(strokeColor);
    parcel.writeInt(fillColor);
    parcel.writeFloat(zIndex);
    // Booleans are written as one byte: 1 for true, 0 for false.
    parcel.writeByte((byte)(visible ? 1 : 0));
    parcel.writeString(title);
    parcel.writeList(points);
    parcel.writeInt(priority);
    parcel.writeByte((byte)(geodesic ? 1 : 0));
  }

  public final CircleOptions setCenter(LatLng2 center)
  {
    this.center = center;
    // Items are re-checked against the center and radius in effect at this moment. Items dropped
    // now are removed from the list and will not return if the center later moves back.
    changeFlags.centerChanged = true;
    filterPoints();
    return this;
  }

  public final CircleOptions setRadius(double radius)
  {
    this.radius = radius;
    changeFlags.radiusChanged = true;
    filterPoints();
    return this;
  }

  public final CircleOptions setStrokeWidth(float strokeWidth)
  {
    this.strokeWidth = strokeWidth;
    return this;
  }

  public final CircleOptions setStrokeColor(int strokeColor)
  {
    this.strokeColor = strokeColor;
    return this;
  }

  public final CircleOptions setFillColor(int fillColor)
  {
    this.fillColor = fillColor;
    return this;
  }

  public final CircleOptions setZIndex(float zIndex)
  {
    // Only a real change in z-order marks the overlay dirty, so setting the same value again
    // raises no flag.
    if (this.zIndex != zIndex)
      changeFlags.dirty = true;
    this.zIndex = zIndex;
    return this;
  }

  public final CircleOptions setVisible(boolean visible)
  {
    this.visible = visible;
    return this;
  }

  private LatLng2 getCenter()
  {
    return center;
  }

  private double getRadius()
  {
    return radius;
  }

  public final float getStrokeWidth()
  {
    return strokeWidth;
  }

  public final int getStrokeColor()
  {
    return strokeColor;
  }

  public final int getFillColor()
  {
    return fillColor;
  }

  public final boolean isVisible()
  {
    return visible;
  }

  /**
   * Items are appended first and then filtered as a whole list. Any exception is printed and
   * swallowed; items appended before the failure stay in the list, possibly unfiltered.
   */
  public final CircleOptions addPoints(Iterable<RouteDispatcher> items)
  {
    try
    {
      Iterator<RouteDispatcher> iterator = items.iterator();
      while (true)
      {
        if (!iterator.hasNext())
          break;
        points.add(iterator.next());
      }
      filterPoints();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    return this;
  }

  public final CircleOptions setPriority(int priority)
  {
    this.priority = priority;
    return this;
  }

  public final CircleOptions setGeodesic(boolean geodesic)
  {
    this.geodesic = geodesic;
    return this;
  }

  // 按中心和半径重新筛选 points，并去掉重复项
  private void filterPoints()
  {
    if (null != points)
    {
      List<RouteDispatcher> filtered = new ArrayList<>();
      List<RouteDispatcher> source = points;
      // Each item is tested with the GeometryUtil.isInRange overload for its type and is skipped
      // if containsItem already finds it in the result, so a duplicate keeps only its first
      // occurrence. For point items, the partial result list is also passed to isInRange.
      for (int i = 0; i < source.size(); i++)
      {
        RouteDispatcher item = source.get(i);
        if ((item instanceof PointItem))
        {
          PointItem pointItem = (PointItem)item;
          if (GeometryUtil.isInRange(getRadius(), getCenter(), filtered, pointItem))
          {
            if (!GeometryUtil.containsItem(filtered, pointItem))
              filtered.add(pointItem);
          }
        }
        else if ((item instanceof LineItem))
        {
          LineItem lineItem = (LineItem)item;
          if (GeometryUtil.isInRange(getRadius(), getCenter(), lineItem))
          {
            if (!GeometryUtil.containsItem(filtered, lineItem))
            {
              filtered.add(lineItem);
            }
          }
        }
      }
      // The list is cleared and refilled in place rather than replaced, so any copy sharing this
      // list sees the filtered result too.
      points.clear();
      points.addAll(filtered);
      changeFlags.pointsChanged = true;
    }
  }

  public final CircleOptions copy()
  {
    try
    {
      super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      e.printStackTrace();
    }
    // A fresh instance receives the field values. points and changeFlags are assigned by
    // reference, so the copy and this object share one list and one set of flags.
    CircleOptions copy = new CircleOptions();
    copy.title = title;
    copy.center = center;
    copy.radius = radius;
    copy.strokeWidth = strokeWidth;
    copy.strokeColor = strokeColor;
    copy.fillColor = fillColor;
    copy.zIndex = zIndex;
    copy.visible = visible;
    copy.points = points;
    copy.priority = priority;
    copy.geodesic = geodesic;
    copy.changeFlags = changeFlags;
    return copy;
  }

  @Override
  public final void refresh()
  {
    // Resets the inherited dirty state together with the center, radius and points flags in a
    // single call.
    changeFlags.clearDirty();
  }

  protected static final class Flags extends MapOverlayBase.OverlayState
  {
    protected boolean centerChanged = false;
    protected boolean radiusChanged = false;
    protected boolean pointsChanged = false;

    @Override
    public final void clearDirty()
    {
      // The base state is cleared first, then the three circle-specific flags.
      super.clearDirty();
      centerChanged = false;
      radiusChanged = false;
      pointsChanged = false;
    }
  }
}
