/*
 * Wraps the client options in the calls the navigation SDK expects. The chosen mode is remembered
 * separately, so switching GPS-only off can go back to it.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.location.SGGISLocationClientOption;

/** The location part's client options, in the calls the navigation SDK makes on them. */
public final class LocationOption extends SGGISLocationClientOption {
    /**
     * Starts as Hight_Accuracy. This field keeps the mode chosen by the caller, while the option's
     * active mode can be switched to Device_Sensors by setGpsOnly.
     */
    private SGGISLocationMode mode = SGGISLocationMode.Hight_Accuracy;

    /** The modes under the names the navigation SDK uses. */
    public static final class LocationMode {
        public static final SGGISLocationMode Hight_Accuracy = SGGISLocationMode.Hight_Accuracy;

        private LocationMode() {
        }
    }

    public void setMode(SGGISLocationMode mode) {
        this.mode = mode;
        // The mode is both stored and applied, so setGpsOnly(false) restores the latest choice.
        setLocationMode(mode);
    }

    public void setGpsFirst() {
        setGpsFirst(true);
    }

    public void setSensorEnable() {
        setSensorEnable(true);
    }

    /** GPS only is the device-sensors mode; turning it off goes back to the mode set before. */
    public void setGpsOnly(boolean gpsOnly) {
        // The stored mode is left unchanged here. After setMode(Hight_Accuracy), calling
        // setGpsOnly(true) and then setGpsOnly(false) applies Device_Sensors and then
        // Hight_Accuracy again.
        setLocationMode(gpsOnly ? SGGISLocationMode.Device_Sensors : mode);
    }
}
