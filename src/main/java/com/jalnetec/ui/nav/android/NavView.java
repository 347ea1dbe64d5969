/*
 * Map view for navigation that switches between idle, route and trip states. showRoute and
 * showTrip create their overlay on first use, fill the one shared ViewParams (padding, trip,
 * heading threshold), hand it to the overlay, change state and create the renderer once. The
 * remaining setters change that same ViewParams object in place. refreshView pushes it to both
 * overlays again and resumes the GL thread. isReady reports the shown flag of the current state;
 * both flags are reset to false whenever their state is entered.
 */
package com.jalnetec.ui.nav.android;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.jalnetec.app.atlasbook.AtlasConfig;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.navigation.ITrip;

public class NavView extends NavglesSurfaceView {


    public final static short STATE_IDLE = 0;
    public final static short STATE_ROUTE = 1;
    public final static short STATE_TRIP = 2;

    /**
     * Heading changes of this size or smaller are ignored by updateHeading.
     */
    public static final float HEADING_THRESHOLD = 22.5f;
    /**
     * Padding in dp, converted to pixels with the screen density on each route or trip switch.
     */
    private static final int PADDING_DP = 80;

    private NavRenderer renderer;

    RouteOverlay routeOverlay;
    TripOverlay tripOverlay;
    OnRenderListener renderListener;

    /**
     * One instance is shared by both overlays, so any setter below affects whichever overlay is
     * drawn.
     */
    private ViewParams viewParams = new ViewParams();
    private boolean glWrapperSet = false;
    /**
     * Volatile, so a state written on one thread is seen by getState on another.
     */
    volatile short state = STATE_IDLE;
    boolean tripShown = false;
    boolean routeShown = false;

    Handler tripHandler = new TripHandler(this);
    Handler routeHandler = new RouteHandler(this);

    ZoomListener statusObserver;


    public NavView(Context context, ZoomListener zoomListener) {
        super(context);

        this.statusObserver = zoomListener;
        initGLWrapper(context);
    }

    private void initGLWrapper(Context ctx) {

        // The wrapper is set once in the constructor, and glWrapperSet lets onPause forward only
        // after that.
        setGLWrapper(new NavGLWrapper(this));
        glWrapperSet = true;
    }

    /**
     * Takes over the new heading once it differs from the current one by
     * more than the threshold, and refreshes the view in view mode 1.
     *
     * @param newHeading
     */
    public void updateHeading(float newHeading) {

        // Example: with the current heading at 10, a new value of 30 differs by 20 and is ignored,
        // while 40 differs by 30 and is taken. Going from 350 to 5 gives -345, so that value is
        // taken too.
        if (newHeading - viewParams.heading > HEADING_THRESHOLD
                || newHeading - viewParams.heading < -HEADING_THRESHOLD)
            viewParams.heading = newHeading;

        // In view mode 1 the view is refreshed on every call, even when the heading was kept.
        if (viewParams.viewMode == 1) {
            refreshView();
        }

    }


    /**
     * Set up the view params for the trip, and switch on trip mode
     *
     * @param context
     * @param trip
     */
    public void showTrip(Context context, ITrip trip) {

        // Calling this again while already in trip mode does nothing; a new trip must come in
        // through setTrip or updateTripStep.
        if (state != STATE_TRIP) {
            tripShown = false;

            // The overlay is built once with the first context given and reused on later switches.
            if (null == tripOverlay) {
                tripOverlay = new TripOverlay(context, this, AtlasConfig.TRIP_OVERLAY_MODE);
            }

            tripOverlay.setHandler(tripHandler);

            viewParams.setPadding(CommonUtils.dipToPixels(context, PADDING_DP));
            viewParams.setTrip(trip);
            viewParams.setHeadingThreshold(22.5);
            tripOverlay.setViewParams(viewParams);
            state = STATE_TRIP;

            // Only the first route or trip switch creates the renderer; later calls leave it as
            // is.
            ensureRenderer();
        }
    }


    public void setViewport(Rect viewport) {

        if (tripOverlay != null) {
            tripOverlay.setViewport(viewport);
        }
    }

    /**
     * Pass the current trip and step number to the view params
     * for further point update.
     *
     * @param trip
     * @param stepNo
     */
    public void updateTripStep(ITrip trip, int stepNo) {

        // Only the trip and the step number come from the caller.
        viewParams.updateTripStep(trip, 4, 1, stepNo);
    }

