package com.jalnetec.ui.nav.android;

import android.opengl.GLSurfaceView.Renderer;

import com.jalnetec.nbgm.NBGMManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the navigation view with the navigation renderer (NBGMManager): the route or the trip, as the
 * view's state says. A change of the camera's height is told to the zoom listener (lower: zoomed in).
 */
class NavRenderer implements Renderer {

    private final NavView view;
    private NBGMManager nbgm;
    private float lastCameraHeight = -1;

    NavRenderer(NavView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        nbgm = NBGMManager.getInstance();
        nbgm.init(view.getContext().getFilesDir().getAbsolutePath() + "/nbgm", false, false);
        nbgm.setBackgroundColor(0x9c, 0xc3, 0xe6, 0xff);
        // a new surface has a new renderer context: the route is handed over again
        if (view.routeOverlay != null) {
            view.routeOverlay.reload();
        }
        if (view.tripOverlay != null) {
            view.tripOverlay.reload();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nbgm.nativeResize(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        ViewParams params = view.getViewParams();
        if (view.state == NavView.STATE_ROUTE && view.routeOverlay != null) {
            view.routeOverlay.render(nbgm);
        } else if (view.state == NavView.STATE_TRIP && view.tripOverlay != null) {
            view.tripOverlay.render(nbgm);
        }
        nbgm.nativeRender(params.vecTileZoom, params.vecTileTilt, params.heading);
        final float height = params.ecmViewConfig.cameraHeight;
        if (lastCameraHeight >= 0 && height != lastCameraHeight && view.statusObserver != null) {
            final boolean zoomIn = height < lastCameraHeight;
            view.post(new Runnable() {
                public void run() {
                    if (view.statusObserver != null) {
                        view.statusObserver.onZoomChanged(zoomIn);
                    }
                }
            });
        }
        lastCameraHeight = height;
    }
}
