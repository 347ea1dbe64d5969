/*
 * Draws frames on its own thread for a NavglesSurfaceView. Calls from the view (pause, resume,
 * surface created or lost, resize, render requests, events, exit) only set fields under the shared
 * view.threadManager lock and notifyAll. The loop sleeps on that lock until it has an event or a
 * frame to draw, then runs either one outside the lock. EGL display, context and surface are
 * touched only from run() and the private methods it reaches; they are made lazily by ensureEgl
 * and released when the surface goes away and again on exit. Each frame drives the Renderer
 * callbacks, swaps, stores a bitmap on the view and posts the running frame count.
 */
package com.jalnetec.ui.nav.android;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Handler;

import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a {@link NavglesSurfaceView}: it makes the EGL context and window surface with the view's
 * factories, runs queued events, and draws a frame when the surface is there and the view isn't paused,
 * always (RENDER_MODE_CONTINUOUSLY) or when asked (RENDER_MODE_WHEN_DIRTY). After each frame the view's
 * snapshot is taken and the status handler gets {@link #MSG_FRAME_DRAWN} (arg1 = frame number).
 */
class GLThread extends Thread {

    static final int MSG_FRAME_DRAWN = 1;
    /**
     * arg1 is the eglGetError code after a failed swap, or 0 when a RuntimeException ended the
     * thread.
     */
    static final int MSG_EGL_ERROR = 2;

    private final NavglesSurfaceView view;
    private final Renderer renderer;
    /**
     * FIFO queue guarded by view.threadManager; queued events run one at a time before any frame
     * is drawn, so a steady stream of events holds back drawing.
     */
    private final ArrayList<Runnable> events = new ArrayList<Runnable>();
    /**
     * volatile because post reads it on this thread while setHandler may be called from another;
     * while it is null, messages are dropped.
     */
    private volatile Handler handler;

    // under view.threadManager
    private boolean exitRequested;
    /**
     * Set only by ThreadManager.threadExiting, after EGL has been released, so a waiter that sees
     * it true can rely on the thread being done with EGL.
     */
    boolean exited;
    private boolean paused;
    private boolean hasSurface;
    private int width;
    private int height;
    private boolean sizeChanged = true;
    /**
     * Starts true so the first frame is drawn even in RENDER_MODE_WHEN_DIRTY.
     */
    private boolean renderRequested = true;
    private int renderMode = NavglesSurfaceView.RENDER_MODE_CONTINUOUSLY;

    private EGL10 egl;
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface surface;
    private GL10 gl;
    private int frames;

    GLThread(NavglesSurfaceView view, Renderer renderer) {
        super("NavGLThread");
        this.view = view;
        this.renderer = renderer;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    void queueEvent(Runnable r) {
        synchronized (view.threadManager) {
            events.add(r);
            view.threadManager.notifyAll();
        }
    }

    int getRenderMode() {
        synchronized (view.threadManager) {
            return renderMode;
        }
    }

    void setRenderMode(int mode) {
        // Checked before taking the lock, so a bad mode throws in the caller and leaves the state
        // unchanged.
        if (mode != NavglesSurfaceView.RENDER_MODE_WHEN_DIRTY && mode != NavglesSurfaceView.RENDER_MODE_CONTINUOUSLY) {
            throw new IllegalArgumentException("renderMode");
        }
        synchronized (view.threadManager) {
            renderMode = mode;
            view.threadManager.notifyAll();
        }
    }

    void requestRender() {
        synchronized (view.threadManager) {
            renderRequested = true;
            view.threadManager.notifyAll();
        }
    }

    /**
     * The loop releases the surface, and the context too unless preserveEglContext is set, the
     * next time it wakes.
     */
    void onPause() {
        synchronized (view.threadManager) {
            paused = true;
            view.threadManager.notifyAll();
        }
    }

    /** Wakes the thread and draws a frame. */
    void onResume() {
        synchronized (view.threadManager) {
            paused = false;
            renderRequested = true;
            view.threadManager.notifyAll();
        }
    }

    void surfaceCreated() {
        synchronized (view.threadManager) {
            hasSurface = true;
            view.threadManager.notifyAll();
        }
    }

    void surfaceDestroyed() {
        synchronized (view.threadManager) {
            hasSurface = false;
            view.threadManager.notifyAll();
        }
    }

    /**
     * A width or height of 0 or less keeps the loop waiting instead of drawing.
     */
    void onWindowResize(int w, int h) {
        synchronized (view.threadManager) {
            width = w;
            height = h;
            sizeChanged = true;
            renderRequested = true;
            view.threadManager.notifyAll();
        }
    }

    /** Asks the thread to end; it releases EGL on its way out. */
    void requestExit() {
        synchronized (view.threadManager) {
            exitRequested = true;
            view.threadManager.notifyAll();
        }
    }

    @Override
    public void run() {
        try {
            loop();
        } catch (InterruptedException e) {
            // ends the thread
        } catch (RuntimeException e) {
            // Failures from ensureEgl (IllegalStateException) or from the renderer land here;
            // either way the thread ends.
            post(MSG_EGL_ERROR, 0);
        } finally {
            // The surface goes first, because releaseContext terminates the display only once
            // surface is null.
            releaseSurface();
            releaseContext();
            view.threadManager.threadExiting(this);
        }
    }

    private void loop() throws InterruptedException {
        while (true) {
            Runnable event = null;
            boolean resize = false;
            int w;
            int h;
            synchronized (view.threadManager) {
                while (true) {
                    // Exit is checked before events, so events still queued at exit never run.
                    if (exitRequested) {
                        return;
                    }
                    if (!events.isEmpty()) {
                        event = events.remove(0);
                        break;
                    }
                    // The release happens here, inside the lock, as soon as a pause or surface
                    // loss is seen, not at the next frame.
                    if ((paused || !hasSurface) && surface != null) {
                        releaseSurface();
                        // If the context is released, releaseContext also terminates the display,
                        // so the next ensureEgl initializes EGL and chooses the config again.
                        if (!view.preserveEglContext) {
                            releaseContext();
                        }
                    }
                    // Example: in WHEN_DIRTY mode with renderRequested false the loop waits;
                    // onWindowResize(800, 480) sets both flags, so one frame is drawn with resize
                    // true.
                    if (!paused && hasSurface && width > 0 && height > 0
                            && (renderRequested || renderMode == NavglesSurfaceView.RENDER_MODE_CONTINUOUSLY)) {
                        renderRequested = false;
                        resize = sizeChanged;
                        sizeChanged = false;
                        break;
                    }
                    // wait gives up the lock, and every notifyAll makes the loop re-check all
                    // conditions; an interrupt leaves through run's InterruptedException catch.
                    view.threadManager.wait();
                }
                // Copied under the lock so the frame uses one consistent pair even if a resize
                // arrives while it draws.
                w = width;
                h = height;
            }
            // The event runs on this thread without the lock, with whatever EGL context is current
            // at that moment.
            if (event != null) {
                event.run();
                continue;
            }
            // Any new surface, even one made for a preserved context, leads to onSurfaceCreated
            // and then a forced onSurfaceChanged.
            boolean created = ensureEgl();
            if (created) {
                renderer.onSurfaceCreated(gl, config);
                resize = true;
            }
            if (resize) {
                renderer.onSurfaceChanged(gl, w, h);
            }
            renderer.onDrawFrame(gl);
            // A failed swap is only reported; the frame is still read back and counted.
            if (!egl.eglSwapBuffers(display, surface)) {
                post(MSG_EGL_ERROR, egl.eglGetError());
            }
            // Replaced on every frame; each readback allocates two arrays of w*h ints.
            view.snapshot = readPixels(w, h);
            post(MSG_FRAME_DRAWN, ++frames);
        }
    }

    /** Makes what is missing of display, context and surface; true when a new surface was made. */
    private boolean ensureEgl() {
        if (egl == null) {
            egl = (EGL10) EGLContext.getEGL();
            display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // The two-int array receives the EGL major and minor version, which go unused.
            if (!egl.eglInitialize(display, new int[2])) {
                throw new IllegalStateException("eglInitialize failed");
            }
            config = view.configChooser.chooseConfig(egl, display);
        }
        if (context == null) {
            context = view.contextFactory.createContext(egl, display, config);
            // null and EGL_NO_CONTEXT are treated alike; the field is reset so the next call tries
            // again.
            if (context == null || context == EGL10.EGL_NO_CONTEXT) {
                context = null;
                throw new IllegalStateException("no EGL context");
            }
        }
        // An existing surface was made current, together with this context, when it was created.
        if (surface != null) {
            return false;
        }
        surface = view.windowSurfaceFactory.createWindowSurface(egl, display, config, view.getHolder());
        if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
            surface = null;
            throw new IllegalStateException("no EGL surface");
        }
        if (!egl.eglMakeCurrent(display, surface, surface, context)) {
            throw new IllegalStateException("eglMakeCurrent failed");
        }
        gl = (GL10) context.getGL();
        // The wrapper is applied again to the fresh GL object each time a surface is made.
        if (view.glWrapper != null) {
            gl = (GL10) view.glWrapper.wrap(gl);
        }
        return true;
    }

    private Bitmap readPixels(int w, int h) {
        IntBuffer buffer = IntBuffer.allocate(w * h);
        gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
        int[] rgba = buffer.array();
        int[] argb = new int[w * h];
        // GL rows run bottom up, bytes R G B A
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Flips vertically: bitmap row y comes from GL row h-1-y.
                int p = rgba[(h - 1 - y) * w + x];
                // Read as a little-endian int, a GL pixel is 0xAABBGGRR; alpha and green stay, red
                // and blue swap. Example: 0x80FF2010 becomes 0x801020FF. The 0xff mask undoes the
                // sign extension of >>.
                argb[y * w + x] = (p & 0xff00ff00) | ((p & 0xff) << 16) | ((p >> 16) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    private void releaseSurface() {
        if (surface != null) {
            // Unbinds before destroying, so the surface is no longer current when it is destroyed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            view.windowSurfaceFactory.destroySurface(egl, display, surface);
            surface = null;
        }
    }

    private void releaseContext() {
        if (context != null) {
            view.contextFactory.destroyContext(egl, display, context);
            context = null;
        }
        // The display is terminated only once no surface is left, so a context release while a
        // surface exists keeps egl.
        if (egl != null && surface == null) {
            egl.eglTerminate(display);
            egl = null;
        }
    }

    private void post(int what, int arg) {
        // Copied to a local so the null check and the send use the same handler.
        Handler h = handler;
        if (h != null) {
            h.sendMessage(h.obtainMessage(what, arg, 0));
        }
    }
}
