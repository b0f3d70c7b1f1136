/*
 * Runs every posted navigation event on the main thread through one shared instance, keyed by
 * Message.what. handleMessage sends tip results (51) and parallel-road data (6) down their own
 * paths and stops there. Aimless codes 18, 19, 20 and 64 first reach the aimless listeners, then
 * go on, like every other code, to the navi listeners through deliver. Code 36 updates the shared
 * gpsSignalStrength before the fan-out, so the callbacks read the new level. destroy empties
 * everything and lets getInstance build a new instance.
 */
package com.renrevan.api.col.navi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bririza.ae.pos.LocParallelRoads;
import com.renrevan.api.navi.AimlessModeListener;
import com.renrevan.api.navi.MyNaviListener;
import com.renrevan.api.navi.ParallelRoadListener;
import com.renrevan.api.navi.SGGISNaviListener;
import com.renrevan.api.navi.enums.SGGISNaviParallelRoadStatus;
import com.renrevan.api.navi.model.AimLessModeCongestionInfo;
import com.renrevan.api.navi.model.AimLessModeStat;
import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.NaviCongestionInfo;
import com.renrevan.api.navi.model.NaviInfo;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviCross;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviTrafficFacilityInfo;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;
import com.renrevan.api.navi.model.search.Tip;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Main-thread dispatcher of the navigation events that NaviController, RouteObserver and
 * GuideEventRelay post by message code: each code is handed to the registered listeners' callback
 * of that event.
 */
public final class GuideHandler extends Handler {

    /** Up to three values carried by one message. */
    public static final class Payload {
        /**
         * What each slot holds depends on the code. For 4, first and second are byte arrays and
         * third is the lane array. For 37, first and second are camera infos and third is an
         * Integer.
         */
        public Object first;
        public Object second;
        public Object third;
    }

    /**
     * Volatile, so the unlocked null check in getInstance sees a fully built instance; destroy
     * sets it back to null.
     */
    private static volatile GuideHandler instance;

    /**
     * Copy-on-write lists let a listener add or remove listeners inside a callback, while the
     * running loop keeps the snapshot it began with.
     */
    private final List<SGGISNaviListener> naviListeners = new CopyOnWriteArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new CopyOnWriteArrayList<>();
    private final List<AimlessModeListener> aimlessModeListeners = new CopyOnWriteArrayList<>();
    /** The last GPS signal level posted (message 36). */
    public int gpsSignalStrength;

    private GuideHandler() {
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // sends the message.
        super(Looper.getMainLooper());
    }

    public static GuideHandler getInstance() {
        // Double-checked: the lock is taken only while no instance exists, and the second check
        // stops two racing threads from each building one.
        if (instance == null) {
            synchronized (GuideHandler.class) {
                if (instance == null) {
                    instance = new GuideHandler();
                }
            }
        }
        return instance;
    }

    public static Handler getHandler() {
        return getInstance();
    }

