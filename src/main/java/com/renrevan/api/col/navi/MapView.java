/*
 * A FrameLayout that hosts a map from a lazily built MapViewDelegate and forwards the host's
 * lifecycle calls to it. The constructor initializes the delegate with the context, and onCreate
 * adds the delegate's view to fill the layout. onResume, onPause, onDestroy and saveState pass
 * straight through, with failures printed. getMap wraps the delegate's engine in one MapController
 * that is kept until onDestroy.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class MapView extends FrameLayout
{
	
    private IMapViewDelegate delegate;
    private int lastVisibility;
    private MapController map;

    public MapView(final Context context) {
        super(context);
        this.lastVisibility = 0;
        // Runs during construction, so the delegate exists before any lifecycle method is called.
        this.getDelegate().initialize(context);
    }

    private IMapViewDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = new MapViewDelegate();
        }
        return this.delegate;
    }
    
    /**
     * Returns null, without printing anything, when the delegate throws or has no engine yet;
     * otherwise it reuses the cached MapController.
     */
    public final MapController getMap() {
    	IMapDelegate engine;
        try {
            engine = this.getDelegate().getMap();
            if (engine == null) {
                return null;
            }
            
        }
        catch (Throwable t) {
            return null;
        }
        if (this.map == null) {
            this.map = new MapController(engine);
        }
        return this.map;
    }
    
    public final void onCreate(final Bundle bundle) {
        try {
            // A size of -1 in both directions is MATCH_PARENT, so the map view fills this layout.
            this.addView(this.getDelegate().onCreateView(bundle), new ViewGroup.LayoutParams(-1, -1));
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void onResume() {
        try {
            this.getDelegate().onResume();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void onPause() {
        try {
            this.getDelegate().onPause();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void onDestroy() {
        try {
            this.getDelegate().onDestroy();
            // Cleared only when the delegate's onDestroy returns normally; the next getMap then
            // builds a new MapController.
            this.map = null;
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void saveState(final Bundle bundle) {
        try {
            this.getDelegate().onSaveInstanceState(bundle);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    @Override
    public final void setVisibility(final int visibility) {
        // Not wrapped, so a delegate failure propagates after the frame's own visibility has
        // already changed.
        super.setVisibility(visibility);
        this.getDelegate().setVisibility(visibility);
    }
}
