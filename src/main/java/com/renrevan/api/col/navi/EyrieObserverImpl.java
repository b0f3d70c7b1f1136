/*
 * Connects a native navigation core's rendering observer to the Android map view. It loads
 * drawable icons as PNG bytes with a density scale, serves a zipped speed-view asset, and moves
 * the map camera from status the core reports. It also forwards cross-image and speed-segment
 * visibility to a view-change listener. The context and map view are fixed at construction, while
 * the listener arrives later through its setter, and until then the forwarding calls do nothing.
 * The animation queries report no animations.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.navi.view.AbstractNaviView;
import com.bririza.ae.eyrie.ResourceWrapper;
import com.bririza.ae.eyrie.TextureWrapper;
import com.bririza.ae.maps.CoreMapOperatorStatus;
import com.bririza.renrevan.navicore.eyrie.SGGISNaviCoreEyrieObserver;

import java.io.ByteArrayOutputStream;

public final class EyrieObserverImpl implements SGGISNaviCoreEyrieObserver {
   private NaviCoreEyrieView mapView;
   private Context context;
   /**
    * Null until setEyrieViewChangeListener runs; while null, the two forwarding methods return
    * without effect.
    */
   private AbstractNaviView.OnViewChangeListener viewChangeListener;
   /**
    * Starts false, so a first hide request equals the stored value and never reaches the listener.
    */
   private boolean crossImageShown = false;

   public EyrieObserverImpl(Context context, NaviCoreEyrieView mapView) {
      this.context = context;
      this.mapView = mapView;
   }

   @Override
   public final void setEyrieViewChangeListener(AbstractNaviView.OnViewChangeListener listener) {
      this.viewChangeListener = listener;
   }

   @Override
   public final TextureWrapper loadTextureData(int typeID, int iconResID) {
      try {
         TextureWrapper textureWrapper = null;
         Bitmap bitmap;
         String pkgName;
         // Chooses the package whose drawables getIdentifier searches: a fixed package when the
         // flag is on, otherwise the host application's own.
         if (NaviFeatureFlags.enabled) {
            pkgName = "com.renrevan.api.navi";
         } else {
            pkgName = this.context.getPackageName();
         }

         // Maps iconResID to a drawable name through EyrieSingleton.imageNames; a failed lookup or
         // open throws and is caught below, returning null.
         int resID = ResourceHelper.getResources(this.context).getIdentifier(EyrieSingleton.imageNames.get(iconResID), "drawable", pkgName);
         TypedValue typeVal = new TypedValue();
         // openRawResource fills typeVal with the resource's density, which sets the scale below.
         bitmap = BitmapFactory.decodeStream(ResourceHelper.getResources(this.context).openRawResource(resID, typeVal));
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         // Re-encodes the decoded bitmap as PNG, so the core gets PNG bytes whatever the source
         // format; a null bitmap throws here and yields null.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
         byte[] bytes = baos.toByteArray();
         float scale = 1.0F;
         // density 0 is the default (160 dpi), 65535 means the resource has no density
         int density = DisplayMetrics.DENSITY_DEFAULT;
         // Leaves density at 160 for a default-density resource, takes the resource's own dpi
         // otherwise, and uses 0 for a resource without density, which turns scaling off.
         if (typeVal.density != TypedValue.DENSITY_DEFAULT) {
            if (typeVal.density != TypedValue.DENSITY_NONE) {
               density = typeVal.density;
            } else {
               density = 0;
            }
         }

         int dpi = 0;
         DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
         if (dm != null) {
            dpi = dm.densityDpi;
         }

         // Example: a 480 dpi screen with a 160 dpi drawable gives scale 3.0; if either value is 0
         // the scale stays 1.0.
         if (dpi > 0 && density > 0) {
            scale = (float)dpi / (float)density;
         }

         textureWrapper = new TextureWrapper();
         // decodeStream without options applies no density scaling, so width and height are the
         // stored pixel size, and scale carries the ratio separately.
         textureWrapper.width = bitmap.getWidth();
         textureWrapper.height = bitmap.getHeight();
         textureWrapper.data = bytes;
         textureWrapper.scale = scale;

         return textureWrapper;
      } catch (Throwable err) {
         new StringBuilder("loadTextureData iconResID = ").append(iconResID).append(", error :");
         return null;
      }
   }

   @Override
   public final ResourceWrapper loadResourceData(int typeID, int resID) {
      // Serves only resource id 220002 from the bundled zip asset; other ids and read failures
      // return null.
      if (220002 == resID) {
         try {
            ResourceWrapper resourceWrapper = new ResourceWrapper();
            resourceWrapper.data = AssetReader.read(this.context, "eyrie/navi_speed_view.zip");
            return resourceWrapper;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   @Override
   public final void requireMapRefresh(int animDuration) {
      // The animation duration is applied only when both the view and its map exist; otherwise the
      // request is ignored.
      if (null != this.mapView) {
         if (null != this.mapView.getMap()) {
            this.mapView.getMap().setAnimationDuration(animDuration);
         }
      }

   }

   @Override
   public final void setMapStatus(CoreMapOperatorStatus status) {
      try {
         new StringBuilder("JavaMethod------->setMapStatus mapCenterLon :").append(status.mapCenterLon)
               .append(" mapCenterLat :").append(status.mapCenterLat).append(" screenAnchorX :")
               .append(status.screenAnchorX).append(" screenAnchorY :").append(status.screenAnchorY)
               .append(" mapAngle :").append(status.mapAngle).append(" cameraDegree :").append(status.cameraDegree)
               .append(" mapLevel :").append(status.mapLevel).append(" duration :").append(status.duration)
               .append("\n isMapCenterValid :").append(status.isMapCenterValid).append(" isMapProjectValid :")
               .append(status.isMapProjectValid).append(" isMapAngleValid :").append(status.isMapAngleValid)
               .append(" isCameraDegreeValid :").append(status.isCameraDegreeValid).append(" isMapLevelValid :")
               .append(status.isMapLevelValid);
         if (null == this.mapView) {
            return;
         }

         // In show mode 3 the core's status is ignored and the camera stays as it is.
         if (3 == this.mapView.getMapShowMode()) {
            return;
         }

         MapController map = this.mapView.getMap();
         if (status.isMapProjectValid) {
            // Converts anchor fractions into pixel padding; for example, a 1080-pixel-wide view
            // with screenAnchorX 0.5 gives 540.
            map.setPadding((int)((float)this.mapView.getWidth() * status.screenAnchorX), (int)((float)this.mapView.getHeight() * status.screenAnchorY));
         }

         // The current camera supplies bearing, tilt and zoom for any field the status marks
         // invalid, so only the valid fields change.
         CameraPosition old = map.getCameraPosition();
         CameraPosition.Builder cameraBuilder = CameraPosition.builder();
         if (status.isMapCenterValid) {
            cameraBuilder.setTarget(new LatLng2(status.mapCenterLat, status.mapCenterLon));
         }

         cameraBuilder.setBearing(status.isMapAngleValid ? status.mapAngle : old.bearing);
         cameraBuilder.setTilt(status.isCameraDegreeValid ? status.cameraDegree : old.tilt);
         cameraBuilder.setZoom(status.isMapLevelValid ? status.mapLevel : old.zoom);
         CameraPosition position = cameraBuilder.build();
         // A positive duration animates, bracketed by beginAnimation and endAnimation. Both
         // onFinish and onCancel end it, so each begin is paired. Zero or a negative duration
         // moves the camera at once.
         if (status.duration > 0) {
            this.mapView.beginAnimation();
            map.animateCameraWithCallback(CameraUpdates.newCameraPosition(position), status.duration, new MapController.OnMapLifecycleListener() {
               @Override
               public final void onFinish() {
                  EyrieObserverImpl.this.mapView.endAnimation();
               }

               @Override
               public final void onCancel() {
                  EyrieObserverImpl.this.mapView.endAnimation();
               }
            });
         } else {
            map.moveCamera(CameraUpdates.newCameraPosition(position));
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void showOrHideCrossImage(boolean show) {
      try {
         // Repeated requests with the same value are dropped. The state is stored before the
         // listener check, so a change made while no listener is set is recorded but never
         // re-sent.
         if (this.crossImageShown == show) {
            return;
         }

         this.crossImageShown = show;
         AbstractNaviView.OnViewChangeListener listener = this.viewChangeListener;
         if (null != listener) {
            listener.showOrHideCrossImage(show);
            return;
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void speedViewShowOrHideIntervalSegment(boolean show, float rate) {
      try {
         // Unlike the cross image, this forwards every call without checking for repeats.
         AbstractNaviView.OnViewChangeListener listener = this.viewChangeListener;
         if (null != listener) {
            listener.speedViewShowOrHideIntervalSegment(show, rate);
            return;
         }
      } catch (Throwable t) {
         t.printStackTrace();
      }
   }

   @Override
   public final int getAnimCount() {
      return 0;
   }

   @Override
   public final boolean isInAnimation() {
      return false;
   }

   @Override
   public final void removeAllAnimations(boolean clear) {
   }
}
