package com.renrevan.api.col.navi;

/** State of the frame being drawn. */
public class FrameState {
}
