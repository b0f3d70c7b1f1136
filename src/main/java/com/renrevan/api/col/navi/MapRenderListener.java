/*
 * Receives the three standard GL surface callbacks from the map's renderer, on whichever thread
 * the renderer calls them.
 */
package com.renrevan.api.col.navi;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Told of the map's GL surface and of each frame it draws. */
public interface MapRenderListener {
    void onDrawFrame(GL10 gl);

    void onSurfaceChanged(GL10 gl, int width, int height);

    void onSurfaceCreated(GL10 gl, EGLConfig config);
}
