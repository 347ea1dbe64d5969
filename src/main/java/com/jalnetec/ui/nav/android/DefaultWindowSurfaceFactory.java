/*
 * Creates and destroys the EGL window surface a GLSurfaceView draws into, using the configuration
 * the view chose.
 */
package com.jalnetec.ui.nav.android;

import android.opengl.GLSurfaceView.EGLWindowSurfaceFactory;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * The window surface of the view's surface holder.
 */
class DefaultWindowSurfaceFactory implements EGLWindowSurfaceFactory {

    @Override
    public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
        // nativeWindow is whatever the view passes, here its surface holder. The null attribute
        // list takes EGL's default surface attributes.
        return egl.eglCreateWindowSurface(display, config, nativeWindow, null);
    }

    @Override
    public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
        // Only the surface is destroyed; the context and display stay for the view to release.
        egl.eglDestroySurface(display, surface);
    }
}
