/*
 * Start and end segment and link indexes tied to another path id. Every field starts at 0.
 */
package com.bririza.ae.guide;

public class NaviRouteDifferentInfo {
    public long endLinkIndex = 0;
    public long endSegmentIndex = 0;
    public long otherPathId = 0;
    public long startLinkIndex = 0;
    public long startSegmentIndex = 0;
}
