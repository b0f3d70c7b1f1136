/*
 * An implementation supplies two things: the access points of a scan as SGGISScanResult values and
 * the connected network as SGGISConnWifiInfo.
 */
package com.renrevan.api.location.custom;

import java.util.ArrayList;

/**
 * Wi-Fi data handed to the location engine from outside (an external device) instead of the phone's
 * own scan, when the option's custom Wi-Fi is on.
 */
public interface ISGGISWiFiInfoProvider {
    ArrayList<SGGISScanResult> getScanWifiList();

    SGGISConnWifiInfo getConnWifiInfo();
}
