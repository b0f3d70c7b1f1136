/*
 * Intersection image payload made of a data buffer and an arrow buffer, each with its own length
 * field, plus an id, a distance, a type and a vector text string.
 */
package com.bririza.ae.guide;

public class CrossImageInfo {
    /**
     * Named values for the type field.
     */
    public static final int CROSS_IMAGE_TYPE_GRID = 1;
    public static final int CROSS_IMAGE_TYPE_VECTOR = 3;
    public int arrowBufLen;
    public byte[] arrowDataBuf;
    public int bufLen;
    public long crossImageID;
    public byte[] dataBuf;
    public long distance;
    public boolean isOnlyVector;
    public int type;
    public String vectorCrossImageString;
}
