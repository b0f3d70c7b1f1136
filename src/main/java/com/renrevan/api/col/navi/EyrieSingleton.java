/*
 * Keeps one process-wide native navigation manager. getInstance creates it lazily and
 * releaseInstance tears it down, and both hold the lock on SGGISNavi.class. Construction first
 * initialises SGGISNavi, then fills the shared imageNames table from the manager's JSON, whose
 * keys must parse as ints. Only one view is registered at a time: registering a new view first
 * detaches the old one from the engine.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.util.SparseArray;

import com.renrevan.api.navi.SGGISNavi;
import com.bririza.renrevan.navicore.eyrie.SGGISNaviCoreEyrieManager;

import java.util.Iterator;

import org.json.JSONObject;

public final class EyrieSingleton {
	/**
	 * Static, so it outlives each instance until destroy clears it. A non-numeric key throws,
	 * which stops filling at that entry, and the error is only printed.
	 */
	public static SparseArray<String> imageNames = new SparseArray<String>() ;
	private static volatile EyrieSingleton instance = null ;

	private SGGISNaviCoreEyrieManager coreManager;
    private NaviCoreEyrieView viewListener;

	private EyrieSingleton(Context context) {
		try {
			SGGISNavi.getInstance(context);
			coreManager = new SGGISNaviCoreEyrieManager();
			JSONObject jsonObject = new JSONObject(coreManager.getResourceIdImageJson());
			Iterator<?> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String keyStr = (String) keys.next();
				String valueStr = jsonObject.getString(keyStr);
				imageNames.put(Integer.parseInt(keyStr), valueStr);
			}

		}catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static EyrieSingleton getInstance(Context context) {
		synchronized (SGGISNavi.class) {
			if (instance == null) {
				instance = new EyrieSingleton(context);
			}
		}
		return instance;
	}

    public final void setViewListener(NaviCoreEyrieView view) {
        if (viewListener != null) {
            viewListener.detachFromEngine();
        }

        viewListener = view;
    }

    public final void clearViewListener() {
        viewListener = null;
    }

	/**
	 * Runs under the lock in releaseInstance, so the attached view is detached before the native
	 * manager is destroyed.
	 */
	private void destroy() {
        if (viewListener != null) {
            viewListener.detachFromEngine();
        }

        if (coreManager != null) {
            coreManager.nativeDestroy();
        }

        imageNames.clear();
    }

	public static void releaseInstance() {
		synchronized (SGGISNavi.class) {
			if (instance != null) {
				instance.destroy();
				instance = null;
			}
		}
	}
}
