/*
 * A spoken prompt with its text, type, priority and id.
 */
package com.bririza.ae.guide;

public class SoundInfo {
    public int priority;
    public String text;
    public int type;
    public int uId;
}
