/*
 * Picks an EGL configuration by calling eglChooseConfig twice: once with no array to count the
 * matches, then to fetch them. It then scans the matches for exact colour sizes with depth and
 * stencil at least as asked. When none fits, it falls back to the first match.
 */
package com.jalnetec.ui.nav.android;

import android.opengl.GLSurfaceView.EGLConfigChooser;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses the first configuration with exactly the asked colour sizes and at least the asked depth and
 * stencil sizes.
 */
class SimpleEGLConfigChooser implements EGLConfigChooser {

    private final int redSize;
    private final int greenSize;
    private final int blueSize;
    private final int alphaSize;
    private final int depthSize;
    private final int stencilSize;

    SimpleEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize, int stencilSize) {
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // EGL treats these sizes as minimums, so the returned configurations may have larger
        // colour sizes; that is why the loop below filters for exact colour.
        int[] spec = { EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_NONE };
        int[] count = new int[1];
        // Passing a null array with size 0 only fills count; zero matches throws, which
        // GLThread.run reports as MSG_EGL_ERROR.
        if (!egl.eglChooseConfig(display, spec, null, 0, count) || count[0] <= 0) {
            throw new IllegalArgumentException("no EGL configuration matches");
        }
        EGLConfig[] configs = new EGLConfig[count[0]];
        egl.eglChooseConfig(display, spec, configs, configs.length, count);
        for (EGLConfig config : configs) {
            if (value(egl, display, config, EGL10.EGL_DEPTH_SIZE) >= depthSize
                    && value(egl, display, config, EGL10.EGL_STENCIL_SIZE) >= stencilSize
                    && value(egl, display, config, EGL10.EGL_RED_SIZE) == redSize
                    && value(egl, display, config, EGL10.EGL_GREEN_SIZE) == greenSize
                    && value(egl, display, config, EGL10.EGL_BLUE_SIZE) == blueSize
                    && value(egl, display, config, EGL10.EGL_ALPHA_SIZE) == alphaSize) {
                return config;
            }
        }
        // Reached when no match has exact colour sizes, for example when only deeper-colour
        // configurations exist; EGL's first choice is used.
        return configs[0];
    }

    private static int value(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        int[] v = new int[1];
        // A failed query reads as 0, which passes a depth or stencil request of 0 but fails any
        // nonzero colour size.
        return egl.eglGetConfigAttrib(display, config, attribute, v) ? v[0] : 0;
    }
}
