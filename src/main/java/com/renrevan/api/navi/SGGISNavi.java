/*
 * Exposes a single shared navigation engine and forwards route calculation, guidance, GPS, voice,
 * listener and XML configuration calls to it. getInstance creates the NaviEngine lazily. Most
 * instance methods then check that the engine is still present and forward the call. They catch
 * failures, print them and pass them to ErrorLogger, and return a fallback (false, null, 0 or -1)
 * instead of throwing. A few static flags hold state that outlives any one instance: whether
 * navigation was started, a location string, a log callback, and a flag from occupyLocManager that
 * makes destroy do nothing. destroy releases the engine and clears the singleton, so old
 * references keep working but only return fallbacks; setCustomPosControlEnable only takes effect
 * while no instance exists.
 */
package com.renrevan.api.navi;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.renrevan.api.col.navi.ApiKeyStore;
import com.renrevan.api.col.navi.DeviceInfo;
import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.ErrorLogger;
import com.renrevan.api.col.navi.NaviEngine;
import com.renrevan.api.col.navi.TtsState;
import com.renrevan.api.navi.core.network.NetworkClient;
import com.renrevan.api.navi.enums.NetWorkingProtocol;
import com.renrevan.api.navi.enums.SGGISNaviOnlineCarHailingType;
import com.renrevan.api.navi.enums.TravelStrategy;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.SGGISCarInfo;
import com.renrevan.api.navi.model.SGGISNaviGuide;
import com.renrevan.api.navi.model.SGGISNaviPath;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;
import com.renrevan.api.navi.model.SGGISTrafficStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航引擎，管理导航算路和导航状态等
 *
 */

public class SGGISNavi {
	/**
	 * Set once in the constructor and nulled by release. Every null check below relies on that, so
	 * once the engine is released an old instance answers with its fallback values instead of
	 * failing.
	 */
	private NaviEngine mINavi;
	/**
	 * Written only inside the synchronized getInstance and destroy. volatile lets the
	 * unsynchronized readers isDestroyed and setCustomPosControlEnable see the latest value.
	 */
	private static volatile SGGISNavi singleTon;
	private boolean isServiceAreaEnable = false;
	/**
	 * Static, so it is kept across destroy and re-creation of the singleton. It is only read and
	 * written through getNaviLocation and setNaviLocation.
	 */
	private static String mNaviLocation;
	/**
	 * 是否导航开启
	 * @return
	 */
	public static boolean isNaviStarted() {
		// Reads a static flag rather than asking the engine. It becomes true only when startNavi
		// is called with mode 1, becomes false only in stopNavi, and destroy does not reset it.
		return mNaviStarted;
	}

	private static boolean mNaviStarted;
	/**
	 * Only stored and returned by this class; any use of the callback happens elsewhere.
	 */
	private static FullLinkLogCallback mLogCallback;
    
    /**
     * 私有构造方法
     */
    private SGGISNavi(Context context) {
    	// If building the engine throws, getInstance catches the failure and singleTon stays null,
    	// so the next getInstance call tries again.
    	mINavi = new NaviEngine(context);
    }
	/**
	 * 获取导航引擎对象，为单例模式
	 * @param context 上下文参数
	 * @return 导航引擎对象
	 */
	public synchronized static SGGISNavi getInstance(Context context) {
		// synchronized makes the null check and the creation one step, so concurrent first callers
		// share a single engine. The context is used only by the call that creates the instance;
		// later calls ignore their argument.
		try {
	        if (singleTon == null) {
	            singleTon = new SGGISNavi(context);
	        } 
    	} catch (Throwable e) {
    		e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getInstance(Context context)");
    	} 
        // Returns null if construction failed, so callers must check the result before use.
        return singleTon;
	}
	
	/**
	 * 获取引擎 sdk 版本号
	 * @return
	 */
	public static String getVersion() {
		// A fixed string that does not depend on the engine, so it works before getInstance and
		// after destroy.
		return "8.0.1";
	}
	
	/**
	 * 设置 key
	 * @param context
	 * @param apiKey
	 */
	public static void setApiKey(Context context, String apiKey) {
		try {
			// A null or empty key is ignored, so a key saved earlier stays in effect.
			if (!TextUtils.isEmpty(apiKey)) {
				ApiKeyStore.save(context, apiKey);
			}
    	} catch (Throwable e) {
    		e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setApiKey");
    	} 
	}
	
	/**
	 * 设置语音是否正在播放
	 * @param playing
	 */
	public static void setTtsPlaying(boolean playing) {
		// Writes a static field in TtsState, so the value is shared process-wide and does not need
		// an engine instance.
		TtsState.playing = playing;
	}
	
	/**
	 * 获取TTS的状态
	 * @return true:播放中；false:未播放
	 */
	public static boolean isTtsPlaying() {
		return TtsState.playing;
	}
	
	
	/**
	 * 策略换算
	 * @param multipleroute
	 *            是否多路径
	 * @param avoidcost
	 *            是否避免收费 true躲避，false不躲避
	 * @param avoidhightspeed
	 *            是否躲避高速 true躲避，false不躲避
	 * @param avoidcongestion
	 *            躲避拥堵，true躲避，false不躲避
	 * @param considerTraffic
	 *            未参与换算
	 * @return int 驾车算路策略
	 */
	public int strategyConvert(boolean multipleroute, boolean avoidcost,
			boolean avoidhightspeed, boolean avoidcongestion,
			boolean considerTraffic) {
		try {
			// The instance check only gates a static conversion. considerTraffic is never passed
			// on. The method returns 0 when the engine has been released or the conversion throws,
			// so 0 can mean failure as well as a real result.
			if (mINavi != null) {
				return NaviEngine.convertStrategy(multipleroute, avoidcost, avoidhightspeed, avoidcongestion);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "strategyConvert");
		}
		return 0;
	}
	
