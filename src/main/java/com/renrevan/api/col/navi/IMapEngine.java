/*
 * Contract for the map engine behind the public API; MapController.getMapDelegate hands it out.
 * Features are addressed by String keys for visibility, removal, lookup and listener registration.
 * Hit-testing methods map a MotionEvent or a coordinate to the item found there, and release and
 * clearAll tear state down.
 */
package com.renrevan.api.col.navi;

import android.os.RemoteException;
import android.view.MotionEvent;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.MapMarkerOptions;
import com.renrevan.api.maps.model.MapOverlayBase;
import com.renrevan.api.maps.model.NamedItem;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.maps.model.TextOverlay;

public interface IMapEngine
{
    void setEnabled(final boolean p0);
    
    void clearFeature(final String p0);
    
    void setFeatureVisible(final String p0);
    
    void removeFeature(final String p0);
    
    void removeFeatures(final String... p0);
    
    /**
     * This is the only method here that declares RemoteException, so callers must catch it or
     * declare it.
     */
    boolean hasFeature(final String p0) throws RemoteException;
    
    boolean isFeatureAvailable(final String p0);
    
    void refresh();
    
    NamedItem addOverlay(final String p0, final NamedItem p1, final MapOverlayBase p2);
    
    StateHolder getStateHolder();
    
    Object callRemote(final String p0, final String p1, final Object[] p2);
    
    void release();
    
    void clearAll();
    
    NamedItem getFeatureAtEvent(final MotionEvent p0);
    
    NamedItem getFeatureAtLatLng(final LatLng2 p0);
    
    void registerCallback(final String p0, final MapOverlayBase p1);
    
    void registerListener(final String p0, final EngineListener p1);
    
    void unregisterListener(final String p0, final EngineListener p1);
    
    String getConfigValue(final String p0);
    
    Polyline getPolylineAt(final LatLng2 p0);
    
    TextOverlay getTextAt(final LatLng2 p0);

    void updateMarker(final String p0, final MapMarkerOptions p1);
}
