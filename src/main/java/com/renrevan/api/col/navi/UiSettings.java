/*
 * Write-only front for an IUiSettingsDelegate. Each setter forwards its value unchanged and
 * catches any Throwable, printing it, so a failed change gives the caller no signal. There are no
 * getters, so the current settings live only in the delegate. MapController.getUiSettings obtains
 * an instance from the engine and caches it.
 */
package com.renrevan.api.col.navi;

public final class UiSettings {
	
	/**
	 * Final and never null-checked; a null delegate makes every setter print a
	 * NullPointerException and do nothing.
	 */
	private final IUiSettingsDelegate delegate;
    
    public UiSettings(final IUiSettingsDelegate delegate) {
        this.delegate = delegate;
    }
    
    public final void setZoomGesturesEnabled(final boolean b) {
        try {
            this.delegate.setZoomGesturesEnabled(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setScrollGesturesEnabled(final boolean b) {
        try {
            this.delegate.setScrollGesturesEnabled(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setTiltGesturesEnabled(final boolean b) {
        try {
            this.delegate.setTiltGesturesEnabled(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setRotateGesturesEnabled(final boolean b) {
        try {
            this.delegate.setRotateGesturesEnabled(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setCompassEnabled(final boolean b) {
        try {
            this.delegate.setCompassEnabled(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Each control toggle is a separate delegate call, and enabling one here does not touch the
     * others.
     */
    public final void setScaleControlsEnabled(final boolean b) {
        try {
            this.delegate.setScaleControlsEnabled(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setMyLocationEnabled(final boolean b) {
        try {
            this.delegate.setMyLocationEnabled(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Position and margin ints pass through without range checks; what the values mean is up to
     * the delegate.
     */
    public final void setLogoPosition(final int n) {
        try {
            this.delegate.setLogoPosition(n);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setLogoMargin(final int n) {
        try {
            this.delegate.setLogoMargin(n);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setZoomPosition(final int n) {
        try {
            this.delegate.setZoomPosition(n);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Forwards the reset; which settings it restores is decided by the delegate.
     */
    public final void reset() {
        try {
            this.delegate.reset();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void setZoomControlsEnabled(final boolean b) {
        try {
            this.delegate.setZoomControlsEnabled(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Bottom and left margins are separate calls, and no method here sets a top or right margin.
     */
    public final void setBottomMargin(final int n) {
        try {
            this.delegate.setBottomMargin(n);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void setLeftMargin(final int n) {
        try {
            this.delegate.setLeftMargin(n);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void setControlsVisible(final boolean b) {
        try {
            this.delegate.setControlsVisible(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