	/**
	 * 释放引擎
	 */
	public synchronized static void destroy() {
		try {
			// While occupyLocManager has set isUseLoc, destroy does nothing. For example, after
			// occupyLocManager then destroy, isDestroyed still returns false until
			// releaseLocManager is called and destroy is called again.
			if (!isUseLoc) {
				if (singleTon != null) {
					// The engine is released before the reference is cleared, so the next
					// getInstance builds a fresh engine instead of reusing a released one.
					singleTon.release();
					singleTon = null;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "destroy");
		} 
	}
	
	private void release() {
		// Clearing mINavi after release turns any reference still held to this instance into one
		// that only returns fallbacks.
		if (mINavi != null) {
			mINavi.release();
			mINavi = null;
		}
	}
	
	/**
	 * 开启导航
	 * @param naviMode 导航类型
	 * @return true开启成功；false开启失败。
	 */
	public boolean startNavi(int naviMode){
		try {
			if (mINavi != null) {
				// Only mode 1 touches the started flag, and it is set before the engine reports
				// its result. isNaviStarted therefore reads true after a mode-1 call whatever
				// startNavi returns, until stopNavi clears it.
				if (naviMode == 1) {
					mNaviStarted = true;
				}
				// The engine's own return value is passed through; false also covers a missing
				// engine and a caught failure.
				return mINavi.startNavi(naviMode);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "startNavi(naviType)");
		}
		return false;
	}
	
	/**
	 * 使用指定路径开始导航
	 * @param naviType  Constant
	 * @param pathGroup
	 * @return
	 */
	public boolean startNaviWithPath(int naviType, SGGISNaviPathGroup pathGroup) {
		try {
			if (mINavi != null) {
				// Forwards the chosen mode together with an already-calculated path group. This
				// method leaves the started flag unchanged.
				return mINavi.startNaviWithPath(naviType, pathGroup);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "startNaviWithPath");
		}
		return false;
	}
	
	/**
	 * 暂停导航，恢复使用 {@link #resumeNavi()}
	 */
	public void pauseNavi() {
		try {
			if (mINavi != null) {
				mINavi.pauseNavi();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "pauseNavi()");
		}
	}

	/**
	 * 停止导航
	 */
	public void stopNavi() {
		try {
			if (mINavi != null) {
				// The flag is cleared before the engine is asked to stop, so it is false even if
				// stopNavi throws. With no engine the flag is left as it was.
				mNaviStarted = false;
				mINavi.stopNavi();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "stopNavi();");
		}
	}

	/**
	 * 恢复导航
	 * 恢复之前暂停的导航，和 {@link #pauseNavi} 配套使用
	 */
	public void resumeNavi() {
		try {
			if (mINavi != null) {
				mINavi.resumeNavi();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "resumeNavi()");
		}
	}

	/**
	 * 读取导航事件，播报
	 * @return 返回true为成功，false是失败。
	 */
	public boolean readNaviInfo() {
		try {
			if (mINavi != null) {
				return mINavi.readNaviInfo();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "readNaviInfo() ");
		}
		return false;
	}
	
	/**
	 * Forwards startPos unchanged to the engine; false covers a missing engine, failure or the
	 * engine's own refusal.
	 */
	public boolean readTrafficInfo(int startPos) {
		try {
			if (mINavi != null) {
				return mINavi.readTrafficInfo(startPos);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "readTrafficInfo(int frontDistance)");
		}
		return false;
	}
	
	/**
	 * 驾车算路
	 * @param start      起点列表
	 * @param end        终点列表
	 * @param viapoint   途经点列表
	 * @param strategy   算路策略
	 * @return
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> start,
			List<NaviLatLng> end, List<NaviLatLng> viapoint, int strategy) {
		try {
			if (mINavi != null) {
				// Each drive-route overload forwards its arguments unchanged to the overload of
				// the same shape on the engine. A false result cannot tell a refused request apart
				// from a released engine.
				return  mINavi.calculateDriveRoute(start, end, viapoint, strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,\n" +
                "                                       List<NaviLatLng> wayPoints, int strategy)");
		}
		return false;
	}
	
	/**
	 * 驾车算路（当前位置到终点）
	 * @param end        终点列表
	 * @param waypoints  途经点列表
	 * @param strategy   算路策略
	 * @return
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> end, List<NaviLatLng> waypoints,
			int strategy) {
		try {
			if (mINavi != null) {
				// The start point is not passed in this overload, only destination, waypoints and
				// strategy.
				return mINavi.calculateDriveRoute(end, waypoints, strategy);
			}
		}  catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateDriveRoute(java.navi.List<NaviLatLng> to,\n" +
                "                                       java.navi.List<NaviLatLng> wayPoints, int strategy)");
		}
		return false;
	}

	/**
	 * 驾车算路
	 * @param start      起点
	 * @param end        终点
	 * @param waypoints  途经点
	 * @param strategy   算路策略
	 * @return
	 */
	public boolean calculateDriveRoute(String start, String end,
		List<String> waypoints, int strategy) {
		try {
			if (mINavi != null) {
				// The same flow with string arguments; a failure is logged under a short tag
				// rather than the signature.
				return mINavi.calculateDriveRoute(start, end, waypoints, strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateDriveRoute_Poi");
		}
		return false;
	}
	
	/**
	 * 驾车算路（当前位置到终点）
	 * @param end 
	 * @param waypoints
	 * @param strategy 算路策略
	 * @return
	 */
	public boolean calculateDriveRoute(String end,
			List<String> waypoints, int strategy) {
		try {
			if (mINavi != null) {
				return mINavi.calculateDriveRoute(end, waypoints, strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateDriveRoute_Poi1");
		}
		return false;
	}
	
	/**
	 * 驾车算路
	 * @param start
	 * @param end
	 * @param waypoints
	 * @param strategy 算路策略
	 * @return
	 */
	public boolean calculateDriveRoute(NaviPoi start, NaviPoi end,
			List<NaviPoi> waypoints, int strategy) {
		try {
			if (mINavi != null) {
				// The POI-based overload, forwarded as is; waypoints may be whatever list the
				// caller gives, the engine handles its contents.
				return mINavi.calculateDriveRoute(start, end, waypoints, strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateDriveRoute_Poi2");
		}
		return false;
	}
	
	/**
	 * 设置车辆信息（用于算路）
	 * @param carInfo 车辆信息对象 @see {@link SGGISCarInfo}
	 */
	public void setCarInfo(SGGISCarInfo carInfo) {
		try {
			if (mINavi != null) {
				// The car info is given to the engine and not kept here, so setting it again after
				// destroy has no effect until a new instance exists.
				mINavi.setCarInfo(carInfo);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setCarInfo");
		}
	}

	/**
	 * 根据当前位置重新算路，用 strategy 算路
	 * @param strategy 算路策略
	 * @return
	 */
	public boolean reCalculateRoute(int strategy) {
		try {
			if (mINavi != null) {
				// Uses the strategy given here; nothing is cached in this class between
				// calculations.
				return mINavi.reCalculateRoute(strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "reCalculateRoute(int strategy)");
		}
		return false;
	}
	
	/**
	 * 获取前方交通状况
	 * @param startPos 未使用
	 * @param length 未使用
	 * @return
	 */
	public List<SGGISTrafficStatus> getTrafficStatuses(int startPos, int length) {
		try {
			if (mINavi != null) {
				// startPos and length are not forwarded; the engine returns its own full list. The
				// result is null when no engine exists or the call fails, so callers must
				// null-check.
				return mINavi.getTrafficStatuses();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getTrafficStatuses(int startPos, int distance) ");
		}
		return null;
	}
	
	/**
	 * 获得导航路径信息
	 * @return
	 */
	public SGGISNaviPath getNaviPath() {
		try {
			if (mINavi != null) {
				// Returns null both when no route is held by the engine and when the engine was
				// released or threw.
				return mINavi.getNaviPath();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getNaviPath()");
		}
		return null;
	}
	
	/**
	 * 获得多选路信息
	 * @return HashMap<Integer, SGGISNaviPath>
	 */
	public HashMap<Integer, SGGISNaviPath> getNaviPaths() {
		try {
			if (mINavi != null) {
				// The map comes straight from the engine; null is the fallback in the same cases
				// as getNaviPath.
				return mINavi.getNaviPaths();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getNaviPaths()");
		}
		return null;
	}
	
	/**
	 * 获取算路成功的导航引导信息
	 * @return
	 */
	public List<SGGISNaviGuide> getNaviGuideList() {
		try {
			if (mINavi != null) {
				return mINavi.getNaviGuideList();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getNaviGuideList()");
		}
		return null;
	}
	
	/**
	 * 获得Navi导航的设置参数
	 * @return
	 */
	public NaviSetting getNaviSetting() {
		try {
			if (mINavi != null) {
				// A null setting object means the engine is gone, so callers should check before
				// changing settings.
				return mINavi.getNaviSetting();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getNaviSetting");
		}
		return null;
	}

	/**
	 * 设置模拟导航的速度
	 * @param speed
	 */
	public void setEmulatorNaviSpeed(int speed) {
		try {
			if (mINavi != null) {
				// Forwarded as given; this method does not check the speed value.
				mINavi.setEmulatorNaviSpeed(speed);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setEmulatorNaviSpeed(int speed)");
		}
	}

	/**
	 * 添加Navi导航的监听器
	 * @param naviListener  SGGISNaviListener
	 */
	public void addSGGISNaviListener(SGGISNaviListener naviListener) {
		try {
			if (mINavi != null) {
				// Listener registration lives in the engine. Listeners added before destroy belong
				// to the released engine, and a new instance starts with none of them.
				mINavi.addListener(naviListener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "addSGGISNaviListener(SGGISNaviListener naviListener)");
		}
	}
	
	/**
	 * 移除监听 
	 * @param naviListener 需要移除的Navi导航器中的监听器
	 */
	public void removeSGGISNaviListener(SGGISNaviListener naviListener) {
		try {
			if (mINavi != null) {
				mINavi.removeListener(naviListener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "removeSGGISNaviListener(SGGISNaviListener naviListener)");
		}
	}

	/**
	 * 开始GPS定位
	 * 
	 * @return true开启成功；false开启失败。
	 */
	public boolean startGPS() {
		try {
			if (mINavi != null) {
				// The result of the engine's default start is passed through unchanged.
				return mINavi.startGPS();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "startGPS");
		}
		return false;
	}
	
	/**
	 * 
	 * @param interval
	 * @param gpsFirstTimeout 未使用
	 * @return
	 */
	public boolean startGPS(long interval, int gpsFirstTimeout) {
		try {
			if (mINavi != null) {
				// gpsFirstTimeout is dropped, so this behaves like startGPS(long) with the same
				// interval.
				return mINavi.startGPS(interval);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "startGPS");
		}

		return false;
	}
	
	/**
	 * 
	 * @param interval
	 * @return
	 */
	public boolean startGPS(long interval) {
		try {
			if (mINavi != null) {
				return mINavi.startGPS(interval);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "startGPS");
		}

		return false;
	}

	/**
	 * 停止GPS定位
	 * 
	 * @return true停止成功；false停止失败。
	 */
	public boolean stopGPS() {
		try {
			if (mINavi != null) {
				return mINavi.stopGPS();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "stopGPS");
		}

		return false;
	}
	
	/**
	 * 步行算路（当前位置到终点）
	 * @param to 路径终点
	 * @return 算路是否开启成功
	 */
	public boolean calculateWalkRoute(NaviLatLng to) {
		try {
			if (mINavi != null) {
				return mINavi.calculateWalkRoute(to);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateWalkRoute");
		}
		return false;
	}

	/**
	 * 步行算路
	 * @param from 路径起点
	 * @param to 路径终点
	 * @return 算路是否开启成功
	 */
	public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
		try {
			if (mINavi != null) {
				return mINavi.calculateWalkRoute(from, to);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateWalkRoute");
		}
		return false;
	}

	/**
	 * 步行算路
	 * @param start 路径起点
	 * @param end 路径终点
	 * @param strategy 算路策略 TravelStrategy中定义的参数
	 * @return 算路是否开启成功
	 */
	public boolean calculateWalkRoute(NaviPoi start, NaviPoi end, TravelStrategy strategy) {
		try {
			if (mINavi != null) {
				return mINavi.calculateWalkRoute(start, end, strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateWalkRoute POI");
		}
		return false;
	}
	
	/**
	 * 骑行算路（当前位置到终点）
	 * @param to 路径终点
	 * @return 算路是否开启成功
	 */
	public boolean calculateRideRoute(NaviLatLng to)
	{
		try {
			if (mINavi != null) {
				return mINavi.calculateRideRoute(to);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateRideRoute");
		}
		return false;
	}

	/**
	 * 骑行算路
	 * @param from 路径起点
	 * @param to 路径终点
	 * @return 算路是否开启成功
	 */
	public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to)
	{
		try {
			if (mINavi != null) {
				return mINavi.calculateRideRoute(from, to);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateRideRoute");
		}
		return false;
	}

	/**
	 * 骑行算路
	 * @param start 路径起点
	 * @param end 路径终点
	 * @param strategy 算路策略 TravelStrategy中定义的参数
	 * @return 算路是否开启成功
	 */
	public boolean calculateRideRoute(NaviPoi start, NaviPoi end, TravelStrategy strategy)
	{
		try {
			if (mINavi != null) {
				return mINavi.calculateRideRoute(start, end, strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateRideRoute POI");
		}
		return false;
	}
	
	/**
	 * electrombike算路（当前位置到终点）
	 * @param to 路径终点
	 * @return 算路是否开启成功
	 */
	public boolean calculateEleBikeRoute(NaviLatLng to)
	{
		try {
			if (mINavi != null) {
				return mINavi.calculateEleBikeRoute(to);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateEleBikeRoute without start");
		}
		return false;
	}

	/**
	 * electrombike算路
	 * @param from 路径起点
	 * @param to 路径终点
	 * @return 算路是否开启成功
	 */
	public boolean calculateEleBikeRoute(NaviLatLng from, NaviLatLng to)
	{
		try {
			if (mINavi != null) {
				return mINavi.calculateEleBikeRoute(from, to);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateEleBikeRoute");
		}
		return false;
	}

	/**
	 * electric bike算路
	 * @param start 路径起点
	 * @param end 路径终点
	 * @param strategy 算路策略 TravelStrategy中定义的参数
	 * @return 算路是否开启成功
	 */
	public boolean calculateEleBikeRoute(NaviPoi start, NaviPoi end, TravelStrategy strategy)
	{
		try {
			if (mINavi != null) {
				return mINavi.calculateEleBikeRoute(start, end, strategy);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "calculateEleBikeRoute POI");
		}
		return false;
	}
	/**
	 * 获得当前导航引擎的类型
	 * @return 引擎类型
	 */
	public int getEngineType() {
		try {
			if (mINavi != null) {
				return mINavi.getEngineType();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getEngineType");
		}
		// Returns -1 when no engine exists or the query fails.
		return -1;
	}

	/**
	 * 获取当前导航模式
	 * @return Constant中定义的导航模式
	 */
	public int getNaviType() {
		try {
			if (mINavi != null) {
				return mINavi.getNaviType();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getNaviType");
		}
		// Returns 0 when no engine exists or the query fails.
		return 0;
	}

	/**
	 * 开启巡航模式
	 * @param type
	 */
	public void startAimlessMode(int type) {
		try {
			if (mINavi != null) {
				mINavi.startAimlessMode(type);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "startAimlessMode");
		}
	}
	/**
	 * 关闭巡航模式
	 */
	public void stopAimlessMode() {
		try {
			if (mINavi != null) {
				mINavi.stopAimlessMode();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "stopAimlessMode");
		}
	}

	/**
	 * 设置请求的连接超时时间
	 * @param connectionTimeout
	 */
	public void setConnectionTimeout(int connectionTimeout) {
		try {
			if (mINavi != null) {
				// A static setter on NaviEngine that is still gated on this instance having an
				// engine, so a timeout set before getInstance or after destroy is dropped.
				NaviEngine.setConnectionTimeout(connectionTimeout);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setConnectionTimeout");
		}
	}
	/**
	 * 设置请求的响应超时时间
	 * @param soTimeout
	 */
	public void setSoTimeout(int soTimeout) {
		try {
			if (mINavi != null) {
				// Gated in the same way as the connection timeout; a call without an engine is
				// ignored without any log.
				NaviEngine.setSoTimeout(soTimeout);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setSoTimeout");
		}
	}
	
	/**
	 * 选择导航的路径
	 * @param id
	 * @return
	 */
	public boolean selectRouteId(int id) {
		try {
			if (mINavi != null) {
				// Forwards the id unchanged; false also covers a missing engine.
				return mINavi.selectRouteId(id);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "selectRouteId");
		}
		return false;
	}
	
	/**
	 * 判断GPS状态是否可用
	 * @return
	 */
	public boolean isGpsReady() {
		try {
			if (mINavi != null) {
				return mINavi.isGpsReady();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "isGpsReady");
		}
		return false;
	}

	public boolean setBroadcastMode(int mode) {
		try {
			if (mINavi != null) {
				// Forwards the mode unchanged; false also covers a missing engine or a caught
				// failure.
				return mINavi.setBroadcastMode(mode);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setBroadcastMode");
		}
		return false;
	}
	
	/**
	 * 切换主辅路
	 */
	public void switchParallelRoad() {
		try {
			if (mINavi != null) {
				mINavi.switchParallelRoad();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "switchParallelRoad");
		}
	}
	
	/**
	 * 切换到mainPathID的路径
	 * @param mainPathID  mainPathID
	 */
	public void switchParallelRoad(int mainPathID) {
		try {
			if (mINavi != null) {
				// The int overload passes an explicit path id; the no-argument version leaves the
				// choice to the engine.
				mINavi.switchParallelRoad(mainPathID);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "switchParallelRoad");
		}
	}

	/**
	 * 是否使用外部GPS数据
	 * @return true表示使用；false表示不使用。
	 */
	public boolean getIsUseExtraGPSData() {
		try {
			if (mINavi != null) {
				return mINavi.getIsUseExtraGPSData();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getIsUseExtraGPSData");
		}
		return false;
	}
	
	/**
	 * 设置是否使用外部GPS数据
	 * <p>
	 * 外部数据通过 {@link #setExtraGPSData(int, Location)} 传入
	 * 	
	 * @param isUseExtraGPSData true表示使用；false表示不使用。
	 */
	public void setIsUseExtraGPSData(boolean isUseExtraGPSData) {
		try {
			if (mINavi != null) {
				// Only switches the source. Fixes must then arrive through setExtraGPSData, which
				// is forwarded separately.
				mINavi.setIsUseExtraGPSData(isUseExtraGPSData);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setIsUseExtraGPSData");
		}
	}
	
	/**
	 * 外部GPS数据
	 * <p>
	 * 需要通过{@link #setIsUseExtraGPSData(boolean)}开启
	 * 
	 * @param type	数据类型
	 * @param location
	 */
	public void setExtraGPSData(int type, Location location) {
		try {
			if (mINavi != null) {
				mINavi.setExtraGPSData(type, location);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setExtraGPSData");
		}
	}
	
	/**
	 * 使用内置TTS播报
	 * @param useInnerVoice
	 */
	public void setUseInnerVoice(boolean useInnerVoice) {
		try {
			// Delegates with isSound set to false, so this picks system TTS audio under the
			// two-argument method's rules.
			setUseInnerVoice(useInnerVoice, false);
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setUseInnerVoice");
		}
	}
	
	/**
	 * 使用内置TTS播报
	 * @param useInnerVoice  是否使用内置TTS播报
	 * @param isSound  true表示使用TTS引擎播放内置音频；false表示播放系统TTS音频
	 */
	public void setUseInnerVoice(boolean useInnerVoice, boolean isSound) {
		try {
			if (mINavi != null) {
				mINavi.setUseInnerVoice(useInnerVoice, isSound);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setUseInnerVoice1");
		}
	}
	
	/**
	 * 获取是否使用内置语音播报
	 * 
	 * @return
	 */
	public boolean getIsUseInnerVoice() {
		try {
			if (mINavi != null) {
				// Reads a static value on NaviEngine but only while this instance has an engine,
				// so it returns false after destroy even if inner voice was enabled.
				return NaviEngine.isUseInnerVoice();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getIsUseInnerVoice");
		}
		return false;
	}

	/**
	 * 设置是否支持多路径轨迹
	 * @param enable    true：多路径轨迹 false:单路径
	 */
	public void setMultipleRouteNaviMode(boolean enable){
		try {
			if (mINavi != null) {
				mINavi.setMultipleRouteNaviMode(enable);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setMultipleRouteNaviMode");
		}
	}
	
	/**
	 * 选择主路轨迹
	 * @param pathID	主路轨迹ID
	 */

	public void selectMainPathID(long pathID){
		try {
			if (mINavi != null) {
				mINavi.selectMainPathID(pathID);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "selectMainPathID");
		}
	}
	
	/**
	 * 获取导航位置
	 * @return
	 */
	public static String getNaviLocation() {
		return mNaviLocation;
	}

	/**
	 * 设置导航位置
	 * @param mNaviLocation
	 */
	public static void setNaviLocation(String mNaviLocation) {
		// The parameter shadows the static field, so the class-name qualifier is what makes this
		// assignment reach the field.
		SGGISNavi.mNaviLocation = mNaviLocation;
	}
	
	/**
	 * 刷新导航信息
	 */
	public void refreshNaviInfo() {
		try {
			if (mINavi != null) {
				mINavi.refreshNaviInfo();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "refreshNaviInfo");
		}
	}
	/**
	 * 添加辅路监听
	 * @param listener    ParallelRoadListener
	 */
	public void addParallelRoadListener(ParallelRoadListener listener) {
		try {
			if (mINavi != null) {
				// Uses the same engine addListener call as the navigation, aimless-mode and TTS
				// listener methods, with different listener types.
				mINavi.addListener(listener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "addParallelRoadListener");
		}
	}

	/**
	 * 移除辅路监听
	 * @param listener    ParallelRoadListener
	 */
	public void removeParallelRoadListener(ParallelRoadListener listener) {
		try {
			if (mINavi != null) {
				mINavi.removeListener(listener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "removeParallelRoadListener");
		}
	}

	
	/**
	 * 添加巡航模式监听
	 * @param listener    AimlessModeListener
	 */
	public void addAimlessModeListener(AimlessModeListener listener) {
		try {
			if (mINavi != null) {
				mINavi.addListener(listener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "addAimlessModeListener");
		}
	}
	
	/**
	 * 移除巡航模式监听
	 * @param listener    AimlessModeListener
	 */
	public void removeAimlessModeListener(AimlessModeListener listener) {
		try {
			if (mINavi != null) {
				mINavi.removeListener(listener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "removeAimlessModeListener");
		}
	}
	
	/**
	 * 添加API TTS监听
	 * @param listener    TTSPlayListener
	 */
	public void addTTSPlayListener(TTSPlayListener listener) {
		try {
			if (mINavi != null) {
				mINavi.addListener(listener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "addTTSPlayListener");
		}
	}
	
	/**
	 * 移除API TTS监听
	 * @param listener    TTSPlayListener
	 */
	public void removeTTSPlayListener(TTSPlayListener listener) {
		try {
			if (mINavi != null) {
				mINavi.removeListener(listener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "removeTTSPlayListener");
		}
	}
	
	/**
	 * 停止语音播报
	 */
	public void stopSpeak() {
		try {
			if (mINavi != null) {
				mINavi.stopSpeak();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "stopSpeaking");
		}
	}
	
	/**
	 * 开始语音播报
	 */
	public void startSpeak() {
		try {
			if (mINavi != null) {
				mINavi.startSpeak();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "startSpeaking");
		}
	}
	
	/**
	 * 设置网约车类型
	 * @param type  SGGISNaviOnlineCarHailingType
	 */
	public void setAMapNaviOnlineCarHailingType(SGGISNaviOnlineCarHailingType type) {
		try {
			if (mINavi != null) {
				mINavi.setAMapNaviOnlineCarHailingType(type);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setAMapNaviOnlineCarHailingType");
		}
	}
	
	/**
	 * 设置 http 协议
	 * @param protocol  NetWorkingProtocol
	 */
	public static void setNetWorkingProtocol(NetWorkingProtocol protocol) {
		try {
			// Writes a static field on NetworkClient directly, so this works without an engine
			// instance and before getInstance.
			NetworkClient.protocol = protocol;
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setNetWorkingProtocol");
		}
	}
	

	/**
	 * 播放 TTS 
	 * @param speech    播放语音内容
	 * @param interrupt 是否中断当前语音播报
	 */
	public boolean playTTS(String speech, boolean interrupt) {
		try {
			if (mINavi != null) {
				// The engine's return value is passed back; false also stands for no engine or a
				// caught failure.
				return mINavi.playTTS(speech, interrupt);
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "playTTS");
		}
		return false;
	}
	
	/**
	 * 获取算路版本号
	 * @return
	 */
	public String getRouteVersion() {
		try {
			if (mINavi != null) {
				return mINavi.getRouteVersion();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getRouteVersion");
		}
		return null;
	}
	
	/**
	 * 获取算路SDK版本号
	 * @return
	 */
	public String getRouteSdkVersion() {
		try {
			if (mINavi != null) {
				return mINavi.getRouteSdkVersion();
			}
		} catch (Throwable e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "getRoutegSdkVersion");
		}
		return null;
	}


	/**
	 * 直接使用传入的路线数据进行导航
	 * @param data  路线数据
	 * @param s 起点
	 * @param e 终点
	 * @param through 途径点
	 * @param strategy 策略
	 * @return
	 */
	public boolean pushDriveRouteWithData(byte data[], NaviPoi s, NaviPoi e, List<NaviPoi> through, int strategy) {
		try {
			if (mINavi != null) {
				// The failure variable is e0 because the parameter e, the end point, is already in
				// scope.
				return mINavi.pushDriveRouteWithData(data, s, e, through, strategy);
			}
		} catch (Throwable e0) {
			e0.printStackTrace();
            ErrorLogger.log(e0, SGGISNavi.class.getSimpleName(), "pushDriveRouteWithData");
		}
		return false;
	}
	
	/**
	 * 获得唯一设备 ID
	 * @param context
	 * @return
	 */
	public static String getDeviceId(Context context) {
		// Static and engine-free, so it can be called before getInstance.
		return DeviceInfo.getDeviceId(context);
	}
	
	public static void releaseLocManager() {
		try {
			// Only clears the flag and does not release anything; a later destroy call actually
			// releases the engine.
			isUseLoc = false;
		} catch (Throwable e0) {
			e0.printStackTrace();
            ErrorLogger.log(e0, SGGISNavi.class.getSimpleName(), "releaseLocManager");
		}
	}
	
	public static void occupyLocManager() {
		try {
			// Sets the flag that makes destroy skip release; it stays set until releaseLocManager.
			isUseLoc = true;
		} catch (Throwable e0) {
			e0.printStackTrace();
            ErrorLogger.log(e0, SGGISNavi.class.getSimpleName(), "getLocManager");
		}
	}

	/**
	 * Static, so it is shared by every instance and starts false.
	 */
	private static boolean isUseLoc;

	/**
	 * 独立算路接口
	 * @param start
	 * @param end
	 * @param wayPoints
	 * @param strategy
	 * @param mode
	 * @param routeListener
	 * @return
	 */
	public boolean independentCalculateRoute(NaviPoi start,
			NaviPoi end, List<NaviPoi> wayPoints, int strategy, int mode,
			SGGISNaviIndependentRouteListener routeListener) {
		try {
			if (mINavi != null) {
				return mINavi.independentCalculateRoute(start, end, wayPoints, strategy, mode, routeListener);
			}
		} catch (Throwable e0) {
			e0.printStackTrace();
            ErrorLogger.log(e0, SGGISNavi.class.getSimpleName(), "independentCalculateRoute");
		}
		return false;
	}
	
	/**
	 * 开关路况更新策略。
	 * @param enabled
	 *            <br>
	 *            true: 更新路况。 false：不更新路况。
	 */
	public void setTrafficStatusUpdateEnabled(boolean enabled) {
		// This method and the next two catch Exception only, so an Error thrown by the engine
		// reaches the caller instead of being logged.
		try {
			if (mINavi != null) {
				mINavi.setTrafficStatusUpdateEnabled(enabled);
			}
		} catch (Exception e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setTrafficStatusUpdateEnabled");
		}
	}
	
	/**
	 * 开关交通信息更新。
	 * @param enabled
	 *            <br>
	 *            true: 打开。 false：关闭。
	 */
	public void setTrafficInfoUpdateEnabled(boolean enabled) {
		try {
			if (mINavi != null) {
				mINavi.setTrafficInfoUpdateEnabled(enabled);
			}
		} catch (Exception e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setTrafficInfoUpdateEnabled");
		}
	}
	
	/**
	 * 开关电子眼更新策略
	 * @param enabled
	 * <br>
	 * true: 打开电子眼更新
	 * false：关闭电子眼更新
	 */
	public void setCameraInfoUpdateEnabled(boolean enabled) {
		try {
			if (mINavi != null) {
				mINavi.setCameraInfoUpdateEnabled(enabled);
			}
		} catch (Exception e) {
			e.printStackTrace();
            ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setCameraInfoUpdateEnabled");
		}
	}
	
	/**
	 * 设置是否启用自定义位置控制，仅在引擎实例创建前调用有效
	 * @param enabled true 开启， false 关闭
	 * @return 设置是否生效
	 */
	public static boolean setCustomPosControlEnable(boolean enabled) {
		try {
			// Takes effect only while no singleton exists. Before getInstance, or after a destroy
			// that really ran, it sets the flag and returns true; otherwise the flag is left
			// unchanged and false is returned.
			if (singleTon == null) {
				DisplayUtil2.customPosControlEnabled = enabled;
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setExternalPosControlEnable");
		}
		return false;
	}
	
	/**
	 * 设置自定义位置控制的配置
	 * @param config 配置内容
	 */
	public void setCustomPosControlConfig(String config) {
		try {
			if (mINavi != null) {
				// Forwarded to the running engine; unlike the enable flag, this needs an instance
				// to exist.
				mINavi.setCustomPosControlConfig(config);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ErrorLogger.log(e, SGGISNavi.class.getSimpleName(), "setExternalPosControlConfig");
		}
	}

	public static void setUniqueId(String uniqueId) {
		// Static, passed straight to DeviceInfo, with no engine required.
		DeviceInfo.setUniqueId(uniqueId);
	}
	
	public static void setFullLinkLogCallback(FullLinkLogCallback callback) {
		// Replaces any earlier callback; null clears it.
		mLogCallback = callback;
	}
	
	public static FullLinkLogCallback getFullLinkLogCallback() {
		return mLogCallback;
	}

	public static boolean isDestroyed() {
		// True before the first getInstance, after a destroy that ran, and when creating the
		// engine failed.
		return singleTon == null;
	}
	
	public void setOnlineCarHailingXML(String xml) {
		try {
			if (mINavi != null) {
				mINavi.setOnlineCarHailingXML(xml);
			}
		} 
		catch (Exception e) {
			// Failures here are only printed and never passed to ErrorLogger.
			e.printStackTrace();
		}
	}
	
	public void setLabelId(String labelId) {
		try {
			if (mINavi != null) {
				mINavi.setLabelId(labelId);
			}
		} catch (Exception e) {
			// Failures here are also only printed, like setOnlineCarHailingXML.
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 设置GPS信号弱时的探测间隔（当前为空实现）
	 */
	public void setGpsWeakDetecedInterval(long intervalMillis) {
	}
	
	/**
	 * 设置电话期间导航语音是否播放
	 * @param listen
	 */
	public void setListenToVoiceDuringCall(boolean listen) {
		// This method and those after it have no try/catch, so anything the engine throws reaches
		// the caller.
		if (mINavi != null) {
			mINavi.setListenToVoiceDuringCall(listen);
		}
	}

	/**
	 * 获取电话期间是否播放导航语音
	 * @return
	 */
	public boolean getListenToVoiceDuringCall() {
		// Returns false when the engine has been released.
		return (mINavi != null ? mINavi.getListenToVoiceDuringCall() : false);
	}
	
	/**
	 * 设置在导航中控制媒体音量的模式
	 * @param mode
	 */
	public void setControlMusicVolumeMode(int mode) {
		if (mINavi != null) {
			mINavi.setControlMusicVolumeMode(mode);
		}
	}
	
	/**
	 * 获取控制媒体音量的模式，始终返回0
	 * @return
	 */
	public int getControlMusicVolumeMode() {
		return 0;
	}

	/**
	 * 方法名：configXMLElementAttrib<br>
	 * 功能：配置XML属性值<br>
	 * <br>
	 * @param keytype 配置类型
	 * @param _packname 匹配包名
	 * @param extraAttribs  具体的属性名称和属性值
	 */
	public void configXMLElementAttrib(int keytype, String _packname,
			Map<String, String> extraAttribs) {
		// Forwards the attribute map as given; without an engine the call does nothing and reports
		// nothing.
		if (mINavi != null) {
			mINavi.configXMLElementAttrib(keytype, _packname, extraAttribs);
		}
	}
	/**
	 * 方法名：configXMLElementAttrib<br>
	 * 功能：配置XML属性值<br>
	 * <br>
	 * @param _keytype 配置类型
	 * @param _packname 匹配包名
	 * @param attrName 具体的属性名称
	 * @param attrValue 具体的属性名称的值
	 */
	public void configXMLElementAttrib(int _keytype, String _packname,
			String attrName, String attrValue) {
		// The single-attribute form of the same configuration, with the same null guard.
		if (mINavi != null) {
			mINavi.configXMLElementAttrib(_keytype, _packname, attrName, attrValue);
		}
	}
	
	/**
	 * 方法名：insertXMLElement<br>
	 * 功能：插入XML 代码段<br>
	 * <br>
	 * @param _keytype 配置类型
	 * @param _parentPackname 匹配的父节点包名
	 * @param attributes 插入的元素的属性
	 */
	public void insertXMLElement(int _keytype, String _parentPackname,
			Map<String, String> attributes) {
		if (mINavi != null) {
			// Inserts through the engine; without an engine nothing happens.
			mINavi.insertXMLElement(_keytype, _parentPackname, attributes);
		}
	}
	/**
	 * 方法名：insertXMLElement<br>
	 * 功能：插入XML 代码段<br>
	 * <br>
	 * @param _keytype 配置类型
	 * @param _parentPackname 匹配的父节点包名
	 * @param elementName 插入的元素名称，例如packet
	 * @param attributes 插入的元素的属性
	 */
	public void insertXMLElement(int _keytype, String _parentPackname,
			String elementName, String attributes) {
		if (mINavi != null) {
			mINavi.insertXMLElement(_keytype, _parentPackname, elementName, attributes);
		}
	}
	
	/**
	 * 方法名：delateCustomXMLElementAttrib<br>
	 * 功能：删除xml中的属性，失败返回false<br>
	 * <br>
	 * @param _keytype 配置类型
	 * @param _packname 匹配包名
	 * @param _attrname  具体的属性名称
	 * @return
	 */
	public boolean delateCustomXMLElementAttrib(int _keytype, String _packname,
			String _attrname) {
		// False covers both a missing engine and the engine reporting that deletion failed.
		return (mINavi != null ? mINavi.delateCustomXMLElementAttrib(_keytype, _packname, _attrname) : false);
	}
	
	/**
	 * 方法名：delateCustomXMLElement<br>
	 * 功能：删除xml中的节点，失败返回false<br>
	 * <br>
	 * @param _keytype 配置类型
	 * @param _parentPackname  父节点包名
	 * @param _packname  要删除的节点
	 * @return
	 */
	public boolean delateCustomXMLElement(int _keytype, String _parentPackname, String _packname) {
		// The same convention as the attribute delete: false means no engine or failure.
		return (mINavi != null ? mINavi.delateCustomXMLElement(_keytype, _parentPackname, _packname) : false);
	}

}
