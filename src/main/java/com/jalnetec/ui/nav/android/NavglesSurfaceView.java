/*
 * A SurfaceView whose drawing is done by a GLThread. The EGL configuration setters must be called
 * before setRenderer. setRenderer fills any missing chooser or factory with a default, then starts
 * the thread. After that, lifecycle calls and the SurfaceHolder callbacks are passed on to the
 * thread, and every one of them does nothing while no thread exists, which is the case before
 * setRenderer and after release.
 */
package com.jalnetec.ui.nav.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView.EGLConfigChooser;
import android.opengl.GLSurfaceView.EGLContextFactory;
import android.opengl.GLSurfaceView.EGLWindowSurfaceFactory;
import android.opengl.GLSurfaceView.GLWrapper;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * A SurfaceView whose dedicated surface is rendered by a GL thread.
 */
public class NavglesSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	
    /**
     * Values accepted by setRenderMode and passed straight to the GL thread.
     */
    public final static int RENDER_MODE_WHEN_DIRTY = 0;
    public final static int RENDER_MODE_CONTINUOUSLY = 1;
    // wrapper
    GLWrapper glWrapper;
    // snapshot bitmap
    Bitmap snapshot;

    boolean preserveEglContext = true;
    
    EGLWindowSurfaceFactory windowSurfaceFactory;
    // utilities
    private final static boolean DEBUG_LOG_GL_CALLS = false;
    private final static boolean DEBUG_LOG_THREADS = false;
    private final static boolean DEBUG_CHECK_GL_ERROR = false;
    private static final boolean DEBUG_PRESERVE_CONTEXT = true;

    // simple log for debug
    public final static int LOG_LEVEL_INFO = 1;
    public final static int LOG_LEVEL_DEBUG = 2;
    
    volatile Handler mainHandler;

    private int debugFlags;
    private SurfaceHolder surfaceHolder;

    final ThreadManager threadManager = new ThreadManager();
    private GLThread glThread;
    EGLContextFactory contextFactory;
    EGLConfigChooser configChooser;

    public NavglesSurfaceView(Context context) {
        super(context);
        initHolder();
    }

    public NavglesSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    /**
     * Registers this view as the holder's callback, so surface creation, resize and destruction
     * reach the methods at the end of the class.
     */
    private void initHolder() {

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Guards the EGL setters: once setRenderer has started a thread they throw. After release
     * clears the thread, they are allowed again.
     */
    private void checkNotStarted() {

        if (glThread != null)
            throw new IllegalStateException("setRenderer has already been"
                    + " called for this instance.");
    }

    public void setStatusHandler(Handler handler) {

        if (glThread != null)
            glThread.setHandler(handler);
    }

    public void queueEvent(Runnable r) {

        if (glThread != null)
            glThread.queueEvent(r);
    }

    public void onPause() {

        if (glThread != null)
            glThread.onPause();
    }

    public int getDebugFlags() {

        return debugFlags;
    }

    public Bitmap getSnapshot() {

        // The snapshot is returned only while a GL thread exists; otherwise null.
        return (glThread == null) ? null : snapshot;
    }

    public int getRenderMode() {

        // Without a GL thread (before setRenderer or after release) the continuous mode is reported.
        if (glThread == null)
            return RENDER_MODE_CONTINUOUSLY;
        return glThread.getRenderMode();
    }

    public void onResume() {

        if (glThread != null)
            glThread.onResume();
    }

    public void requestRender() {

        if (glThread != null)
            glThread.requestRender();
    }

    /**
     * Asks the thread to exit and drops the reference, so every forwarder becomes a no-op and
     * setRenderer may start a fresh thread.
     */
    public void release() {
        if (glThread != null)
            glThread.requestExit();
        glThread = null;
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // Unlike release, the reference is kept, so the EGL setters still throw after detaching.
        if (glThread != null)
            glThread.requestExit();
    }

    public void setDebugFlags(int debugFlags) {

        this.debugFlags = debugFlags;
    }

    // pass through for convenience.
    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize,
                                    int alphaSize, int depthSize, int stencilSize) {

        // Builds a chooser from the requested channel sizes; the same before-setRenderer rule
        // applies.
        setEGLConfigChooser(new SimpleEGLConfigChooser
                (redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize));
    }

    public void setEGLConfigChooser(EGLConfigChooser configChooser) {

        checkNotStarted();
        this.configChooser = configChooser;
    }

    public void setEGLConfigChooser(boolean needDepth) {

        setEGLConfigChooser(new TranslucentConfigChooser(needDepth));
    }

    public void setEGLContextFactory(EGLContextFactory factory) {

        checkNotStarted();
        contextFactory = factory;
    }

    public void setEGLWindowSurfaceFactory(EGLWindowSurfaceFactory factory) {

        checkNotStarted();
        windowSurfaceFactory = factory;
    }

    public void setGLWrapper(GLWrapper wrapper) {

        this.glWrapper = wrapper;
    }

    public void setRenderMode(int renderMode) {

        if (glThread != null)
            glThread.setRenderMode(renderMode);
    }

    public void setRenderer(Renderer renderer) {

        checkNotStarted();

        if (glThread != null)
            return;

        // Only missing pieces get defaults: a translucent chooser that needs depth, plus the
        // default context and window surface factories.
        if (configChooser == null)
            configChooser = new TranslucentConfigChooser(true);

        if (contextFactory == null)
            contextFactory = new DefaultContextFactory();

        if (windowSurfaceFactory == null)
            windowSurfaceFactory = new DefaultWindowSurfaceFactory();

        // The thread starts at once. A surfaceCreated callback that came before this point was not
        // passed on, because glThread was still null.
        glThread = new GLThread(this, renderer);
        glThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w,
                               int h) {
        // Only the new width and height go to the thread; the pixel format is not used.
        if (glThread != null)
            glThread.onWindowResize(w, h);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (glThread != null)
            glThread.surfaceCreated();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        if (glThread != null)
            glThread.surfaceDestroyed();
    }
}
