/*
 * Record with 2D and 3D coordinates, a distance to the car, a forbid type, a type and a validity
 * flag.
 */
package com.bririza.ae.guide;

public class NotAvoidInfo {
    public int distToCar;
    public int forbidType;
    public double lat2D;
    public double lat3D;
    public double lon2D;
    public double lon3D;
    public int type;
    public boolean valid;
    public double z3D;
}
