/*
 * Carries one junction model from the engine as a raw picture buffer and a vector string, both
 * fixed at construction.
 */
package com.renrevan.api.navi.model;

/**
 * A 3D junction model: the engine's picture data and its vector description.
 */
public class SGGISModelCross {
    private final byte[] picBuf1;
    private final String vectorString;

    public SGGISModelCross(byte[] picBuf1, String vectorString) {
        this.picBuf1 = picBuf1;
        this.vectorString = vectorString;
    }

    /**
     * Hands out the stored array itself, not a copy, so writes by a caller change this model's
     * data.
     */
    public byte[] getPicBuf1() {
        return picBuf1;
    }
}
