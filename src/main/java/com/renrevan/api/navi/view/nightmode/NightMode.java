/*
 * Contract for views that restyle themselves when told whether night mode is on.
 */
package com.renrevan.api.navi.view.nightmode;

public interface NightMode {
    public abstract void processNightMode(boolean nightMode);
}
