/*
 * Represents one map marker as a live handle. Its properties sit in a MapMarkerOptions object, and
 * each setter changes those options and then pushes them to the engine through updateEngine. The
 * engine is held through a WeakReference, and updateEngine and callRemote run only when the id is
 * non-empty and the engine is still alive, swallowing any error. Reads mostly come from the
 * options, but position and rotation may instead be asked of the engine. Most public methods catch
 * Throwable, so failures show up as null, false or 0 rather than as exceptions.
 */
package com.renrevan.api.maps.model;

import android.text.TextUtils;

import com.renrevan.api.col.navi.IMapEngine;
import com.renrevan.api.col.navi.ListenerBase;
import com.renrevan.api.col.navi.DoublePoint;
import com.renrevan.api.col.navi.ProjectionUtil;
import com.renrevan.api.col.navi.ScreenPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class Marker
  extends MapItem
{

  //Marker 的属性数据
  private MapMarkerOptions delegate = null;

  //当前 Marker 是否被删除
  private boolean destroyed = false;
  //Marker的 位置信息
  private DoublePoint latLngCache = new DoublePoint();
  //Marker的 位置信息（LatLng2 类型）
  private LatLng2 position = null;
  //所属地图引擎的弱引用
  private WeakReference<IMapEngine> mapReference;
  //是否通过地图引擎查询位置和旋转角度
  private boolean hasRemoteOverlay = false;

  private Object tag; //map与用户关联数据

  private ListenerBase infoWindowAdapter = null;
  private ListenerBase.Callback2 infoWindowListener = null;
  private ListenerImpl listener = null;

  private boolean clickable = true;//是否可点击
  private boolean visible = true;

  private final class ListenerImpl implements ListenerBase.Callback2 {

  }

  //构造Marker的信息
  public Marker(IMapEngine mapEngine, MapMarkerOptions opt, String callbackId)
  {
    super(callbackId);
    // Held weakly so the marker does not keep the map engine alive once the map is gone. Most
    // engine accesses check get() for null first.
    this.mapReference = new WeakReference(mapEngine);
    this.delegate = opt;
  }


  public final ArrayList<TileBitmap> getItems()
  {
    try
    {
      // Returns null if reading the icons throws, for example when no options are set.
      return this.delegate.getIcons();
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return null;
  }

  public final void remove()
  {
    try
    {
      // If the engine reports the info window as shown, showInfoWindow clears this id's feature
      // first, and then the marker itself is removed.
      if (isInfoWindowShown()) {
        showInfoWindow();
      }
      // The destroyed flag is set even when the engine has already been collected and nothing was
      // removed.
      IMapEngine engine = this.mapReference.get();
      if (engine != null)
      {
        engine.removeFeature(this.id);
      }
      // 将Marker的 删除标签设置为true
      this.destroyed = true;
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public final void destroy()
  {
    try
    {
      // remove already catches its own errors; this catch is only a second guard.
      remove();
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  @Override
  public final String getId()
  {
    try
    {
      return this.id;
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return null;
  }

  public final void setPosition(LatLng2 position)
  {
    try
    {
      if (this.delegate != null) {
        // The new position goes into the options first. updateEngine then sends the whole options
        // object, so the engine receives every pending property change, not only the position.
        this.delegate.setPosition(position);
        updateEngine();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  @Override
  public final LatLng2 getPosition() {
    try
    {
      if (this.delegate != null) {
        // When remote-ready, the engine's state holder converts the options' geo coordinates into
        // latLngCache, with x holding longitude and y holding latitude. latLngCache is reused
        // across calls so no new point is allocated.
        if (isRemoteReady()) {
          //由地图引擎把地理坐标换算成经纬度
          this.mapReference.get().getStateHolder().geoToLatLng(this.delegate.getGeoX(), this.delegate.getGeoY(), this.latLngCache);
          //换算结果与已有位置相同则直接返回已有位置
          if ((this.position != null) && (this.position.latitude == this.latLngCache.y) && (this.position.longitude == this.latLngCache.x))
          {
            return this.position;
          }
          return new LatLng2(this.latLngCache.y, this.latLngCache.x);
        }

        // Otherwise the engine may be asked directly. A null reply falls through to the position
        // stored in the options.
        if (this.hasRemoteOverlay) {
          Object result = callRemote("getPosition", null);
          if (result != null) {
            return (LatLng2)result;
          }
        }
        return this.delegate.getPosition();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return null;
  }

  @Override
  public final String getTitle() {
    try {
      if (this.delegate != null) {
        return this.delegate.getTitle();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return null;
  }

  @Override
  public final String getSnippet()
  {
    try
    {
      if (this.delegate != null) {
        return this.delegate.getSnippet();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return null;
  }

  public final void setIcon(TileBitmap icon)
  {
    try
    {
      if ((null != icon) && (null != this.delegate)) {
        this.delegate.setIcon(icon);
        updateEngine();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public final void setAnchor(float u, float v)
  {
    try
    {
      if (this.delegate != null) {
        this.delegate.setAnchor(u, v);
        updateEngine();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public final boolean isInfoWindowEnabled() {
    if (this.delegate != null)
    {
      return this.delegate.isInfoWindowEnable();
    }
    return false;
  }

  private void showInfoWindow()
  {
    try
    {
      IMapEngine engine = this.mapReference.get();
      // Clears the engine feature for this id, and only when the id is non-empty and the engine is
      // alive.
      if (!TextUtils.isEmpty(this.id) && engine != null)
      {
        engine.clearFeature(this.id);
      }
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  private boolean isInfoWindowShown()
  {
    IMapEngine engine = this.mapReference.get();
    boolean noId = TextUtils.isEmpty(this.id);
    boolean shown = false;
    // Asks the engine directly. Any reply that is not a Boolean, including null from a failed
    // call, counts as not shown.
    if (!noId && null != engine)
    {
      Object result = callRemote("isInfoWindowShown", null);
      if ((result instanceof Boolean))
      {
        shown = ((Boolean)result).booleanValue();
      }
    }
    return shown;
  }

  public final void setVisible(boolean visible)
  {
    try
    {
      if (this.delegate != null) {
        this.delegate.setVisible(visible);
        updateEngine();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public final boolean isFlat()
  {
    try
    {
      if (this.delegate != null)
      {
        return this.delegate.isFlat();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return false;
  }

  @Override
  public final boolean equals(Object other)
  {
    // Two markers are equal only when both their options and their ids are equal. A null id here
    // throws; the exception is caught and the result is false.
    if ((null != other) && ((other instanceof Marker)))
      try
      {
        if ((null != this.delegate) && (this.delegate.equals(((Marker)other).delegate))) {
          if (this.id.equals(((Marker)other).id))
            return true;
        }
      } catch (Throwable t) {
        t.printStackTrace();
      }
    return false;
  }

  @Override
  public final int hashCode()
  {
    if (this.delegate != null)
    {
      // Example: with a null id, idHash = 31 * (0 + 31) = 961, and the result is the delegate hash
      // plus 961. Equal markers share an id and an equal delegate, so their hashes match.
      int idHash = 31 * ((this.id != null ? this.id.hashCode() : 0) + 31);
      return this.delegate.hashCode() + idHash;
    }
    return super.hashCode();
  }

  public final void setTag(Object tag)
  {
    // Stored only locally for the caller's own use; it is never passed to the engine.
    this.tag = tag;
  }

  public final Object getTag() {
    return this.tag;
  }

  public final void setRotation(float rotation)
  {
    try
    {
      if (this.delegate != null) {
        this.delegate.setRotateAngle(rotation);
        updateEngine();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public final float getRotateAngle() {
    MapMarkerOptions options = this.delegate;
    float angle = 0.0F;
    if (options != null) {
      // Prefers the engine's angle when the remote overlay flag is set. The reply is expected to
      // be a Double and is narrowed to float.
      if (this.hasRemoteOverlay) {
        Object result = callRemote("getRotateAngle", null);
        new StringBuilder("getRotateAngle ").append(result);
        if (result != null) {
          return ((Double)result).floatValue();
        }
      }
      // Falls back to the angle stored in the options, and to 0 when there are no options.
      angle = this.delegate.getRotateAngle();
    }
    return angle;
  }

  //标识 Marker的屏幕上的像素位置
  private ScreenPoint screenPoint;

  public final void setScreenPoint(ScreenPoint screenPoint)
  {
    this.screenPoint = screenPoint;
    if (screenPoint != null) {
      // The pixel position becomes a DoublePoint with x as longitude and y as latitude. recycle()
      // is called only after both values have been copied into the LatLng2.
      DoublePoint point = ProjectionUtil.pixelsToLatLng(screenPoint.x, screenPoint.y);
      LatLng2 latLng = new LatLng2(point.y, point.x, false);
      point.recycle();
      this.delegate.setPosition(latLng);
      updateEngine();
    }
  }

  public final ScreenPoint getScreenPoint()
  {
    // One ScreenPoint instance is created once and refilled in place on every call, so a caller
    // holding an earlier result will see it change.
    if (this.screenPoint == null)
      this.screenPoint = new ScreenPoint();

    LatLng2 latLng = getPosition();
    // With no position available, the point keeps its previous values, or its defaults on first
    // use.
    if (latLng != null) {
      ProjectionUtil.latLngToPixels(latLng.latitude, latLng.longitude, this.screenPoint);
    }
    return this.screenPoint;
  }

  public final void setDraggable(boolean draggable)
  {
    try
    {
      if (null != this.delegate) {
        this.delegate.setDraggable(draggable);
        updateEngine();
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public final void setOffset(int x, int y)
  {
    // Unlike most setters, this has no try block, so an error thrown by the options object reaches
    // the caller.
    if (null != this.delegate) {
      this.delegate.setOffset(x, y);
      updateEngine();
    }
  }

  public final void setAlpha(float alpha)
  {
    if (null != this.delegate) {
      this.delegate.setAlpha(alpha);
      updateEngine();
    }
  }

  @Override
  public final boolean isVisible()
  {
    // Reads from the options when present; the local visible field is used only as a fallback.
    if (this.delegate != null) {
      return this.delegate.isVisible();
    }
    return this.visible;
  }

  public final void setClickable() {
    // Always enables clicking and tells the engine with a true argument. The engine call is
    // dropped silently if the engine is gone or the id is empty.
    this.clickable = true;
    callRemote("setClickable", new Object[] { Boolean.valueOf(true) });
  }

  public final float getAnchorU() {
    if (this.delegate != null) {
      return this.delegate.getAnchorU();
    }
    // The anchor defaults to 0 on both axes when there are no options.
    return 0.0F;
  }

  public final float getAnchorV()
  {
    if (this.delegate != null) {
      return this.delegate.getAnchorV();
    }
    return 0.0F;
  }

  /**
   * Decides whether getPosition converts geo coordinates through the engine instead of using the
   * stored position.
   */
  public final boolean isRemoteReady()
  {
    if (this.delegate != null) {
      return this.delegate.isRemoteReady();
    }
    return false;
  }

  private Object callRemote(String method, Object[] args)
  {
    try
    {
      IMapEngine engine = this.mapReference.get();
      // Engine calls need a non-empty id and a live engine. Otherwise, or on any error, the result
      // is null.
      if (!TextUtils.isEmpty(this.id) && engine != null)
      {
        return engine.callRemote(this.id, method, args);
      }
    }
    catch (Throwable ignored)
    {
    }
    return null;
  }

  private void updateEngine()
  {
    try
    {
      IMapEngine engine = this.mapReference.get();
      if (!TextUtils.isEmpty(this.id) && (null != engine))
      {
        // Sends the full options object under this marker's id. Failures are ignored without
        // printing, unlike in the public methods.
        engine.updateMarker(this.id, this.delegate);
      }
    }
    catch (Throwable ignored)
    {
    }
  }

}