    public boolean isReady() {
        if (state == STATE_ROUTE)
            return routeShown;
        else if (state == STATE_TRIP)
            return tripShown;

        // The idle state is never ready.
        return false;
    }

    void ensureRenderer() {

        if (null == renderer) {

            renderer = new NavRenderer(this);
            setRenderer(renderer);
            // When dirty, frames are drawn only on request rather than continuously.
            setRenderMode(RENDER_MODE_WHEN_DIRTY);
        }

    }


    public void showRoute(Context context, ITrip trip) {

        if (state != STATE_ROUTE) {
            routeShown = false;

            // The type is -1 whenever the trip or any link in the chain is null, so a missing trip
            // is treated as non-pedestrian.
            int type = (trip != null && trip.getRouteParameters() != null
                    && trip.getRouteParameters().getRouteOptions() != null)
                    ? trip.getRouteParameters().getRouteOptions().getVehicleType() : -1;
            boolean pedestrian = (type == 2)
                    ? true : false;
            // The pedestrian flag is applied only when the overlay is first created; later routes
            // reuse it whatever their vehicle type.
            if (null == routeOverlay)
                routeOverlay = new RouteOverlay(!pedestrian);

            // The route display option is read from the app settings again on every switch into
            // route mode.
            routeOverlay.setDisplayOption(AppSettings.getInstance(context).getRouteDisplayOption());
            routeOverlay.setHandler(routeHandler);

            viewParams.setPadding(CommonUtils.dipToPixels(context, PADDING_DP));
            viewParams.setTrip(trip);
            viewParams.setHeadingThreshold(22.5);
            routeOverlay.setViewParams(viewParams);

            state = STATE_ROUTE;

            ensureRenderer();
        }
    }

    public short getState() {
        return state;
    }


    @Override
    public void onPause() {
        if (glWrapperSet)
            super.onPause();
    }


    public int getViewMode() {
        return viewParams.viewMode;
    }

    public int getPerspective() {
        return viewParams.perspective;
    }


    public void refreshView() {

        if (tripOverlay != null)
            tripOverlay.setViewParams(viewParams);

        if (routeOverlay != null)
            routeOverlay.setViewParams(viewParams);

        // The refresh ends with onResume, which resumes the GL thread rather than requesting a
        // single frame.
        onResume();
    }

    public void clearTrip() {
        if (tripOverlay != null)
            tripOverlay.clear();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        // A size change pushes the current params to the overlays again.
        refreshView();
    }


    public void setEcmRendererStatusObserver(ZoomListener l) {

        this.statusObserver = l;
    }

    public void setEcmViewConfig(EcmViewConfig config) {

        viewParams.setEcmViewConfig(config);
    }

    public void setEcmViewDetectConfig(EcmViewConfig config) {

        viewParams.setEcmViewDetectConfig(config);
    }

    public void setLookAheadViewConfig(float centerFactor, float perspectiveFactor) {

        viewParams.lookAheadCenterFactor = centerFactor;
        viewParams.lookAheadPerspectiveFactor = perspectiveFactor;
    }

    public void setOnRenderListener(OnRenderListener listener) {

        this.renderListener = listener;
    }

    public void setPerspective(int perspective) {

        viewParams.perspective = perspective;
    }

    public void setTrip(ITrip trip) {

        viewParams.trip = trip;
    }

    public void setVecTileViewConfig(float zoom, float tilt) {

        viewParams.vecTileZoom = zoom;
        viewParams.vecTileTilt = tilt;
    }

    public void setViewMode(int mode) {

        viewParams.viewMode = mode;
    }


    public void setViewMode(int mode, int perspective) {

        viewParams.viewMode = mode;
        viewParams.perspective = perspective;
    }

    public void setZooming(boolean flag) {

        viewParams.setZooming(flag);
    }


    ViewParams getViewParams() {
        return viewParams;
    }

    /** Wakes the view after a pause and draws it. */
    public void resume() {
        refreshView();
    }

    /** Whether the view's surface is there to draw on. */
    public boolean initHolder() {
        return getHolder().getSurface() != null && getHolder().getSurface().isValid();
    }

    /** The part of the view that shows (in the view's coordinates), as {@link #setViewport}. */
    public void setVisibleRect(Rect rect) {
        setViewport(rect);
    }
}
