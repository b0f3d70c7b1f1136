package com.renrevan.api.maps.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.renrevan.api.col.navi.GeometryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Options for a circle overlay. Setters return this so calls can be chained. Setting the center or
 * the radius re-filters the point list against the new circle.
 */
public final class CircleOptions
  extends MapOverlayBase
  implements Parcelable, Cloneable
{
  /**
   * Parcelable requires this public static CREATOR. It reads fields back in the order
   * writeToParcel writes them.
   */
  public static final CircleOptionsCreator CREATOR = new CircleOptionsCreator();
  private LatLng2 center = null;
  private double radius = 0.0D;
  private float strokeWidth = 10.0F;
  private int strokeColor = -16777216;
  private int fillColor = 0;
  private float zIndex = 0.0F;
  private boolean visible = true;
  private int priority = -1;
  /**
   * Holds only PointItem and LineItem entries. filterPoints drops any other type and anything
   * outside the circle.
   */
  private List<RouteDispatcher> points = new ArrayList();
  private boolean geodesic = true;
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

  /**
   * The field order here must match CircleOptionsCreator.readFromParcel exactly. Moving or adding
   * one field on only one side misreads every field after it.
   */
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // The center goes inside a Bundle so that a null center can be written as an empty bundle.
    Bundle localBundle = new Bundle();
    if (null != center)
    {
      localBundle.putDouble("lat", center.latitude);
      localBundle.putDouble("lng", center.longitude);
    }
    paramParcel.writeBundle(localBundle);
    paramParcel.writeDouble(radius);
    paramParcel.writeFloat(strokeWidth);
    paramParcel.writeInt(strokeColor);
    paramParcel.writeInt(fillColor);
    paramParcel.writeFloat(zIndex);
    paramParcel.writeByte((byte)(visible ? 1 : 0));
    paramParcel.writeString(title);
    paramParcel.writeList(points);
    paramParcel.writeInt(priority);
    paramParcel.writeByte((byte)(geodesic ? 1 : 0));
  }

  public final CircleOptions setCenter(LatLng2 paramLatLng2)
  {
    center = paramLatLng2;
    changeFlags.centerChanged = true;
    filterPoints();
    return this;
  }

  public final CircleOptions setRadius(double paramDouble)
  {
    radius = paramDouble;
    changeFlags.radiusChanged = true;
    filterPoints();
    return this;
  }

  public final CircleOptions setStrokeWidth(float paramFloat)
  {
    strokeWidth = paramFloat;
    return this;
  }

  public final CircleOptions setStrokeColor(int paramInt)
  {
    strokeColor = paramInt;
    return this;
  }

  public final CircleOptions setFillColor(int paramInt)
  {
    fillColor = paramInt;
    return this;
  }

  public final CircleOptions setZIndex(float paramFloat)
  {
    // Marks the options dirty only when the value actually changes. Setting the same zIndex again
    // leaves the flag as it was.
    if (zIndex != paramFloat)
      changeFlags.dirty = true;
    zIndex = paramFloat;
    return this;
  }

  public final CircleOptions setVisible(boolean paramBoolean)
  {
    visible = paramBoolean;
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
   * Appends the items first and filters once at the end. A null iterable, or a failure while
   * iterating, is printed and swallowed. In that case any items already appended stay unfiltered.
   */
  public final CircleOptions addPoints(Iterable<RouteDispatcher> paramIterable)
  {
    try
    {
      Iterator<RouteDispatcher> localIterator = paramIterable.iterator();
      while (true)
      {
        boolean bool = localIterator.hasNext();
        if (!bool)
          break;
        RouteDispatcher localRouteDispatcher = localIterator.next();
        points.add(localRouteDispatcher);
      }
      filterPoints();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return this;
  }

  public final CircleOptions setPriority(int paramInt)
  {
    priority = paramInt;
    return this;
  }

  public final CircleOptions setGeodesic(boolean paramBoolean)
  {
    geodesic = paramBoolean;
    return this;
  }

  // 按中心和半径重新筛选 points，并去掉重复项
  private void filterPoints()
  {
    if (null != points)
    {
      // Rebuilt from scratch on every call, so an entry that leaves the circle is dropped for
      // good. pointsChanged is set even when the list ends up the same.
      List<RouteDispatcher> localArrayList = new ArrayList<>();
      List<RouteDispatcher> localList = points;
      for (int i = 0; i < localList.size(); i++)
      {
        RouteDispatcher localRouteDispatcher = localList.get(i);
        if ((localRouteDispatcher instanceof PointItem))
        {
          PointItem localPointItem = (PointItem)localRouteDispatcher;
          double d = getRadius();
          LatLng2 localLatLng2 = getCenter();
          // The check for a PointItem also receives the items accepted so far, so its result can
          // depend on the input order.
          if (GeometryUtil.isInRange(d, localLatLng2, localArrayList, localPointItem))
          {
            boolean bool = GeometryUtil.containsItem(localArrayList, localPointItem);
            if (!bool)
              localArrayList.add(localPointItem);
          }
        }
        else if ((localRouteDispatcher instanceof LineItem))
        {
          LineItem localLineItem = (LineItem)localRouteDispatcher;
          double d = getRadius();
          LatLng2 localLatLng3 = getCenter();
          boolean bool = GeometryUtil.isInRange(d, localLatLng3, localLineItem);
          if (bool)
          {
            boolean bool2 = GeometryUtil.containsItem(localArrayList, localLineItem);
            if (!bool2)
            {
              localArrayList.add(localLineItem);
            }
          }
        }
      }
      // The same list object is refilled rather than replaced, so every CircleOptions sharing it
      // through copy() sees the result.
      points.clear();
      points.addAll(localArrayList);
      changeFlags.pointsChanged = true;
    }
  }

  /**
   * This is a shallow copy. The points list and changeFlags are shared with the source, so
   * filtering or refresh() on either object affects both. The result of super.clone() is
   * discarded, and its exception is only printed.
   */
  public final CircleOptions copy()
  {
    try
    {
      super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      localCloneNotSupportedException.printStackTrace();
    }
    CircleOptions localCircleOptions = new CircleOptions();
    String str1 = title;
    localCircleOptions.title = str1;
    LatLng2 localLatLng2 = center;
    localCircleOptions.center = localLatLng2;
    double d = radius;
    localCircleOptions.radius = d;
    float f1 = strokeWidth;
    localCircleOptions.strokeWidth = f1;
    int i = strokeColor;
    localCircleOptions.strokeColor = i;
    int j = fillColor;
    localCircleOptions.fillColor = j;
    float f2 = zIndex;
    localCircleOptions.zIndex = f2;
    boolean bool1 = visible;
    localCircleOptions.visible = bool1;
    List<RouteDispatcher> localList = points;
    localCircleOptions.points = localList;
    int k = priority;
    localCircleOptions.priority = k;
    boolean bool2 = geodesic;
    localCircleOptions.geodesic = bool2;
    Flags localFlags = changeFlags;
    localCircleOptions.changeFlags = localFlags;
    return localCircleOptions;
  }

  /**
   * Resets the base state and the circle change bits. Because copies share changeFlags, this also
   * clears them for copies.
   */
  @Override
  public final void refresh()
  {
    changeFlags.clearDirty();
  }

  /**
   * Adds the circle-specific change bits. clearDirty resets them together with the base overlay
   * state.
   */
  protected static final class Flags extends MapOverlayBase.OverlayState
  {
    protected boolean centerChanged = false;
    protected boolean radiusChanged = false;
    protected boolean pointsChanged = false;

    @Override
    public final void clearDirty()
    {
      super.clearDirty();
      centerChanged = false;
      radiusChanged = false;
      pointsChanged = false;
    }
  }
}
