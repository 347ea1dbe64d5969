package com.jalnetec.ui.nav.android;

import android.opengl.GLDebugHelper;
import android.opengl.GLSurfaceView.GLWrapper;

import javax.microedition.khronos.opengles.GL;

/**
 * With the view's debug flags set, the GL calls are checked (and logged) by Android's debug helper.
 */
class NavGLWrapper implements GLWrapper {

    private final NavView view;

    NavGLWrapper(NavView view) {
        this.view = view;
    }

    @Override
    public GL wrap(GL gl) {
        int flags = view.getDebugFlags();
        return flags != 0 ? GLDebugHelper.wrap(gl, flags, null) : gl;
    }
}
