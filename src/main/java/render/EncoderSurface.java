/*
 * Sets up EGL so that GL drawing lands on an encoder's input Surface. The constructor picks a
 * recordable RGB888 GLES 2 config, then creates a context and a window surface on it, and throws
 * if any step fails. For each frame, callers make it current, draw, set the presentation time and
 * swap. release tears everything down, the encoder's Surface included.
 */
package render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL window surface with its own GLES 2 context on an encoder's input Surface: what is drawn
 * while it is current goes to the encoder as one frame per swapBuffers.
 */
public class EncoderSurface {
    /**
     * The EGL_RECORDABLE_ANDROID attribute, asked for so that the chosen config can render into a
     * surface a video encoder consumes.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private final Surface surface;
    private final EGLDisplay display;
    private final EGLContext context;
    private final EGLSurface eglSurface;

    public EncoderSurface(Surface surface) {
        this.surface = surface;
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The major and minor version land in version[0] and version[1]; a false return stops
        // construction.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new RuntimeException("Unable to initialise EGL");
        }
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one matching config is requested; count[0] is zero when none match, which also
        // fails construction.
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("No recordable EGL config");
        }
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // The window surface wraps the encoder's Surface, so each swap queues the drawn buffer to
        // the encoder.
        eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
        if (context == null || eglSurface == null) {
            throw new RuntimeException("EGL error " + EGL14.eglGetError());
        }
    }

    public void makeCurrent() {
        if (!EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    /** The time, in nanoseconds, that the next swapped frame is encoded at. */
    public void setPresentationTime(long nanoseconds) {
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, nanoseconds);
    }

    public void swapBuffers() {
        EGL14.eglSwapBuffers(display, eglSurface);
    }

    public void release() {
        // Unbinds the context from this thread before destroying the surface and context, then
        // terminates the display and releases the encoder's Surface last.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, eglSurface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(display);
        surface.release();
    }
}
