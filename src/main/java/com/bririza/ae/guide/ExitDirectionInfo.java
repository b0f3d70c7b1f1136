/*
 * Holds exit names and directions as string arrays, each with a count field kept apart from the
 * array length, for one path and segment.
 */
package com.bririza.ae.guide;

public class ExitDirectionInfo {
    public int curSegIdx = 0;
    public String[] directionInfo;
    public int directionNum;
    public String[] exitNameInfo;
    public int exitNameNum;
    public long pathid = 0;
}
