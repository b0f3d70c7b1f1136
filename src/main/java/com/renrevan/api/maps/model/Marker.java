package com.renrevan.api.maps.model;

import android.text.TextUtils;

import com.renrevan.api.col.navi.IMapEngine;
import com.renrevan.api.col.navi.ListenerBase;
import com.renrevan.api.col.navi.DoublePoint;
import com.renrevan.api.col.navi.ProjectionUtil;
import com.renrevan.api.col.navi.ScreenPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Handle to a marker drawn by an IMapEngine. Its state lives in the MapMarkerOptions delegate.
 * Each setter updates the delegate and then pushes the whole delegate to the engine under this
 * marker's id. Most methods print and swallow any throwable.
 */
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
    // A weak reference, so the marker does not keep the engine alive. Once the engine is
    // collected, engine calls are skipped.
    this.mapReference = new WeakReference(mapEngine);
    this.delegate = opt;
  }


  /**
   * Returns null when there is no delegate or getIcons throws.
   */
  public final ArrayList<TileBitmap> getItems()
  {
    try
    {
      return this.delegate.getIcons();
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
    return null;
  }

  /**
   * If the engine reports an info window shown, this marker's feature is cleared first. destroyed
   * is set even when the engine is already gone.
   */
  public final void remove()
  {
    try
    {
      if (isInfoWindowShown()) {
        showInfoWindow();
      }
      IMapEngine localIMapEngine = (IMapEngine)this.mapReference.get();
      if (localIMapEngine != null)
      {
        String str = this.id;
        localIMapEngine.removeFeature(str);
      }
      // 将Marker的 删除标签设置为true
      this.destroyed = true;
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
  }

  /**
   * Same as remove, which already swallows its own errors.
   */
  public final void destroy()
  {
    try
    {
      remove();
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
  }

  @Override
  public final String getId()
  {
    try
    {
      String str = this.id;
      return str;
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
    return null;
  }

  public final void setPosition(LatLng2 paramLatLng2)
  {
    try
    {
      if (this.delegate != null) {
        this.delegate.setPosition(paramLatLng2);
        updateEngine();
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
  }

  /**
   * Tries three sources in order. First the engine converts the delegate's geo coordinates when it
   * is remote ready. Next comes the remote "getPosition" call when hasRemoteOverlay is set. Last
   * comes the delegate's own position.
   */
  @Override
  public final LatLng2 getPosition() {
    try
    {
      if (this.delegate != null) {
        if (isRemoteReady()) {
          //由地图引擎把地理坐标换算成经纬度
          this.mapReference.get().getStateHolder().geoToLatLng(this.delegate.getGeoX(), this.delegate.getGeoY(), this.latLngCache);
          //换算结果与已有位置相同则直接返回已有位置
          if ((this.position != null) && (this.position.latitude == this.latLngCache.y) && (this.position.longitude == this.latLngCache.x))
          {
            return this.position;
          }
          // latLngCache is reused across calls, so a fresh LatLng2 is returned instead of the
          // cache. y holds latitude and x holds longitude.
          return new LatLng2(this.latLngCache.y, this.latLngCache.x);
        }

        if (this.hasRemoteOverlay) {
          // A non-null result of another type fails the cast, and the method returns null.
          Object localObject = callRemote("getPosition", null);
          if (localObject != null) {
            return (LatLng2)localObject;
          }
        }
        return this.delegate.getPosition();
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
    return null;
  }

  @Override
  public final String getTitle() {
    try {
      if (this.delegate != null) {
        String str = this.delegate.getTitle();
        return str;
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
    return null;
  }

  @Override
  public final String getSnippet()
  {
    try
    {
      if (this.delegate != null) {
        String str = this.delegate.getSnippet();
        return str;
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
    return null;
  }

  /**
   * A null icon is ignored and the engine is not updated.
   */
  public final void setIcon(TileBitmap paramMapTile)
  {
    try
    {
      if ((null != paramMapTile) && (null != this.delegate)) {
        this.delegate.setIcon(paramMapTile);
        updateEngine();
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
  }

  public final void setAnchor(float paramFloat1, float paramFloat2)
  {
    try
    {
      if (this.delegate != null) {
        this.delegate.setAnchor(paramFloat1, paramFloat2);
        updateEngine();
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
  }

  public final boolean isInfoWindowEnabled() {
    if (this.delegate != null)
    {
      return this.delegate.isInfoWindowEnable();
    }
    return false;
  }

  /**
   * Asks the engine to clear this marker's feature by id. Nothing happens when the id is empty or
   * the engine has been collected.
   */
  private void showInfoWindow()
  {
    try
    {
      IMapEngine localIMapEngine = (IMapEngine)this.mapReference.get();
      boolean bool = TextUtils.isEmpty(this.id);
      if (!bool && localIMapEngine != null)
      {
        String str = this.id;
        localIMapEngine.clearFeature(str);
      }
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }

  /**
   * Only a Boolean remote result counts. A null or any other type reads as false.
   */
  private boolean isInfoWindowShown()
  {
    IMapEngine localIMapEngine = (IMapEngine)this.mapReference.get();
    boolean bool1 = TextUtils.isEmpty(this.id);
    boolean bool2 = false;
    if (!bool1 && null != localIMapEngine)
    {
      String str = "isInfoWindowShown";
      Object localObject = callRemote(str, null);
      if ((localObject instanceof Boolean))
      {
        Boolean localBoolean = (Boolean)localObject;
        bool2 = localBoolean.booleanValue();
      }
    }
    return bool2;
  }

  public final void setVisible(boolean paramBoolean)
  {
    try
    {
      if (this.delegate != null) {
        this.delegate.setVisible(paramBoolean);
        updateEngine();
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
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
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
    return false;
  }

  /**
   * Equal only when both the delegates and the ids are equal. A null delegate gives false. A null
   * id on this marker raises an exception that is caught, which also gives false.
   */
  @Override
  public final boolean equals(Object paramObject)
  {
    if ((null != paramObject) && ((paramObject instanceof Marker)))
      try
      {
        if ((null != this.delegate) && (this.delegate.equals(((Marker)paramObject).delegate))) {
          String str = this.id;
          String localObject = ((Marker)paramObject).id;
          if (str.equals(localObject))
            return true;
        }
      } catch (Throwable localThrowable) {
        localThrowable.printStackTrace();
      }
    return false;
  }

  @Override
  public final int hashCode()
  {
    if (this.delegate != null)
    {
      // Example: with a null id, i = 31 * (0 + 31) = 961, and the result is the delegate hash plus
      // 961. Equal markers share an id and an equal delegate, so their hashes match.
      int i = 31 * ((this.id != null ? this.id.hashCode() : 0) + 31);
      MapMarkerOptions localObject = this.delegate;
      return localObject.hashCode() + i;
    }
    // Falls back to the identity hash, and equals is always false without a delegate.
    return super.hashCode();
  }

  public final void setTag(Object paramObject)
  {
    this.tag = paramObject;
  }

  public final Object getTag() {
    return this.tag;
  }

  public final void setRotation(float paramFloat)
  {
    try
    {
      if (this.delegate != null) {
        this.delegate.setRotateAngle(paramFloat);
        updateEngine();
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
  }

  /**
   * The remote value is expected as a Double. When it is null or there is no remote overlay, the
   * delegate's angle is used. Without a delegate the result is 0.
   */
  public final float getRotateAngle() {
    MapMarkerOptions localMapMarkerOptions1 = this.delegate;
    float f = 0.0F;
    if (localMapMarkerOptions1 != null) {
      boolean bool = this.hasRemoteOverlay;
      if (bool) {
        Object localObject = callRemote("getRotateAngle", null);
        new StringBuilder("getRotateAngle ").append(localObject);
        if (localObject != null) {
          return ((Double)localObject).floatValue();
        }
      }
      MapMarkerOptions localMapMarkerOptions2 = this.delegate;
      f = localMapMarkerOptions2.getRotateAngle();
    }
    return f;
  }

  //标识 Marker的屏幕上的像素位置
  private ScreenPoint screenPoint;

  /**
   * Requires a non-null delegate, because nothing here is caught. The pixel point is converted to
   * a LatLng2 and moves the marker.
   */
  public final void setScreenPoint(ScreenPoint screenPoint)
  {
    this.screenPoint = screenPoint;
    if (screenPoint != null) {
      float f1 = screenPoint.x;
      float f2 = screenPoint.y;
      DoublePoint point = ProjectionUtil.pixelsToLatLng(f1, f2);
      double d1 = point.y;
      double d2 = point.x;
      LatLng2 LatLng2 = new LatLng2(d1, d2, false);
      // Coordinates are copied into the LatLng2 before recycle(), so the new position does not
      // depend on the recycled point.
      point.recycle();
      MapMarkerOptions localMapMarkerOptions = this.delegate;
      localMapMarkerOptions.setPosition(LatLng2);
      updateEngine();
    }
  }

  /**
   * Returns the same ScreenPoint instance every time, and each call overwrites it. With no
   * position, it returns the previous or default values unchanged.
   */
  public final ScreenPoint getScreenPoint()
  {
    if (this.screenPoint == null)
      this.screenPoint = new ScreenPoint();

    LatLng2 LatLng2 = getPosition();
    if (LatLng2 != null) {
      double d1 = LatLng2.latitude;
      double d2 = LatLng2.longitude;
      ProjectionUtil.latLngToPixels(d1, d2, this.screenPoint);
    }
    return this.screenPoint;
  }

  public final void setDraggable(boolean paramBoolean)
  {
    try
    {
      if (null != this.delegate) {
        this.delegate.setDraggable(paramBoolean);
        updateEngine();
      }
    } catch (Throwable localThrowable) {
      localThrowable.printStackTrace();
    }
  }

  /**
   * Unlike most setters, this has no try block, so an exception from the delegate reaches the
   * caller.
   */
  public final void setOffset(int paramInt1, int paramInt2)
  {
    if (null != this.delegate) {
      this.delegate.setOffset(paramInt1, paramInt2);
      updateEngine();
    }
  }

  public final void setAlpha(float paramFloat)
  {
    if (null != this.delegate) {
      this.delegate.setAlpha(paramFloat);
      updateEngine();
    }
  }

  @Override
  public final boolean isVisible()
  {
    // The local visible field is used only when there is no delegate.
    if (this.delegate != null) {
      return this.delegate.isVisible();
    }
    return this.visible;
  }

  /**
   * Always sets clickable to true. The remote call does nothing when the id is empty or the engine
   * is gone.
   */
  public final void setClickable() {
    this.clickable = true;
    Boolean localBoolean = Boolean.valueOf(true);
    String str = "setClickable";
    Object[] arrayOfObject = { localBoolean };
    callRemote(str, arrayOfObject);
  }

  public final float getAnchorU() {
    if (this.delegate != null) {
      return this.delegate.getAnchorU();
    }
    return 0.0F;
  }

  public final float getAnchorV()
  {
    if (this.delegate != null) {
      return this.delegate.getAnchorV();
    }
    return 0.0F;
  }

  public final boolean isRemoteReady()
  {
    if (this.delegate != null) {
      return this.delegate.isRemoteReady();
    }
    return false;
  }

  /**
   * Returns null when the id is empty, the engine is collected, or the call throws. Failures are
   * dropped without printing.
   */
  private Object callRemote(String paramString, Object[] paramArrayOfObject)
  {
    try
    {
      IMapEngine localIMapEngine = (IMapEngine)this.mapReference.get();
      boolean bool1 = TextUtils.isEmpty(this.id);
      if (!bool1 && localIMapEngine != null)
      {
        String str = this.id;
        return localIMapEngine.callRemote(str, paramString, paramArrayOfObject);
      }
    }
    catch (Throwable localThrowable)
    {
    }
    return null;
  }

  /**
   * Sends the whole delegate, not a diff. Errors are dropped silently, so the engine may lag
   * behind the delegate.
   */
  private void updateEngine()
  {
    try
    {
      IMapEngine localIMapEngine = (IMapEngine)this.mapReference.get();
      boolean bool = TextUtils.isEmpty(this.id);
      if (!bool && (null != localIMapEngine))
      {
        String str = this.id;
        MapMarkerOptions localMapOverlay2 = this.delegate;
        localIMapEngine.updateMarker(str, localMapOverlay2);
      }
    }
    catch (Throwable localThrowable)
    {
    }
  }

}
