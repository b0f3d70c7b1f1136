/*
 * Navigation map view that hands route drawing, widgets and camera behaviour to a native view
 * manager, while hiding the matching Java widgets. init builds the manager and observer, registers
 * a render callback and pushes default styles. onMapLoaded then applies the view options and
 * attaches the view to the engine through EyrieSingleton, which keeps only one view attached.
 * Frame rendering and animation calls are posted to mEventHandler and dropped while the view is
 * detached. Each engine call goes through a wrapper that does nothing while viewManager is null,
 * and onDestroy detaches before destroying the native side.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.navi.MyNaviViewListener;
import com.renrevan.api.navi.SGGISNaviViewListener;
import com.renrevan.api.navi.view.AbstractNaviView;
import com.renrevan.api.navi.view.DriveWayView;
import com.renrevan.api.navi.view.TrafficProgressBar;
import com.renrevan.api.navi.view.ZoomInIntersectionView;
import com.bririza.ae.maps.CoreMapViewPadding;
import com.bririza.ae.maps.CoreRouteDashedLineColor;
import com.bririza.ae.maps.CoreRouteGreyColor;
import com.bririza.ae.maps.CoreRouteTrafficStatusColor;
import com.bririza.renrevan.navicore.eyrie.SGGISNaviCoreEyrieObserver;
import com.bririza.renrevan.navicore.eyrie.SGGISNaviCoreEyrieViewManager;

import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class NaviCoreEyrieView extends AbstractNaviView {
	/**
	 * Handed to nativeInit, so it must exist before initNative runs. It also receives the
	 * view-change listener.
	 */
	private SGGISNaviCoreEyrieObserver observer;
	private SGGISNaviCoreEyrieViewManager viewManager;
	private GestureDetector gestureDetector;
	/**
	 * Volatile because the posted runnables read it on the handler's thread, while attach and
	 * detach write it under the class lock. It is true only between attachToEngine and
	 * detachFromEngine.
	 */
	private volatile boolean attached = false;
	/**
	 * Set in onDestroy and never cleared, so a map-loaded callback that arrives after destroy
	 * cannot reattach the view.
	 */
	private volatile boolean destroyed = false;

	public NaviCoreEyrieView(Context context) {
		super(context);
		init(context);
	}

	@Override
	public void init(Context context) {
		super.init(context);
		try {
			// Created first in the try block. If its constructor throws, it stays null and every
			// wrapper below becomes a no-op. If a later step throws, the manager stays usable but
			// the remaining defaults are skipped.
			viewManager = new SGGISNaviCoreEyrieViewManager();
			aMap.setRenderCallback(new MapRenderListener() {
				@Override
				public final void onDrawFrame(GL10 gl10) {
					// onDrawFrame runs on the GL thread, so the work is posted and the native
					// pre-frame tasks run on the handler's thread. The attached check happens when
					// the runnable runs, not when it is posted.
					mEventHandler.post(new Runnable() {
						@Override
						public final void run() {
							if (!attached) {
								return;
							}
							renderFrame();
						}
					});
				}

				@Override
				public final void onSurfaceChanged(GL10 gl, int width,
												   int height) {
				}

				@Override
				public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
				}
			});
			aMap.getMapDelegate().setEnabled(false);
			aMap.refreshMap();
			// Must come before initNative, which hands this observer to the native side.
			observer = new EyrieObserverImpl(mContext, this);
			gestureDetector = new GestureDetector(mContext, new GestureListener());
			//初始化NativeSDK
			initNative();
			//1.分别设置TMC/车道/速度的可见性
			setWidgetTmcEffective(true);
			setWidgetLaneEffective(true);
			// The speed widget is enabled only when getNaviType() returns 1; onNaviStart checks
			// this again.
			setWidgetSpeedEffective(1 == mAMapNavi.getNaviType());
			//2.设置车标、信号灯和路线annotation的显隐
			setShowCar(true);
			setShowTrafficLights(true);
			setShowRouteAnnotation(true, true, true);
			//3.设置导航线宽度和屏幕显示比例
			setLineWidth((float) DisplayUtil2.dp2px(mContext, 24));
			setScreenScale(mContext.getResources().getDisplayMetrics().density);
			setDefaultCarCompassRadius();
			setDefaultVectorlineWidth();
			setDefaultTmcStatusColor();
			setDefaultTmcStyle();
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLogger.logException(ex, "SGGISNaviCoreEyrieView", "init");
		}
	}

	protected void applyViewOptions() {
		// Called from onMapLoaded before checkViewOptions. A leader line colour of -1 leaves the
		// engine's current vector line colour in place.
		setWidgetCrossEffective(mAMapNaviViewOptions.isEyrieCrossDisplay());
		setCameraDegree((float) mAMapNaviViewOptions.getTilt());
		int leaderLineColor = mAMapNaviViewOptions.getLeaderLineColor();
		if (leaderLineColor != -1)
			setVectorlineColor(leaderLineColor);
	}

	protected static byte[] bitmapToPngBytes(Bitmap mBitmap) {
		ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect. The stream lives in memory,
		// so nothing needs closing.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, mByteArrayOutputStream);
		return mByteArrayOutputStream.toByteArray();
	}

	@Override
	public void layoutTMC(boolean isPortrait, int width, int height) {
		// Frame for widget type 1: a strip 13 dp wide, right-aligned 15 dp from the edge. Example:
		// if dp2px doubles its input and the view is 1080 by 1920 in portrait, then w=26,
		// x=1080−26−30=1024, y=66 and h=1920−308=1612. Landscape keeps x but starts lower and
		// takes a larger margin off the height.
		int x, y, w, h;
		w = DisplayUtil2.dp2px(mContext, 13);
		h = height;
		if (isPortrait) {
			x = width - w - DisplayUtil2.dp2px(mContext, 15);
			y = DisplayUtil2.dp2px(mContext, 33);
			h -= DisplayUtil2.dp2px(mContext, 154);
		} else {
			x = width - w - DisplayUtil2.dp2px(mContext, 15);
			y = DisplayUtil2.dp2px(mContext, 140);
			h -= DisplayUtil2.dp2px(mContext, 350);
		}
		setWidgetFrame(1, x, y, w, h);
	}

	@Override
	public void layoutSpeed(boolean isPortrait, boolean isCenter, int width) {
		int x, y, w, h;
		// A 60 dp square for widget type 4. When not centred, it sits 11 dp from the left. When
		// centred in portrait, it starts 14 dp right of the midline: with width 1080 and a
		// doubling dp2px, x=540+28=568. Centred in landscape, it uses a fixed x of 194 dp that
		// ignores the width.
		w = DisplayUtil2.dp2px(mContext, 60);
		h = DisplayUtil2.dp2px(mContext, 60);
		if (isPortrait) {
			if (!isCenter) {
				x = DisplayUtil2.dp2px(mContext, 11);
				y = DisplayUtil2.dp2px(mContext, 66);
			} else {
				x = (width / 2) + DisplayUtil2.dp2px(mContext, 14);
				y = DisplayUtil2.dp2px(mContext, 33);
			}
		} else {
			if (!isCenter) {
				x = DisplayUtil2.dp2px(mContext, 11);
				y = DisplayUtil2.dp2px(mContext, 140);
			} else {
				x = DisplayUtil2.dp2px(mContext, 194);
				y = DisplayUtil2.dp2px(mContext, 33);
			}
		}
		setWidgetFrame(4, x, y, w, h);
	}

	@Override
	public void resetLaneInfoLocation(boolean isPortrait, boolean isFixAnchorHeight, int width, int height) {
		int x,y,w,h;
		// Widget type 2, 196 by 51 dp. With a fixed anchor height, the frame is centred on the
		// anchor: mAnchorX 0.5, width 1080 and w 392 give x=540−196=344. Otherwise the frame is
		// centred horizontally.
		w = DisplayUtil2.dp2px(mContext, 196);
		h = DisplayUtil2.dp2px(mContext, 51);

		if(isFixAnchorHeight){
			x = (int) (mAnchorX*width-w/2);
			y = DisplayUtil2.dp2px(mContext, 33);
		}else{
			if(isPortrait){
				x = (width - w) / 2;
				// height/10*4 uses integer division, so heights 1000 and 1005 both give 400. Then
				// 43 dp is added and the widget height is subtracted, which puts the bottom of the
				// widget at that line.
				y = DisplayUtil2.dp2px(mContext,43) + height/10*4 - h;
			}else{
				x = (width - w) / 2;
				y = DisplayUtil2.dp2px(mContext,140);
			}
		}
		setWidgetFrame(2, x, y, w, h);
	}

	@Override
	public void layoutIntersectionView(boolean isPortrait, int width, int height) {
		int x, y, w, h;
		// Widget type 3. Portrait takes just over the left half of the width. Landscape spans the
		// width less 5 dp on each side and truncates 40% of the height: height 1080 gives 432,
		// minus 1 dp.
		if (isPortrait) {
			x = DisplayUtil2.dp2px(mContext, 4);
			y = DisplayUtil2.dp2px(mContext, 81);
			w = (width / 2) + DisplayUtil2.dp2px(mContext, 2);
			h = height - DisplayUtil2.dp2px(mContext, 82);
		} else {
			x = DisplayUtil2.dp2px(mContext, 5);
			y = DisplayUtil2.dp2px(mContext, 50);
			w = width - DisplayUtil2.dp2px(mContext, 10);
			h = (int) (height * 0.40) - DisplayUtil2.dp2px(mContext, 1);
		}

		setWidgetFrame(3, x, y, w, h);
	}

    @Override
    public void checkViewOptions() {
        // Pushes every option-driven toggle to the engine again. The backup route is drawn only
        // when route auto-drawing and the backup overlay are both enabled, and day/night mode is
        // refreshed last.
        setAutoZoom(mAMapNaviViewOptions.isAutoChangeZoom());
        setShowCamera(mAMapNaviViewOptions.getRouteOverlayOptions().isShowCameOnRoute());
        setShowTurnArrow(mAMapNaviViewOptions.isNaviArrowVisible());
        setShowGreyAfterPass(mAMapNaviViewOptions.isAfterRouteAutoGray());
        setShowVectorline(mAMapNaviViewOptions.isLeaderLineEnabled());
        setShowRoute(mAMapNaviViewOptions.isAutoDrawRoute());
        setShowBackupRoute(mAMapNaviViewOptions.isAutoDrawRoute() && mAMapNaviViewOptions.isDrawBackUpOverlay());
        updateDayNightMode();
    }

	@Override
	public void updateAutoChangeZoom() {
		setAutoZoom(mAMapNaviViewOptions.isAutoChangeZoom());
	}

	/// Processing touch - related logic s
	@Override
	public void onTouch(MotionEvent event) {
		// Any touch first leaves locked mode. Show mode 3 is not 1, so updateMapShowMode treats it
		// as unlocked and, with auto-lock on, restarts the relock timer on every event.
		DisplayUtil2.handleMapTouch(mActivity, aMap, event);
		updateMapShowMode(3);

		int action;
		// Only down, up and cancel keep their MotionEvent codes when passed to the engine.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			action = MotionEvent.ACTION_DOWN;
		} else if (MotionEvent.ACTION_UP == event.getAction()) {
			action = MotionEvent.ACTION_UP;
		} else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
			action = MotionEvent.ACTION_CANCEL;
		} else {
			// 其余动作统一按状态5传给引擎
			action = 5;
		}
		handleTouch(event.getX(), event.getY(), action);
		// The detector's return value is ignored. It runs after the raw touch, so clicks, double
		// clicks and long presses reach the engine as separate calls.
		gestureDetector.onTouchEvent(event);
	}

	@Override
	public void setNaviMode(int mapMode) {
		// Only modes 0 and 1 are accepted, and repeating the current mode is ignored. So listeners
		// get onNaviMapMode only on a real change, and the map is relocked through show mode 1
		// first.
		if (mapMode != 1 && mapMode != 0)
			return;
		if (mapMode == currentNaviMode)
			return;

		currentNaviMode = mapMode;
		updateMapShowMode(1);

		// The mapping is inverted: navi mode 0 sends tracking mode 1, and navi mode 1 sends
		// tracking mode 0.
		if (mapMode == 0) {
			setTrackingMode(1);
		} else {
			setTrackingMode(0);
		}

		for (SGGISNaviViewListener l : viewListenerList) {
			l.onNaviMapMode(currentNaviMode);
		}
	}

	/**
	 * 路口放大图控件在此视图中始终隐藏
	 */
	@Override
	public void setZoomInIntersectionView(ZoomInIntersectionView zoomInIntersectionView, boolean isVisible) {
		if (zoomInIntersectionView != null) {
			zoomInIntersectionView.setVisibility(View.GONE);
		}
	}

	/**
	 * 路况光柱控件在此视图中始终隐藏
	 */
	@Override
	public void setTrafficProgressBar(TrafficProgressBar mTrafficProgressBar, boolean isVisible) {
		if (mTrafficProgressBar != null) {
			mTrafficProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 车道信息控件在此视图中始终隐藏
	 */
	@Override
	public void setDriveWayView(DriveWayView mDriveWayView, boolean isVisible) {
		if (mDriveWayView != null) {
			mDriveWayView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setNaviSpeedView(TextView mSpeedView) {
		if (mSpeedView != null) {
			// INVISIBLE rather than GONE, so the speed view keeps its layout space, while the
			// other hidden widgets give theirs up.
			mSpeedView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void setCustomizedLockCenter(double x, double y) {
		// setMapViewPadding and resetLaneInfoLocation also read these anchors. Set the anchor
		// before calling them if they should use the new centre.
		mAnchorX = (float) x;
		mAnchorY = (float) y;
		setScreenAnchor(mAnchorX, mAnchorY);
	}

	@Override
	public void setMapViewPadding(Rect rec) {
		// The Rect edges are copied unchanged as padding values. The projection ratios come from
		// the last anchor set, not from the Rect.
		CoreMapViewPadding padding = new CoreMapViewPadding();
		padding.paddingLeft = rec.left;
		padding.paddingTop = rec.top;
		padding.paddingRight = rec.right;
		padding.paddingBottom = rec.bottom;

		padding.widthProjectRatio = mAnchorX;
		padding.heightProjectRatio = mAnchorY;
		setMapPadding(padding);
	}

	@Override
	public void setNaviViewChangeListener(AbstractNaviView.OnViewChangeListener l) {
		// Silently ignored if init failed before the observer was created.
		if(observer != null){
			observer.setEyrieViewChangeListener(l);
		}
	}

	@Override
	public void onMapLoaded() {
		// A load callback after onDestroy must not reattach the view to the engine.
		if (destroyed) {
			return;
		}
		applyViewOptions();
		checkViewOptions();
		if(mAMapNavi!=null) {
			mAMapNavi.refreshNaviInfo();
		}
		for (SGGISNaviViewListener l : viewListenerList) {
			l.onNaviViewLoaded();
		}

		// Attaching last means options and listeners are in place before the engine starts driving
		// this view. A second load does nothing, because attachToEngine checks attached.
		attachToEngine();
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		for (SGGISNaviViewListener l: viewListenerList) {
			// Only MyNaviViewListener implementations receive camera changes; other listeners are
			// skipped.
			if (l instanceof MyNaviViewListener) {
				((MyNaviViewListener) l).onCameraChange(cameraPosition);
			}
		}
	}

	private void attachToEngine() {
		// The lock is class-wide, so it is shared with detachFromEngine on every instance.
		// setViewListener detaches any previously registered view first. That nested detach takes
		// the same lock again, which Java allows, and clears the singleton's listener before this
		// view is stored.
		synchronized (NaviCoreEyrieView.class) {
			if (attached) {
				return;
			}

			EyrieSingleton.getInstance(mContext).setViewListener(this);
			activateEngine(aMap.getBaseManagerHandle());
			// Set only after activation, so the posted render and animation tasks stay off until
			// the engine has the map's base manager handle.
			attached = true;
		}
	}

    public final void detachFromEngine() {
        synchronized (NaviCoreEyrieView.class) {
            if (!attached) {
                return;
            }

            // Clears the singleton's listener whichever view it holds. When called from
            // setViewListener, the new view is assigned right after.
            EyrieSingleton.getInstance(mContext).clearViewListener();
            deactivateEngine();
            attached = false;
        }
    }

	@Override
	public void onDestroy() {
		try {
            // The flag is set first so a pending onMapLoaded cannot reattach. The view then
            // detaches before the native view manager is destroyed, and super.onDestroy runs even
            // if either step throws.
            destroyed = true;
            detachFromEngine();
            destroyNative();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void updateMapShowMode(int mapShowMode) {
		// Only show mode 1 counts as locked. For any other mode with auto-lock enabled, the
		// pending message 0 is replaced by a new one delayed by getLockMapDelayed. This happens
		// even when the mode is unchanged, so repeated touches keep pushing the relock back.
		boolean isLock = mapShowMode == 1;
		if (!isLock && mAMapNaviViewOptions.isAutoLockCar()) {
			mEventHandler.removeMessages(0);
			mEventHandler.sendEmptyMessageDelayed(0,
					mAMapNaviViewOptions.getLockMapDelayed());
		}
		if (currentShowMode == mapShowMode)
			return;

		// onLockMap fires only before arrival, and only when entering or leaving lock. For
		// example, 1→3 sends false, 3→1 sends true, and 3→2 sends nothing.
		if (!isArrivedEnd) {
			if (currentShowMode == 1 || isLock) {
				for (SGGISNaviViewListener l : viewListenerList) {
					l.onLockMap(isLock);
				}
			}
		}
		// currentShowMode is updated before the engine and listeners are told the new mode.
		currentShowMode = mapShowMode;
		setShowMode(currentShowMode);
		for (SGGISNaviViewListener l : viewListenerList) {
			l.onNaviViewShowMode(currentShowMode);
		}
	}

    @Override
    public void checkDayAndNight() {
        super.checkDayAndNight();
        try {
            final int mapType = aMap.getMapType();

            boolean preDayNightMode = isDayMode;
            // Only map type 4 counts as day. The engine is told only when this differs from the
            // stored isDayMode, so switching from type 4 to any other type sends night=true once.
            boolean dayMode = mapType == 4;
            boolean modeUnchanged = preDayNightMode == dayMode;

            if (modeUnchanged) {
                return;
            }

            isDayMode = dayMode;
            setNightMode(!dayMode);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviCoreEyrieView", "checkDayAndNight");
        }
    }

	@Override
	public void onNaviStart() {
		super.onNaviStart();
	    try {
            // Turns back on the overlays that onArrivedEnd hides, reading the option-driven ones
            // from mAMapNaviViewOptions again.
            setShowVectorline(mAMapNaviViewOptions.isLeaderLineEnabled());
	        setShowTurnArrow(mAMapNaviViewOptions.isNaviArrowVisible());
	        setShowCamera(mAMapNaviViewOptions.getRouteOverlayOptions().isShowCameOnRoute());
	        setShowTrafficLights(true);
	        setShowRouteAnnotation(true, true, true);
	        //根据导航类型设置速度视图的显隐
	        setWidgetSpeedEffective(1 == mAMapNavi.getNaviType());
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "SGGISNaviCoreEyrieView", "onNaviStart");
		}
	}

	@Override
	public void onArrivedEnd() {
		super.onArrivedEnd();
	    try {
            // Hides the route overlays on arrival; onNaviStart turns them back on.
            setShowVectorline(false);
	        setShowTurnArrow(false);
	        setShowCamera(false);
	        setShowTrafficLights(false);
	        setShowRouteAnnotation(false, false, false);
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.logException(e, "SGGISNaviCoreEyrieView", "onArrivedEnd");
		}
	}

    public final void beginAnimation() {
        // The attached check runs when the posted task executes, so a call made just before
        // detaching is dropped.
        mEventHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (!attached) {
                    return;
                }
                startAnimationTask();
            }
        });
    }

    public final void endAnimation() {
        // Posted and checked the same way as beginAnimation.
        mEventHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (!attached) {
                    return;
                }
                stopAnimationTask();
            }
        });
    }

	/**
	 * 初始化
	 */
	private void initNative() {
        // Called once from init, after the observer exists.
        if (viewManager != null) {
            viewManager.nativeInit(observer);
        }
	}

	/**
	 * 销毁
	 */
	private void destroyNative() {
		// Called from onDestroy after the engine has been deactivated.
		if (viewManager != null) {
			viewManager.nativeDestroy();
		}
	}

	private void activateEngine(long baseManager) {
        if (viewManager != null) {
            // baseManager is the map's base manager handle, obtained in attachToEngine.
            viewManager.activate(baseManager);
        }
	}

	private void deactivateEngine() {
        if (viewManager != null) {
            viewManager.deactivate();
        }
	}

    public final void renderFrame() {
        if (viewManager != null) {
            // The render callback in init posts this call and skips it while the view is detached.
            // A direct call to this public method skips that check.
            viewManager.performTasksBeforeFrameRendering();
        }
    }

	private void startAnimationTask() {
        if (viewManager != null) {
            viewManager.beginAnimationTask();
        }
	}

	private void stopAnimationTask() {
        if (viewManager != null) {
            viewManager.endAnimationTask();
        }
	}

	/**
	 * 切换视图跟随状态
	 */
	private void setTrackingMode(int trackingMode) {
        if (viewManager != null) {
            // Receives the inverted value chosen in setNaviMode.
            viewManager.switchTrackingMode(trackingMode);
        }
	}

	/**
	 * 切换视图展示状态
	 */
	private void setShowMode(int showMode) {
        if (viewManager != null) {
            viewManager.switchShowMode(showMode);
        }
	}

	/**
	 * 设置CoreMapViewPadding
	 */
	private void setMapPadding(final CoreMapViewPadding padding) {
        if (viewManager != null) {
            viewManager.updateMapViewPadding(padding);
        }
	}

	/**
	 * 传入屏幕锚点比例
	 * @param widthRatio 锚点在屏幕宽度方向上的比例
	 * @param heightRatio 锚点在屏幕高度方向上的比例
	 */
	private void setScreenAnchor(final float widthRatio, final float heightRatio) {
        if (viewManager != null) {
            viewManager.updateMapViewScreenAnchor(widthRatio, heightRatio);
        }
	}

	/**
	 * 传入昼夜态
	 */
	private void setNightMode(boolean isNight) {
        if (viewManager != null) {
            viewManager.updateMapViewIsNight(isNight);
        }
	}

	/**
	 * 设置导航途中自动进行地图层级调整
	 */
	private void setAutoZoom(boolean autoZoom) {
        if (viewManager != null) {
            viewManager.switchAutoZoomMapLevel(autoZoom);
        }
	}

	/**
	 * 设置是否显示备选路线
	 */
	private void setShowBackupRoute(boolean showBackupRoute) {
        if (viewManager != null) {
            viewManager.switchShowBackupRoute(showBackupRoute);
        }
	}

	/**
	 * 设置箭头设置显隐
	 */
	private void setShowTurnArrow(boolean isVisible) {
        if (viewManager != null) {
            viewManager.setShowTurnArrow(isVisible);
        }
	}

	/**
	 * 是否展示3D箭头
	 */
	public final void setTurnArrow3D(boolean isShow) {
        if (viewManager != null) {
            // The 3D toggle always uses a fixed width of 80.
            viewManager.setTurnArrowIs3DAndWidth(isShow, 80.0f);
        }
	}

	/**
	 * 设置转向箭头颜色
	 */
	public final void setTurnArrowColor(int colorRGBA) {
        if (viewManager != null) {
            viewManager.setTurnArrowColor(colorRGBA);
        }
	}

	/**
	 * 设置转向箭头的侧面颜色
	 */
	public final void setTurnArrowSideColor(int colorRGBA) {
        if (viewManager != null) {
            viewManager.setTurnArrowSideColor(colorRGBA);
        }
	}

	private void setShowCamera(boolean isVisible){
        if (viewManager != null) {
            viewManager.setShowCamera(isVisible);
        }
	}

	private void setShowVectorline(boolean isVisible) {
        if (viewManager != null) {
            viewManager.setShowVectorline(isVisible);
        }
	}

	private void setVectorlineColor(int color) {
        if (viewManager != null) {
            viewManager.setVectorlineColor(color);
        }
	}

	public final void setShowTrafficLights(boolean isVisible) {
        if (viewManager != null) {
            viewManager.setShowTrafficLights(isVisible);
        }
	}

	public final void setShowCar(boolean isVisible) {
        if (viewManager != null) {
            viewManager.setShowCar(isVisible);
        }
	}

	//设置路过的路线是否浅灰色显示
	private void setShowGreyAfterPass(boolean isAfterRouteGrey) {
        if (viewManager != null) {
            viewManager.setShowGreyAfterPass(isAfterRouteGrey);
        }
	}

	private void setShowRoute(boolean isVisible) {
        if (viewManager != null) {
            viewManager.setShowRoute(isVisible);
        }
	}

	public final void setShowRouteAnnotation(boolean showStartEnd, boolean showWayPoint, boolean showSegmentStartEnd) {
        if (viewManager != null) {
            viewManager.setShowRouteAnnotation(showStartEnd, showWayPoint, showSegmentStartEnd);
        }
	}

	private void setCameraDegree(float degree) {
        if (viewManager != null) {
            viewManager.setCameraDegree(degree);
        }
	}

	private void setScreenScale(float screenScale) {
        if (viewManager != null) {
            viewManager.setScreenScale(screenScale);
        }
	}

	public final void setLineWidth(float lineWidth) {
        if (viewManager != null) {
            viewManager.setLineWidth(lineWidth);
        }
	}

	public final void setDashedLineColors(List<CoreRouteDashedLineColor> dashedLineColors) {
        if (viewManager != null) {
            viewManager.setDashedLineColor(dashedLineColors);
        }
	}

	public final void setRouteGreyColors(List<CoreRouteGreyColor> routeGreyColors) {
        if (viewManager != null) {
            viewManager.setRouteGreyColor(routeGreyColors);
        }
	}

	public final void setRouteStatusColors(List<CoreRouteTrafficStatusColor> routeTrafficStatusColors) {
        if (viewManager != null) {
            viewManager.setRouteStatusColor(routeTrafficStatusColors);
        }
	}

	public final void setCustomRouteImage(int imageType, byte[] pngDataArr, int width, float xOffset, float yOffset) {
        if (viewManager != null) {
            viewManager.setCustomRouteImage(imageType, pngDataArr, width, xOffset, yOffset);
        }
	}

	private void setDefaultVectorlineWidth(){
        if (viewManager != null) {
            // The default setters here and below are called only from init, before the map loads.
            // Nothing else in this class resets them, though applyViewOptions may later change the
            // vector line colour.
            viewManager.setVectorlineWidth(2);
        }
	}

	private void setDefaultTmcStyle(){
        if (viewManager != null) {
            viewManager.setTMCStyle(4291940817L,3,35,35,3,31,19);
        }
	}

	private void setDefaultTmcStatusColor(){
        if (viewManager != null) {
            viewManager.setTMCRouteStatusColor(0xFF0091FFL,0xFF00BA1FL,0xFFFFBA00L,0xFFF31D20L,0xFFA8090BL);
        }
    }

	private void setDefaultCarCompassRadius(){
        if (viewManager != null) {
            viewManager.setCarCompassRadius(48);
        }
    }

	public final void setWidgetTmcEffective(boolean isWidgetVisible){
        if (viewManager != null) {
            viewManager.setWidgetTMCEffective(isWidgetVisible);
        }
    }

	public final void setWidgetLaneEffective(boolean isWidgetVisible){
        if (viewManager != null) {
            viewManager.setWidgetLaneEffective(isWidgetVisible);
        }
	}

	public final void setWidgetCrossEffective(boolean isWidgetVisible) {
        if (viewManager != null) {
            viewManager.setWidgetCrossEffective(isWidgetVisible);
        }
	}

	public final void setWidgetSpeedEffective(boolean isWidgetVisible) {
        if (viewManager != null) {
            viewManager.setWidgetSpeedEffective(isWidgetVisible);
        }
	}

	/**
	 *
	 * 设置指定widget的frame属性（注意坐标是屏幕坐标系，标准移动端方案，以左上为原点）
	 * @param widgetType widget类型
	 * @param x x坐标
	 * @param y y坐标
	 * @param width 视图宽度
	 * @param height 视图高度
	 */
	public final void setWidgetFrame(int widgetType, int x, int y, int width, int height) {
        // Types passed in this class: 1 from layoutTMC, 2 from resetLaneInfoLocation, 3 from
        // layoutIntersectionView and 4 from layoutSpeed.
        if (viewManager != null) {
            viewManager.setWidgetFrame(widgetType, x, y, width, height);
        }
	}

	public final void handleClick(float screenX, float screenY) {
        if (viewManager != null) {
            viewManager.onClick(screenX, screenY);
        }
	}

	public final void handleDoubleClick(float screenX, float screenY) {
        if (viewManager != null) {
            viewManager.onDoubleClick(screenX, screenY);
        }
	}

	public final void handleLongPress(float screenX, float screenY) {
        if (viewManager != null) {
            viewManager.onLongPress(screenX, screenY);
        }
	}

	private void handleTouch(float screenX, float screenY, int state) {
        if (viewManager != null) {
            // state is the MotionEvent code for down, up or cancel, or 5 for any other action, as
            // mapped in onTouch.
            viewManager.onTouchEvent(screenX, screenY, state);
        }
	}
	///Processing touch - related logic e

	final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public final boolean onDoubleTap(MotionEvent motionEvent) {
			// Return values from this listener are ignored by onTouch.
			handleDoubleClick(motionEvent.getX(), motionEvent.getY());
			return false;
		}

		@Override
		public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
			return false;
		}

		@Override
		public final boolean onDown(MotionEvent motionEvent) {
			return false;
		}

		@Override
		public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public final void onLongPress(MotionEvent motionEvent) {
			// Forwards the press position in view coordinates, as the touch path does.
			handleLongPress(motionEvent.getX(), motionEvent.getY());
		}

		@Override
		public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public final void onShowPress(MotionEvent motionEvent) {
		}

		@Override
		public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
			// GestureDetector confirms a single tap only when no second tap follows, so a double
			// tap reaches the engine only through handleDoubleClick.
			handleClick(motionEvent.getX(), motionEvent.getY());
			return false;
		}

		@Override
		public final boolean onSingleTapUp(MotionEvent motionEvent) {
			return false;
		}
	}
}
