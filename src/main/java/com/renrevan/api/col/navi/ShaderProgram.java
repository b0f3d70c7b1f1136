/*
 * Holds OpenGL ES 2.0 handles for a program and its two shaders; release deletes each handle that
 * is not negative and then marks the object released.
 */
package com.renrevan.api.col.navi;

import android.opengl.GLES20;

public class ShaderProgram {
    public int vertexShader;
    public int fragmentShader;
    public int program;
    private boolean released;

    public final void release(){
        if (program >= 0){
            GLES20.glDeleteProgram(program);
        }

        if (vertexShader >= 0){
            GLES20.glDeleteShader(vertexShader);
        }
        if (fragmentShader >= 0){
            GLES20.glDeleteShader(fragmentShader);
        }

        released = true;
    }
}
