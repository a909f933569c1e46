package render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import config.AlphaConfig;

/**
 * Receives the decoder's frames on a SurfaceTexture (an external OES texture) and draws each one,
 * rotated, scaled, moved and faded, into the current EGL surface through its filter.
 */
public class FrameRenderer implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Ten seconds. awaitFrame throws once this passes without a frame, rather than blocking its
     * caller forever.
     */
    private static final long FRAME_TIMEOUT_MS = 10000;

    private final FrameFilter filter;
    private final Object frameLock = new Object();
    private final float[] mvpMatrix = new float[16];
    private final float[] stMatrix = new float[16];
    /**
     * Set by onFrameAvailable and cleared by awaitFrame, both under frameLock. A flag, not a bare
     * wait, so a frame announced before the wait starts is not missed.
     */
    private boolean frameAvailable;
    private int rotation;
    private Vector2 scale = new Vector2(1, 1);
    private Vector2 translate = new Vector2(0, 0);
    private AlphaConfig alpha = new AlphaConfig(1);
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private int textureId;
    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public FrameRenderer(FrameFilter filter) {
        this.filter = filter;
    }

    /** Clockwise degrees that turn the decoded picture upright. */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setScale(Vector2 scale) {
        this.scale = scale;
    }

    /** Offset in normalised device units (2 spans the whole frame). */
    public void setTranslate(Vector2 translate) {
        this.translate = translate;
    }

    public void setAlpha(AlphaConfig alpha) {
        this.alpha = alpha;
    }

    public void setupVertexBuffer() {
        // The four corners of clip space: bottom-left, bottom-right, top-left, top-right.
        // textureBuffer lists the texture corners in the same order.
        vertexBuffer = floats(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    }

    public void setupTextureBuffer() {
        textureBuffer = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
    }

    /**
     * Applied to each vertex in reverse: scale, then rotate, then translate, so the offset is
     * neither rotated nor scaled. Setter changes take effect only when this runs again.
     */
    public void setupMatrices() {
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.translateM(mvpMatrix, 0, translate.x, translate.y, 0f);
        // Negated because rotateM turns counter-clockwise for a positive angle, while rotation is
        // clockwise.
        Matrix.rotateM(mvpMatrix, 0, -rotation, 0f, 0f, 1f);
        Matrix.scaleM(mvpMatrix, 0, scale.x, scale.y, 1f);
        Matrix.setIdentityM(stMatrix, 0);
    }

    /** Builds the program, the texture and the surface the decoder renders to; GL must be current. */
    public void initialize() {
        filter.setup();
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        // An external OES texture allows only clamp-to-edge wrapping and no mipmaps, hence these
        // parameters.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        surfaceTexture = new SurfaceTexture(textureId);
        // Frames are announced on the main looper, since the export thread has none.
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

    public Surface getSurface() {
        return surface;
    }

    /** Waits for the frame the decoder has just released, then latches it into the texture. */
    public void awaitFrame() {
        synchronized (frameLock) {
            // A deadline rather than a fixed wait, so a wake-up without a frame does not restart
            // the ten seconds.
            long end = System.currentTimeMillis() + FRAME_TIMEOUT_MS;
            while (!frameAvailable) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new RuntimeException("Timed out waiting for a decoded frame");
                }
                try {
                    frameLock.wait(left);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Consumed before updateTexImage, so a frame announced in the meantime is left for the
            // next call.
            frameAvailable = false;
        }
        // updateTexImage must run on the thread whose GL context is current, so it sits outside
        // the lock and after the wait.
        surfaceTexture.updateTexImage();
        // The transform can change from frame to frame, so it is fetched after each latch.
        surfaceTexture.getTransformMatrix(stMatrix);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        synchronized (frameLock) {
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }

    /** Draws the latched frame; presentationNs is the time it is shown at. */
    public void drawFrame(long presentationNs) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        filter.draw(textureId, vertexBuffer, textureBuffer, mvpMatrix, stMatrix, alpha.alpha);
    }

    /**
     * The Surface goes before the SurfaceTexture it wraps. GL must be current for the texture and
     * filter deletions.
     */
    public void release() {
        surface.release();
        surfaceTexture.release();
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        filter.release();
    }

    private static FloatBuffer floats(float... values) {
        // Direct and in native byte order, as GL reads it. Eight floats take 8 * 4 = 32 bytes. The
        // position is reset so GL reads from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
