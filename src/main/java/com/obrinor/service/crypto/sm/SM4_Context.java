/*
 * Mutable per-call state passed to SM4, defaulting to mode 1 with padding enabled.
 */
package com.obrinor.service.crypto.sm;

public class SM4_Context {

    public int mode;

    public long[] sk = new long[32];

    public boolean isPadding;

    public SM4_Context() {
        this.mode = 1;
        this.isPadding = true;
    }
}