    /** Drops the listeners and pending messages; the next getInstance() starts afresh. */
    public void destroy() {
        // A null token removes every pending message and callback, so nothing queued before
        // destroy is delivered.
        removeCallbacksAndMessages(null);
        naviListeners.clear();
        parallelRoadListeners.clear();
        aimlessModeListeners.clear();
        // Clears the static field only when it still points here, so destroying an outdated
        // instance leaves a newer one in place.
        synchronized (GuideHandler.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void addNaviListener(SGGISNaviListener listener) {
        // Null listeners and ones already registered (compared by equals) are ignored, so each
        // listener gets one call per event.
        if (listener != null && !naviListeners.contains(listener)) {
            naviListeners.add(listener);
        }
    }

    public void removeNaviListener(SGGISNaviListener listener) {
        naviListeners.remove(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        if (listener != null && !parallelRoadListeners.contains(listener)) {
            parallelRoadListeners.add(listener);
        }
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.remove(listener);
    }

    public void addAimlessModeListener(AimlessModeListener listener) {
        if (listener != null && !aimlessModeListeners.contains(listener)) {
            aimlessModeListeners.add(listener);
        }
    }

    public void removeAimlessModeListener(AimlessModeListener listener) {
        aimlessModeListeners.remove(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Tip and parallel-road messages return early, so navi listeners never get codes 51 or
            // 6 through deliver.
            if (msg.what == 51) {
                deliverTips(msg);
                return;
            }
            if (msg.what == 6) {
                deliverParallelRoad((LocParallelRoads) msg.obj);
                return;
            }
            // There is no return here, so 18, 19 and 20 also reach the navi listeners below. Code
            // 64 has no case in deliver, so only aimless listeners see it.
            if (msg.what == 19 || msg.what == 20 || msg.what == 18 || msg.what == 64) {
                deliverAimless(msg);
            }
            // Stored before the loop so that case 36 in deliver reads this value. A null obj fails
            // the unboxing, the outer catch logs it, and no listener hears of it.
            if (msg.what == 36) {
                gpsSignalStrength = (Integer) msg.obj;
            }
            for (SGGISNaviListener listener : naviListeners) {
                // Each listener has its own guard: a cast error or a throwing callback is logged
                // with the code, and the next listener still gets the message.
                try {
                    deliver(listener, msg);
                } catch (Throwable t) {
                    ErrorLogger.logException(t, "GuideHandler", "handleMessage " + msg.what);
                }
            }
        } catch (Throwable t) {
            // Failures outside the per-listener guard end the message here. These include a wrong
            // obj type for 6 or 51, or an aimless or parallel-road listener that throws.
            ErrorLogger.logException(t, "GuideHandler", "handleMessage");
        }
    }

    private void deliver(SGGISNaviListener l, Message msg) {
        // Null unless the listener also implements MyNaviListener. Codes 27, 38, 42, 43, 47, 50,
        // 60 and 61 reach only such listeners and skip the rest.
        MyNaviListener my = l instanceof MyNaviListener ? (MyNaviListener) l : null;
        // Null when obj is not a Payload. Cases 4 and 37 then throw when they read p, and the
        // per-listener catch logs it.
        Payload p = msg.obj instanceof Payload ? (Payload) msg.obj : null;
        switch (msg.what) {
            case 1: l.onNaviInfoUpdate((NaviInfo) msg.obj); break;
            case 2: l.showCross((SGGISNaviCross) msg.obj); break;
            case 3: l.hideCross(); break;
            case 4: l.showLaneInfo((SGGISLaneInfo[]) p.third, (byte[]) p.first, (byte[]) p.second); break;
            case 5: l.hideLaneInfo(); break;
            case 8: l.onServiceAreaUpdate((SGGISServiceAreaInfo[]) msg.obj); break;
            case 9:
                // End reason 1 is the end of an emulated drive; any other reason is an arrival.
                if ((Integer) msg.obj == 1) {
                    l.onEndEmulatorNavi();
                } else {
                    l.onArriveDestination();
                }
                break;
            case 10: l.onArrivedWayPoint((Integer) msg.obj); break;
            case 11: l.updateCameraInfo((SGGISNaviCameraInfo[]) msg.obj); break;
            // Both text callbacks fire: first with arg1 and the text, then with the text alone.
            case 17:
                l.onGetNavigationText(msg.arg1, (String) msg.obj);
                l.onGetNavigationText((String) msg.obj);
                break;
            case 18: l.OnUpdateTrafficFacility((SGGISNaviTrafficFacilityInfo[]) msg.obj); break;
            case 19: l.updateAimlessModeStatistics((AimLessModeStat) msg.obj); break;
            case 20: l.updateAimlessModeCongestionInfo((AimLessModeCongestionInfo) msg.obj); break;
            case 22: l.onLocationChange((SGGISNaviLocation) msg.obj); break;
            case 23: l.onPlayRing((Integer) msg.obj); break;
            case 24: l.showModeCross((SGGISModelCross) msg.obj); break;
            case 25: l.hideModeCross(); break;
            case 26: l.onStartNavi((Integer) msg.obj); break;
            case 27: if (my != null) my.onInnerNaviInfoUpdate((InnerNaviInfo) msg.obj); break;
            case 28: l.onCalculateRouteSuccess((int[]) msg.obj); break;
            case 29: l.onCalculateRouteFailure((Integer) msg.obj); break;
            case 30: l.onReCalculateRouteForYaw(); break;
            case 31: l.onReCalculateRouteForTrafficJam(); break;
            case 32: l.onInitNaviSuccess(); break;
            case 34: l.onInitNaviFailure(); break;
            case 36:
                // Anything but STRONG counts as weak. A stored level of 2 (NETWORK) calls
                // onGpsSignalWeak(true); 4 calls it with false.
                l.onGpsSignalWeak(gpsSignalStrength != GpsSignalLevel.STRONG.getValue());
                if (my != null) my.onUpdateGpsSignalStrength(gpsSignalStrength);
                break;
            case 37: l.updateIntervalCameraInfo((SGGISNaviCameraInfo) p.first, (SGGISNaviCameraInfo) p.second, (Integer) p.third); break;
            case 38: if (my != null) my.onStopNavi(); break;
            // Same callback name as case 4, but the single-lane overload, with the lane object
            // directly in obj.
            case 39: l.showLaneInfo((SGGISLaneInfo) msg.obj); break;
            case 40: l.onCalculateRouteSuccess((SGGISCalcRouteResult) msg.obj); break;
            case 41: l.onCalculateRouteFailure((SGGISCalcRouteResult) msg.obj); break;
            case 42: if (my != null) my.onUpdateTmcStatus((NaviCongestionInfo) msg.obj); break;
            case 43: if (my != null) my.onSelectRouteId((Integer) msg.obj); break;
            case 44: l.onNaviRouteNotify((SGGISNaviRouteNotifyData) msg.obj); break;
            case 47: if (my != null) my.updateBackupPath(toPaths(msg.obj)); break;
            case 50:
                if (my != null) {
                    // The suggestion arrives as a Bundle keyed newPathID, oldPathID, saveTime and
                    // roadName. Missing keys read as 0 or null.
                    Bundle b = (Bundle) msg.obj;
                    my.onSuggestChangePath(b.getLong("newPathID"), b.getLong("oldPathID"), b.getInt("saveTime"), b.getString("roadName"));
                }
                break;
            case 60: if (my != null) my.onInnerNaviInfoUpdate((InnerNaviInfo[]) msg.obj); break;
            case 61: if (my != null) my.onUpdateNaviPath(); break;
            case 63: l.onTrafficStatusUpdate(); break;
            default: break;
        }
    }

    /**
     * Returns an array as it is, or copies a List into a new array. A list element that is not a
     * NaviPath throws ArrayStoreException, and any other obj, null included, yields null.
     */
    private static NaviPath[] toPaths(Object obj) {
        if (obj instanceof NaviPath[]) {
            return (NaviPath[]) obj;
        }
        if (obj instanceof List) {
            return ((List<?>) obj).toArray(new NaviPath[0]);
        }
        return null;
    }

    private void deliverParallelRoad(LocParallelRoads roads) {
        // Parallel-road listeners get a new status object carrying both flags; navi listeners get
        // only nStatus. There is no per-listener guard here, so one throwing callback stops the
        // listeners after it.
        SGGISNaviParallelRoadStatus status = new SGGISNaviParallelRoadStatus();
        status.setmParallelRoadStatusFlag(roads.nStatus);
        status.setmElevatedRoadStatusFlag(roads.hwFlag);
        for (ParallelRoadListener listener : parallelRoadListeners) {
            listener.notifyParallelRoad(status);
        }
        for (SGGISNaviListener listener : naviListeners) {
            listener.notifyParallelRoad(roads.nStatus);
        }
    }

    private void deliverAimless(Message msg) {
        for (AimlessModeListener listener : aimlessModeListeners) {
            // Only 18, 19, 20 and 64 get here, so the default branch handles 64 and passes the
            // same facility array type as 18.
            switch (msg.what) {
                case 19: listener.updateAimlessModeStatistics((AimLessModeStat) msg.obj); break;
                case 20: listener.updateAimlessModeCongestionInfo((AimLessModeCongestionInfo) msg.obj); break;
                case 18: listener.onUpdateTrafficFacility((SGGISNaviTrafficFacilityInfo[]) msg.obj); break;
                default: listener.onUpdateAimlessModeElecCameraInfo((SGGISNaviTrafficFacilityInfo[]) msg.obj); break;
            }
        }
    }

    /**
     * Message 51 carries its listener in obj, the tip list under "result" in its data Bundle, and
     * a value in arg1 that is passed through. A null listener drops the result.
     */
    private static void deliverTips(Message msg) {
        TipSearcher.TipListener listener = (TipSearcher.TipListener) msg.obj;
        if (listener != null) {
            ArrayList<Tip> tips = msg.getData().getParcelableArrayList("result");
            listener.onTipsResult(tips, msg.arg1);
        }
    }
}
