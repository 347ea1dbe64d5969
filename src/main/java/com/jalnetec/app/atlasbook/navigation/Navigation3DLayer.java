/*
 * Hosts a NavView map renderer inside an inflated frame and runs two timed animations on it. The
 * first is a stepped camera zoom between preset view configurations, and the second is a vertical
 * slide between the trip view and the route view. A zoom starts in switchConfigMode, which records
 * the start and end configs, and goes on through updateZoom, which posts PostZoomStep callbacks. A
 * slide is armed by beginSlide and then moves one state per computeScroll call in
 * advanceSlideState, using a bitmap snapshot and a Scroller. Refreshes asked for while the view is
 * not ready wait in pendingRefresh until setViewReady(true), and most methods return early once
 * destroyNavView has set navView to null.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.jalnetec.app.atlasbook.config.TileViewConfig;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.TileRepository;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.Preferences;
import com.jalnetec.ui.nav.android.EcmViewConfig;
import com.jalnetec.ui.nav.android.NavView;
import com.jalnetec.ui.nav.android.OnRenderListener;
import com.vznavigator.Tablet.R;

public class Navigation3DLayer extends LinearLayout implements TripListener {

    /**
     * Slide states held in animState; advanceSlideState moves CAPTURE through SLIDE_START,
     * SLIDE_WAIT, SLIDE_RUN and SLIDE_END back to IDLE, one step per computeScroll.
     */
    private static final byte STATE_IDLE = 0;
    private static final byte STATE_CAPTURE = 1;
    private static final byte STATE_SLIDE_START = 3;
    private static final byte STATE_SLIDE_WAIT = 4;
    private static final byte STATE_SLIDE_RUN = 5;
    private static final byte STATE_SLIDE_END = 6;
    // Set when a slide has been requested and is waiting to start
    private static final byte STATE_PENDING = 7;

    /**
     * Length in milliseconds of the scroller slide between the live frame and the snapshot.
     */
    public static final int ANIMATION_DURATION_MS = 250;

    public static final int VIEW_MODE_PRIMARY = 1;
    public static final int VIEW_MODE_SECONDARY = 2;
    public static final int VIEW_MODE_TERTIARY = 3;
    /**
     * Time given to each unit of zoom progress, so a change from 0 to 10 spreads over ten steps
     * due 150 ms apart, about 1.5 s in all.
     */
    public static final int ZOOM_STEP_DURATION_MS = 150;
    public static final int NO_VALUE = -1;
    /**
     * Last requested perspective; refreshNavView turns any non-zero value into 1 when it rebuilds
     * the NavView.
     */
    private int perspective = -1;
    private boolean slideEnabled = true;
    /**
     * While viewReady is false, applyPendingRefresh only records the request in pendingRefresh,
     * and setViewReady(true) performs it later.
     */
    private boolean viewReady = true;
    private boolean pendingRefresh = false;
    private boolean inputDisabled = false;

    private NavigationMainActivity activity;
    Handler animHandler = new ModeHandler(this);
    /**
     * Current slide state; zero means no slide is in progress, though isAnimating also checks the
     * scroller.
     */
    byte animState = STATE_IDLE;
    /**
     * Zoom progress runs on a 0 to 10 scale, with 0, 5 and 10 for the primary, secondary and
     * tertiary modes. zoomFrom is where the current zoom began, and zoomCurrent moves one unit per
     * step toward zoomTargetValue.
     */
    int zoomTargetValue = 0;
    int zoomFrom = 0;
    int zoomCurrent = 0;
    int configMode = VIEW_MODE_PRIMARY;
    private Bitmap snapshotBitmap;
    private Scroller scroller;
    private OnRenderListener renderListener;
    private FrameLayout navParent;
    /**
     * Target of the current or last slide: 2 selects showPrimaryView (showTrip), and any other
     * value selects showSecondaryView (showRoute).
     */
    short viewState;
    private NavView navView;
    private ITrip trip;
    int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * currentConfig is the camera setup being shown, and endConfig is the one the zoom is heading
     * to.
     */
    EcmViewConfig currentConfig;
    EcmViewConfig endConfig;
    /**
     * zoomTarget takes the values of currentConfig when a zoom begins, so it is the fixed start
     * point of the interpolation; zoomStartTime records when that happened.
     */
    long zoomStartTime;
    EcmViewConfig zoomTarget;
    NavGLZoomButton zoomButton;

    public Navigation3DLayer(NavigationMainActivity activity) {
        super(activity);
        this.activity = activity;
        init();
    }

    /**
     * The NavView is created after navParent is found, because createNavView adds it to navParent;
     * the layer starts hidden.
     */
    private void init() {
        View view = inflate(this.activity, R.layout.navigation_opengl_layer, null);
        this.navParent = (FrameLayout) view.findViewById(R.id.navigator_navview_parent);
        addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        createNavView();
        setVisibility(View.GONE);
    }

    /**
     * Starts a zoom toward the preset for configMode: modes 1, 2 and 3 map to repository levels 0,
     * 1 and 2 and to zoom targets 0, 5 and 10, and level 4 is always used for the vector tile
     * view. Any other mode keeps the previous endConfig and target. With updateTimer true, the end
     * config also becomes the NavView's detect config.
     */
    void switchConfigMode(int configMode, boolean updateTimer) {
        if (navView == null) {
            return;
        }

        this.configMode = configMode;

        if (navView != null) {

            if (currentConfig == null) {
                currentConfig = new EcmViewConfig();
            }

            TileRepository tileRepository = AppContext.getInstance(activity).getTileRepository();
            // Repository layout index: 0 for portrait, 1 for any other orientation; this local
            // shadows the field of the same name.
            int orientation = 0;
            if (CommonUtils.getOrientation(activity) != Configuration.ORIENTATION_PORTRAIT) {
                orientation = 1;
            }

            TileViewConfig config0 = tileRepository.getViewConfig(0, orientation);
            TileViewConfig config1 = tileRepository.getViewConfig(1, orientation);
            TileViewConfig config2 = tileRepository.getViewConfig(2, orientation);
            TileViewConfig vecConfig = tileRepository.getViewConfig(4, orientation);

            switch (configMode) {
                case VIEW_MODE_PRIMARY:
                    zoomTargetValue = 0;
                    endConfig = new EcmViewConfig(config0);
                    navView.setVecTileViewConfig(vecConfig.getViewHeight(), vecConfig.getViewDistance());
                    break;
                case VIEW_MODE_SECONDARY:
                    zoomTargetValue = 5;
                    endConfig = new EcmViewConfig(config1);
                    navView.setVecTileViewConfig(vecConfig.getViewHeight(), vecConfig.getViewDistance());
                    break;
                case VIEW_MODE_TERTIARY:
                    zoomTargetValue = 10;
                    endConfig = new EcmViewConfig(config2);
                    navView.setVecTileViewConfig(vecConfig.getViewHeight(), vecConfig.getViewDistance());
                    break;
            }
            // Starting from wherever a running zoom has reached lets a mode change in mid-zoom
            // carry on from the current camera instead of jumping back.
            zoomFrom = zoomCurrent;

            if (zoomTarget == null) {
                zoomTarget = new EcmViewConfig();
            }
            // The start values are held in zoomTarget because updateZoom writes every step into
            // currentConfig.
            zoomTarget.copyFrom(currentConfig);
            zoomStartTime = System.currentTimeMillis();
            updateZoom();

            if (updateTimer) {
                navView.setEcmViewDetectConfig(endConfig);
            }
        }
    }

    /**
     * Cancels any slide, then rebuilds the configs for the new orientation. endConfig and
     * currentConfig become the same object, and the detect config follows the mode from
     * HeaderState, not this layer's configMode.
     */
    void updateConfigs(int orientation) {
        if (navView == null) {
            return;
        }
        resetSlideState();
        endConfig = createConfig(configMode, orientation);
        currentConfig = endConfig;
        EcmViewConfig configAhead = createConfig(HeaderState.getConfigMode(), orientation);
        if (navView == null) {
            return;
        }
        navView.setEcmViewDetectConfig(configAhead);
        navView.setEcmViewConfig(endConfig);
    }

    /**
     * Performs one zoom step. When the NavView state is not 1 there is nothing to animate, so the
     * zoom jumps straight to endConfig.
     */
    void updateZoom() {
        if (navView == null) {
            return;
        }
        if (navView.getState() != 1) {
            navView.setZooming(false);
            zoomCurrent = zoomTargetValue;
            navView.setEcmViewConfig(endConfig);
            applyPendingRefresh();
            return;
        }
        navView.setZooming(zoomCurrent != zoomTargetValue);
        if (zoomCurrent == zoomTargetValue) {
            return;
        }
        // An equal start and target would make the interpolation divisor below zero.
        if (zoomFrom == zoomTargetValue) {
            throw new RuntimeException("computeZoom error");
        }
        // Move one unit toward the target and clamp, so the step never passes it.
        if (zoomFrom > zoomTargetValue) {
            zoomCurrent--;
            zoomCurrent = zoomCurrent < zoomTargetValue ? zoomTargetValue : zoomCurrent;
        } else {
            zoomCurrent++;
            zoomCurrent = zoomCurrent > zoomTargetValue ? zoomTargetValue : zoomCurrent;
        }

        // Each camera field is interpolated linearly as start + (current - from) * (end - start) /
        // (target - from). For a zoom from 0 to 5 with camera height going from 100 to 200, the
        // first step gives 100 + 1 * 100 / 5 = 120.
        currentConfig.cameraHeight = zoomTarget.cameraHeight + (zoomCurrent - zoomFrom)
                * (endConfig.cameraHeight - zoomTarget.cameraHeight) / (zoomTargetValue - zoomFrom);
        currentConfig.cameraDistance = zoomTarget.cameraDistance + (zoomCurrent - zoomFrom)
                * (endConfig.cameraDistance - zoomTarget.cameraDistance) / (zoomTargetValue - zoomFrom);
        currentConfig.cameraTilt = zoomTarget.cameraTilt + (zoomCurrent - zoomFrom)
                * (endConfig.cameraTilt - zoomTarget.cameraTilt) / (zoomTargetValue - zoomFrom);
        currentConfig.fieldOfView = zoomTarget.fieldOfView + (zoomCurrent - zoomFrom)
                * (endConfig.fieldOfView - zoomTarget.fieldOfView) / (zoomTargetValue - zoomFrom);
        currentConfig.avatarOffset = zoomTarget.avatarOffset + (zoomCurrent - zoomFrom)
                * (endConfig.avatarOffset - zoomTarget.avatarOffset) / (zoomTargetValue - zoomFrom);
        currentConfig.horizonDistance = zoomTarget.horizonDistance + (zoomCurrent - zoomFrom)
                * (endConfig.horizonDistance - zoomTarget.horizonDistance) / (zoomTargetValue - zoomFrom);

        navView.setEcmViewConfig(currentConfig);
        applyPendingRefresh();
        navView.setZooming(zoomCurrent != zoomTargetValue);
        if (zoomCurrent == zoomTargetValue) {
            return;
        }
        // Each step is due at zoomStartTime plus 150 ms per unit already covered, so late
        // callbacks do not add drift. For example, after the second unit the next step is due 300
        // ms after the start, and if 320 ms have already passed the delay clamps to 0.
        long delay = Math.abs(zoomCurrent - zoomFrom) * ZOOM_STEP_DURATION_MS + zoomStartTime - System.currentTimeMillis();
        delay = delay < 0 ? 0 : delay;
        postDelayed(new PostZoomStep(this), delay);
    }

    void resumeView() {
        if (navView != null) {
            navView.resume();
        }
    }

    void pauseView() {
        if (navView != null) {
            navView.onPause();
        }
    }

    /**
     * Stops a running slide animation, applies the requested view state and hides the snapshot layer.
     */
    void resetSlideState() {
        // Only a slide in progress needs finishing: the target view is applied at once and the
        // frame is scrolled back to the top.
        if (isAnimating()) {
            if (navView != null) {
                applyViewState(viewState);
                applyPendingRefresh();
            }
            navParent.scrollTo(0, 0);
            if (scroller != null) {
                scroller.abortAnimation();
            }
        }
        // Cleared in every case, so a slide that beginSlide armed but that has not started is
        // dropped as well.
        animState = 0;
        ImageView image1 = (ImageView) findViewById(R.id.navigator_gl_layer_1);
        if (image1 != null) {
            image1.setVisibility(View.INVISIBLE);
        }
    }

    void resetLayoutMargins() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) navParent.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        navParent.requestLayout();
    }

    /**
     * Captures the NavView into snapshotBitmap. When isPrimaryView is true the bitmap goes only
     * into layer 2; otherwise layer 1 shows it, and is made visible and scrolled to the top.
     */
    private void showSnapshot(boolean isPrimaryView) {
        if (navView == null) {
            return;
        }
        snapshotBitmap = navView.getSnapshot();
        if (isPrimaryView) {
            ((ImageView) findViewById(R.id.navigator_gl_layer_2)).setImageBitmap(snapshotBitmap);
        } else {
            ImageView image1 = (ImageView) findViewById(R.id.navigator_gl_layer_1);
            image1.setImageBitmap(snapshotBitmap);
            image1.setVisibility(View.VISIBLE);
            image1.scrollTo(0, 0);
        }
    }

    /**
     * Advances the slide animation by one step; called each time the view computes its scroll.
     */
    public void advanceSlideState() {
        // Runs from computeScroll, and each state that needs a further step either calls
        // invalidate or posts a callback. STATE_PENDING and STATE_IDLE fall to the default branch
        // and do nothing here.
        switch (animState) {
            case STATE_CAPTURE:
                showSnapshot(viewState == 1);
                animState = STATE_SLIDE_START;
                invalidate();
                break;
            case STATE_SLIDE_START:
                // For any target other than 2, the frame is shifted down one full height, which is
                // the start position of a scroll from the height back to 0.
                if (viewState != 2) {
                    navParent.scrollTo(0, getHeight());
                }
                animState = STATE_SLIDE_WAIT;
                postDelayed(new PostSlideStart(this), 0L);
                break;
            case STATE_SLIDE_WAIT:
                applyViewState(viewState);
                applyPendingRefresh();
                animState = STATE_SLIDE_RUN;
                break;
            case STATE_SLIDE_RUN:
                // The scroller starts only once initHolder succeeds; until then the state stays at
                // SLIDE_RUN and is tried again on the next computeScroll. In NavView state 2 the
                // scroll runs from 0 to the height, and in other states from the height to 0.
                if (navView.initHolder()) {
                    if (navView.getState() == 2) {
                        scroller.startScroll(0, 0, 0, getHeight(), ANIMATION_DURATION_MS);
                    } else {
                        scroller.startScroll(0, getHeight(), 0, -getHeight(), ANIMATION_DURATION_MS);
                    }
                    animState = STATE_SLIDE_END;
                    postDelayed(new PostSlideRun(this), 0L);
                }
                break;
            case STATE_SLIDE_END:
                // The slide is over when the scroller has finished or was never created.
                if (scroller == null || !scroller.computeScrollOffset()) {
                    animState = STATE_IDLE;
                    break;
                }
                int currY = scroller.getCurrY();
                // In state 1 the live frame moves; in other states the snapshot image in layer 1
                // moves over it.
                if (navView.getState() == 1) {
                    navParent.scrollTo(0, currY);
                } else {
                    ((ImageView) findViewById(R.id.navigator_gl_layer_1)).scrollTo(0, currY);
                }
                postDelayed(new PostSlideStep(this), 0L);
                break;
            default:
                break;
        }
    }

    void setZoom(float heading) {
        if (navView == null) {
            return;
        }
        navView.updateHeading(heading);
    }

    /**
     * Stores the perspective even when there is no NavView, so a later rebuild uses it; the
     * NavView keeps its current view mode.
     */
    public void setPerspective(int perspective) {
        this.perspective = perspective;
        if (navView == null) {
            return;
        }
        navView.setViewMode(navView.getViewMode(), perspective);
        applyPendingRefresh();
    }

    void applyViewMode(int viewMode, int perspective) {
        this.perspective = perspective;
        if (navView == null) {
            return;
        }
        navView.setViewMode(viewMode, perspective);
    }

    /**
     * The caller's rect is changed in place. A rect at left 100 in the window, with the NavView at
     * x = 40, becomes left 60.
     */
    public void setVisibleRect(Rect rect) {
        if (navView != null && rect != null) {
            if (rect != null) {
                // convert from window coordinates to the NavView's own coordinates
                int[] location = new int[2];
                navView.getLocationInWindow(location);
                rect.offset(-location[0], -location[1]);
            }
            navView.setVisibleRect(rect);
        }
    }

    void setZoomButton(NavGLZoomButton btn) {
        this.zoomButton = btn;
        if (navView == null) {
            return;
        }
        navView.setEcmRendererStatusObserver(zoomButton);
    }

    /**
     * A non-idle slide state, including STATE_PENDING, or an unfinished scroller counts as
     * animating.
     */
    boolean isAnimating() {
        return animState != 0 || scroller != null && !scroller.isFinished();
    }

    void setRenderListener(OnRenderListener renderListener) {
        this.renderListener = renderListener;
        if (navView == null) {
            return;
        }
        navView.setOnRenderListener(renderListener);
    }

    private void applyViewState(short viewState) {
        if (navView == null) {
            return;
        }

        if (viewState == 2) {
            showPrimaryView();
        } else {
            showSecondaryView();
        }
    }

    /**
     * Uses repository level 1 for the first camera and level 5 for the look-ahead view, both for
     * the current orientation; an existing currentConfig is kept.
     */
    void createNavView() {
        navView = new NavView(activity, zoomButton);
        TileRepository tileConfig = AppContext.getInstance(activity).getTileRepository();
        int orientation = 0;
        if (CommonUtils.getOrientation(activity) != Configuration.ORIENTATION_PORTRAIT) {
            orientation = 1;
        }
        TileViewConfig config0 = tileConfig.getViewConfig(1, orientation);
        TileViewConfig configDetect = tileConfig.getViewConfig(5, orientation);
        navView.setLookAheadViewConfig(configDetect.getViewHeight(), configDetect.getViewDistance());
        if (currentConfig == null) {
            currentConfig = new EcmViewConfig(config0);
        }
        navView.setEcmViewConfig(currentConfig);
        navParent.addView(navView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
    }

    private EcmViewConfig createConfig(int configMode, int orientation) {
        // Maps mode 2 to level 1, mode 3 to level 2 and every other mode to level 0; any
        // orientation except portrait selects layout 1.
        int level = configMode != VIEW_MODE_SECONDARY ? (configMode == VIEW_MODE_TERTIARY ? 2 : 0) : 1;
        int layout = orientation != Configuration.ORIENTATION_PORTRAIT ? 1 : 0;

        TileViewConfig viewConfig = AppContext.getInstance(activity).getTileRepository().getViewConfig(level,
                layout);

        return new EcmViewConfig(viewConfig);
    }

    /**
     * Refreshes now when the view is ready and otherwise remembers the request, so several
     * deferred requests lead to a single refresh.
     */
    private void applyPendingRefresh() {
        if (viewReady) {
            if (navView != null) {
                navView.refreshView();
            }
            pendingRefresh = false;
        } else {
            pendingRefresh = true;
        }
    }

    int getLayoutPerspective() {
        return perspective;
    }

    int getNavViewMode() {
        if (navView == null) {
            return -1;
        } else {
            return navView.getPerspective();
        }
    }

    void showSecondaryView() {
        if (navView == null) {
            return;
        }
        navView.showRoute(activity, trip);
    }

    void showPrimaryView() {
        if (navView == null) {
            return;
        }
        navView.showTrip(activity, trip);
    }

    /**
     * Children are removed and the snapshot released before the NavView is paused and dropped.
     * resetSlideState runs last, when navView is already null, so it only rewinds scrolling and
     * state and does not show a view again.
     */
    public void destroyNavView() {
        Logger.debug("MODE", "Destroy NavView");
        navParent.removeAllViews();
        clearSnapshot();
        if (navView != null) {
            navView.onPause();
            navView = null;
        }
        resetSlideState();
    }

    public void suspendNavView() {
        if (navView != null) {
            navView.onPause();
        }
        resetSlideState();
    }

    public void releaseView() {
        destroyNavView();
    }

    public void resumeNavView() {
        if (navView != null) {
            navView.resume();
        }
    }

    public void redrawNavView() {
        if (navView != null) {
            navView.clearTrip();
        }
    }

    /**
     * Both images are detached from the bitmap before it is recycled, because an ImageView that
     * draws a recycled bitmap fails at draw time.
     */
    private void clearSnapshot() {
        if (snapshotBitmap != null) {
            ((ImageView) findViewById(R.id.navigator_gl_layer_2)).setImageBitmap(null);
            ((ImageView) findViewById(R.id.navigator_gl_layer_1)).setImageBitmap(null);
            snapshotBitmap.recycle();
            snapshotBitmap = null;
        }
    }

    @Override
    public void computeScroll() {
        advanceSlideState();
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        Logger.debug("rotate", "onLayout");
        // The new size decides the orientation: wider than tall is landscape, and square or taller
        // is portrait. Configs are rebuilt only when this changes.
        int newOrientation = (newWidth > newHeight) ? ( Configuration.ORIENTATION_LANDSCAPE ) : ( Configuration.ORIENTATION_PORTRAIT );
        if (newOrientation != orientation) {
            updateConfigs(newOrientation);
            orientation = newOrientation;
        }
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
    }

    public boolean isNavViewReady() {
        if (navView == null) {
            return false;
        }
        return navView.initHolder();
    }

    public void enableInput() {
        this.inputDisabled = false;
        if (navView == null) {
            return;
        }
        navView.refreshView();
    }

    void disableInput() {
        this.inputDisabled = true;
    }

    public boolean isInputDisabled() {
        return this.inputDisabled;
    }

    void setSlideEnabled(boolean enabled) {
        this.slideEnabled = enabled;
    }

    boolean isSlideEnabled() {
        return this.slideEnabled;
    }

    /**
     * Usable when input is enabled and speedTest is either 2 or at least 1000; a speedTest of 500,
     * for example, gives false.
     */
    boolean canUseNavView(int speedTest) {
        return !inputDisabled && (speedTest >= 1000 || speedTest == 2);
    }

    /**
     * A trip with a detour slides to view state 1, and any other trip to state 2.
     */
    boolean startSlideForTrip(ITrip trip) {
        if (DetourHelper.hasDetour(trip)) {
            return beginSlide((short) 1);
        } else {
            return beginSlide((short) 2);
        }
    }

    @Override
    public void onTripUpdate(ITrip trip) {
        setTrip(trip);
    }

    public void setTrip(ITrip trip) {
        this.trip = trip;
        if (navView == null) {
            return;
        }

        // When a slide is armed, the trip is not passed to the NavView here; the slide later shows
        // it through showTrip or showRoute, using the stored trip.
        if (!inputDisabled && isOverlayAllowed(activity.getViewKey())
                && startSlideForTrip(this.trip)) {
            Logger.debug("c", "switch return");
            return;
        }
        navView.setTrip(trip);
        applyPendingRefresh();
    }

    short getViewState() {
        return navView == null ? (short) 0 : navView.getState();
    }

    /**
     * Builds a new NavView when there is none, then sets its view mode and perspective from
     * speedTest and, if canUseNavView allows, picks the route or trip view. needsRouteSwitch
     * receives speedTest as its view key, so the route view is chosen only for speedTest 2 with a
     * detour and with slide enabled.
     */
    void refreshNavView(int speedTest) {
        Logger.debug("MODE", "refreshNavView , NavView is null: " + (navView == null));
        if (navView == null) {
            // destroyNavView first clears navParent, the snapshot and any slide, so the new
            // NavView starts in an empty frame.
            destroyNavView();
            navView = new NavView(activity, zoomButton);
            navView.setOnRenderListener(renderListener);

            // This look-ahead config always uses layout 0, whatever the orientation.
            TileViewConfig configDetect = AppContext.getInstance(activity).getTileRepository().getViewConfig(5, 0);
            navView.setLookAheadViewConfig(configDetect.getViewHeight(), configDetect.getViewDistance());
            switchConfigMode(configMode, true);
            if (perspective != 0) {
                perspective = 1;
            }

            navParent.addView(navView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT));
        }
        int viewMode = computeViewMode(speedTest);
        navView.setViewMode(viewMode);
        navView.setPerspective(perspective);
        if (canUseNavView(speedTest)) {
            if (needsRouteSwitch(speedTest)) {
                viewState = 1;
                showSecondaryView();
            } else {
                viewState = 2;
                showPrimaryView();
            }
        }
    }

    /**
     * Checked in order of priority: speedTest of at least 1000 gives 4, header id 11 gives 3, a
     * trip whose navigation state lacks an initial route match gives 1, and anything else gives 2.
     */
    int computeViewMode(int speedTest) {
        int viewMode = 2;
        if (speedTest >= 1000) {
            viewMode = 4;
        } else if (HeaderState.getHeaderId() == 11) {
            viewMode = 3;
        } else if (trip != null && trip.getNavigationState() != null && !trip.getNavigationState().isInitialRouteMatch()) {
            viewMode = 1;
        }
        return viewMode;
    }

    /**
     * The result comes from the route that DetourHelper picks for trip and freeDriveFlag.
     */
    boolean isRouteComplete(ITrip trip, double routeScaleWidth, double routeScaleHeight, int freeDriveFlag) {
        return DetourHelper.getRoute(trip, freeDriveFlag).isPolylineComplete();
    }

    /**
     * Arms a slide to targetViewState without moving anything. It succeeds only when a NavView
     * exists, is not already in that state and has its holder ready, and, once a scroller exists,
     * no slide is running; target 1 also needs slideEnabled. The scroller is created on first use
     * with an AnticipateInterpolator of tension 0, which reduces to a t³ ease-in.
     */
    boolean beginSlide(short targetViewState) {
        if (navView != null && navView.getState() != targetViewState && (slideEnabled || targetViewState != 1)) {
            if (navView.initHolder()) {
                if (scroller == null) {
                    scroller = new Scroller(activity, new AnticipateInterpolator(0.0F));
                } else if (isAnimating()) {
                    return false;
                }
                // The layer's handler is given to the NavView, and animState is set to
                // STATE_PENDING as the slide's starting point.
                navView.setStatusHandler(animHandler);
                viewState = targetViewState;
                animState = STATE_PENDING;
                return true;
            }
        }
        return false;
    }

    /**
     * Allowed only for view key 2 while the activity is in list view mode.
     */
    private boolean isOverlayAllowed(int viewKey) {
        return viewKey == 2
                && this.activity.getMode() == NavigationMainActivity.LIST_VIEW_MODE;
    }

    boolean needsRouteSwitch(int viewKey) {
        return trip != null
                && this.isOverlayAllowed(viewKey) && slideEnabled
                ? DetourHelper.hasDetour(trip) : false;
    }

    /**
     * With no NavView, refreshNavView(1000) builds one; 1000 passes canUseNavView and selects view
     * mode 4 and the trip view.
     */
    void startTripView(ITrip trip, int status) {
        if (navView == null) {
            refreshNavView(1000);
        }
        Preferences.getInstance().setSlidingVecMapMode( true );
        showPrimaryView();
        navView.updateTripStep(trip, status);
        applyPendingRefresh();
    }

    /**
     * Turns the sliding vector-map preference off, the reverse of startTripView, and hands the
     * trip straight to the NavView.
     */
    void showTripWithoutSlide(ITrip trip) {
        if (navView == null) {
            return;
        }

        Preferences.getInstance().setSlidingVecMapMode( false );
        navView.setTrip(trip);
        applyPendingRefresh();
    }

    /**
     * Turning readiness on performs any refresh that was deferred while it was off.
     */
    void setViewReady(boolean viewReady) {
        this.viewReady = viewReady;
        if (viewReady && pendingRefresh) {
            applyPendingRefresh();
        }
    }

    public int getPerspective() {
        return this.perspective;
    }

}
