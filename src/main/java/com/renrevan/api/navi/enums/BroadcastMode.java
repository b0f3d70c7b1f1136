/*
 * Int codes for the two voice broadcast modes, concise (prompts and cameras only) and full; the
 * private constructor keeps the class a pure constant holder.
 */
package com.renrevan.api.navi.enums;

public class BroadcastMode {

    private BroadcastMode() {
    }

    /**
     * 播报模式：极简，只播报导航提示音和电子眼
     */
    public static final int CONCISE = 1;

    /**
     * 播报模式：全部，播报所有类型
     */
    public static final int DETAIL = 2;
}
