/*
 * Holds the EGL objects of one shared context and tears them down. release unbinds the current
 * context on this thread, destroys the context and the surface, terminates the display, and resets
 * the fields to EGL's no-object values.
 */
package render.egl;

import android.annotation.SuppressLint;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

@SuppressLint("InlinedApi")
public final class SharedEglContext {
    public EGL10 egl;

    public EGLContext context;
    public EGLSurface surface;
    public EGLDisplay display;
    public EGLConfig config;

    public final void release() {
        Log.i("libCGE_java", "#### CGESharedGLContext Destroying context... ####");

        // After one release the display equals EGL_NO_DISPLAY, so a repeat call only resets the
        // fields.
        if (display != EGL10.EGL_NO_DISPLAY) {
            // The context is made non-current before it is destroyed, so it is not still bound
            // when it goes away.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(display, context);
            egl.eglDestroySurface(display, surface);
            egl.eglTerminate(display);
        }

        display = EGL10.EGL_NO_DISPLAY;
        surface = EGL10.EGL_NO_SURFACE;
        context = EGL10.EGL_NO_CONTEXT;
    }
}
