/*
 * Creates and destroys the EGL rendering context for a GLSurfaceView, using the configuration the
 * view chose.
 */
package com.jalnetec.ui.nav.android;

import android.opengl.GLSurfaceView.EGLContextFactory;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * An OpenGL ES 1 context of the chosen configuration.
 */
class DefaultContextFactory implements EGLContextFactory {

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        // No context is shared, and the null attribute list leaves out the client version, so EGL
        // makes an OpenGL ES 1 context.
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
