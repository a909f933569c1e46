/*
 * Compiles one shader pair into a GL program and draws an external texture through it. setup must
 * run first on a thread with a current context, because it stores the attribute and uniform
 * locations that draw relies on; release deletes the program. Each draw binds the texture to unit
 * 0, feeds two-float positions and texture coordinates, uploads both matrices and the alpha, and
 * draws four vertices.
 */
package render;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * The GL program that draws a decoded frame (an external OES texture): positions go through the
 * MVP matrix, texture coordinates through the SurfaceTexture's matrix, and the colour is
 * multiplied by alpha.
 */
public class FrameFilter {
    /**
     * Texture coordinates arrive as two floats, so the vec4 attribute is filled with z = 0 and w =
     * 1 before the texture matrix multiplies it.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uSTMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * aPosition;\n"
            + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
            + "}\n";
    /**
     * The extension directive enables samplerExternalOES; multiplying the whole vec4 by uAlpha
     * scales alpha too, so 0.5 halves every channel.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "uniform float uAlpha;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTextureCoord) * uAlpha;\n"
            + "}\n";

    private int program;
    private int positionHandle;
    private int textureCoordHandle;
    private int mvpMatrixHandle;
    private int stMatrixHandle;
    private int alphaHandle;

    /** Compiles and links the program; a GL context must be current. */
    void setup() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // A failed link throws with the program's info log instead of leaving an unusable program
        // in place.
        if (status[0] != GLES20.GL_TRUE) {
            throw new RuntimeException("Could not link program: " + GLES20.glGetProgramInfoLog(program));
        }
        // Handles are looked up by the names the shaders declare; a name the linker dropped gives
        // -1.
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
        alphaHandle = GLES20.glGetUniformLocation(program, "uAlpha");
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // Status 0 means the compile failed; the shader type and its info log go into the
        // exception message.
        if (status[0] == 0) {
            throw new RuntimeException("Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /** Draws the quad (4 vertices as a triangle strip, 2 floats each) textured with textureId. */
    void draw(int textureId, FloatBuffer vertices, FloatBuffer textureCoords, float[] mvpMatrix, float[] stMatrix, float alpha) {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // sTexture is never assigned, so it keeps its default unit 0, which is why unit 0 is
        // activated before binding.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // Both buffers are read from their current position, tightly packed (stride 0), two floats
        // per vertex.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureCoords);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);
        GLES20.glUniform1f(alphaHandle, alpha);
        // Four vertices as a triangle strip form two triangles, 0-1-2 and 1-2-3, which together
        // cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays afterwards keeps the enabled state from carrying over to other
        // draws in the same context.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
    }

    void release() {
        GLES20.glDeleteProgram(program);
    }
}
