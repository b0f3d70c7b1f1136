/*
 * Serializable holder that pairs texture bytes with a float width, height and scale.
 */
package com.bririza.ae.eyrie;

import java.io.Serializable;

public class TextureWrapper implements Serializable {
    public byte[] data;
    public float height;
    public float scale;
    public float width;
}
