package com.evridor.navigation.widget.view.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;

/**
 * A frame layout holding a single drawer view, which can be dragged by its
 * handle between the expanded, collapsed and hidden positions.
 * 
 */
public class SlidingDrawerLayout extends FrameLayout {

    /**
     * Hears the drawer open, close, hide, move and change state.
     */
    public interface DrawerListener {
        void onDrawerOpened();

        void onDrawerClosed();

        void onDrawerHidden();

        void onPositionChanged(float offset);

        void onStateChanged(int state);
    }


    /**
     * The drawer state when the drawer view is fully expanded.
     */
    public static final int DRAWER_EXPANDED = 100;

    /**
     * The drawer state when only the handle of the drawer view is visible.
     */
    public static final int DRAWER_COLLAPSED = 101;

    /**
     * The drawer state when the whole drawer view, handle included, lies below the bottom edge.
     */
    public static final int DRAWER_HIDDEN = 102;
    /**
     * Current dragging state of the drawer view. If the state
     * is not STATE_IDLE, the drawer view will continue to be dragged when there
     * is relayout, which accords with {@link #dragHelper}.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    private static final int INVALID_POINTER = -1;
    /**
     * Used when the attribute is absent. The constructor accepts proportions from 0.1 to 0.9, both
     * ends included.
     */
    private static final float DEFAULT_FLING_PROPORTION = 0.3f;
    private static final float DEFAULT_FLING_VELOCITY = 1000f;
    /**
     * The y coordinate of the last ACTION_DOWN event.
     */
    private int initialTouchY;

    private View handleView;
    private MotionEvent downEvent;
    private int draggingState = STATE_IDLE;

    /**
     * The visible state of the drawer, applied to the drawer view's position
     * in {@link #onLayout(boolean, int, int, int, int)}.
     */
    int drawerState = DRAWER_COLLAPSED;

    private boolean laidOut = false;
    private boolean inLayout = false;

    private DrawerListener drawerListener;
    private boolean touchable = true;

    // Value set from attribute flingTriggerProportion
    float flingTriggerProportion;

    // Value set from attribute flingTriggerVelocity
    float flingTriggerVelocity;

    // The view which will be dragged by user
    View drawerView;

    ViewDragHelper dragHelper;

    // Position of the last touched point
    int lastTouchX;
    int lastTouchY;

    // Offset of the drawer view between collapsed (0) and expanded (1) while
    // it is not idle
    float slideOffset;

    // ID of the active pointer, INVALID_POINTER if there is none
    int activePointerId = INVALID_POINTER;

    // Whether moves starting outside the handle are intercepted as well
    private boolean interceptRequested = false;

    private ViewDragHelper.Callback dragCallback = new DragCallback(this);

    boolean allowSingleTap;

    private int drawerHandleId;

    public SlidingDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.com_evridor_navui_slidingdrawerlayout);
        allowSingleTap = a.getBoolean(
                R.styleable.com_evridor_navui_slidingdrawerlayout_ltk_nkui_allowSingleTap,
                false);

        drawerHandleId = a.getResourceId(
                R.styleable.com_evridor_navui_slidingdrawerlayout_ltk_nkui_drawer_handle, 0);
        // A resource ID of 0 means the attribute is missing.
        if (drawerHandleId == 0) {
            throw new IllegalArgumentException(
                    "The drawer_handle attribute is required and must refer to a valid child.");
        }

        float fraction = a
                .getFloat(
                        R.styleable.com_evridor_navui_slidingdrawerlayout_ltk_nkui_flingTriggerProportion,
                        DEFAULT_FLING_PROPORTION);
        // Both 0.1 and 0.9 pass this check.
        if (fraction < 0.1 || fraction > 0.9) {
            throw new IllegalArgumentException(
                    "The value of flingTriggerProportion attribute must be between 0.1 and 0.9.");
        }
        flingTriggerProportion = fraction;

        float triggerVelocity = a
                .getFloat(
                        R.styleable.com_evridor_navui_slidingdrawerlayout_ltk_nkui_flingTriggerVelocity,
                        DEFAULT_FLING_VELOCITY);

        a.recycle();

        // Only negative values are rejected here, so 0 is accepted.
        if (triggerVelocity < 0) {
            throw new IllegalArgumentException(
                    "The value of flingTriggerVelocity attribute must be greater than 0.");
        }
        // Scaled by screen density: 1000 at density 2.0 becomes 2000.
        flingTriggerVelocity = triggerVelocity * getResources().getDisplayMetrics().density;

        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    /**
     * Smoothly slides the child to the given position through
     * {@link #dragHelper}.
     * 
     * @param child
     *            The child view to be animated. It must be a child of the drawer layout,
     *            dragged by {@link #dragHelper}.
     * @param finalLeft
     *            The final left coordinate of the view.
     * @param finalTop
     *            The final top coordinate of the view.
     */
    final void smoothSlideChild(View child, int finalLeft, int finalTop) {
        if (dragHelper.smoothSlideViewTo(child, finalLeft, finalTop)) {
            invalidate();
        }
    }

    /**
     * Update {@link #drawerState} from the position of the drawer view. If it
     * matches the new state, no update will be made.
     */
    final void updateDrawerState() {
        // Only exact tops count: 0 is expanded, height minus handle is collapsed, and height is
        // hidden. For example, with height 800 and handle 60, that is 740 for collapsed and 800
        // for hidden. Any other top keeps the old state, and each listener call fires only on a
        // change.
        if (drawerView.getTop() == 0 && drawerState != DRAWER_EXPANDED) {
            drawerState = DRAWER_EXPANDED;
            if (drawerListener != null) {
                drawerListener.onDrawerOpened();
            }

        } else if (drawerView.getTop() == getHeight() - getHandleHeight()
                && drawerState != DRAWER_COLLAPSED) {
            drawerState = DRAWER_COLLAPSED;
            if (drawerListener != null) {
                drawerListener.onDrawerClosed();
            }

        } else if (drawerView.getTop() == getHeight() && drawerState != DRAWER_HIDDEN) {
            drawerState = DRAWER_HIDDEN;
            if (drawerListener != null) {
                drawerListener.onDrawerHidden();
            }
        }
    }

    final void notifyPositionChanged(float offset) {
        if (drawerListener != null) {
            drawerListener.onPositionChanged(offset);
        }
    }

    final int getHandleHeight() {
        return handleView.getHeight();
    }

    final boolean isPointInDrawer(int x, int y) {
        return x >= drawerView.getLeft() && x < drawerView.getRight() && y >= drawerView.getTop()
                && y < drawerView.getBottom();
    }

    /**
     * The handle area is taken as the top getHandleHeight() pixels of the drawer view, wherever
     * the handle view actually sits.
     */
    private boolean isPointInHandle(int x, int y) {
        return x >= drawerView.getLeft()
                && x < drawerView.getRight()
                && y >= drawerView.getTop()
                && y < drawerView.getTop()
                + getHandleHeight();
    }

    /**
     * The listener hears only real changes of the dragging state.
     */
    final void setDraggingState(int state) {
        if (draggingState != state) {
            draggingState = state;
            if (drawerListener != null) {
                drawerListener.onStateChanged(state);
            }
        }
    }

    final void settleDrawerAt(int x, int y) {
        if (dragHelper.settleCapturedViewAt(x, y)) {
            invalidate();
        }
    }

    /**
     * Before the first layout only the state is recorded. onLayout then places the drawer without
     * animation.
     */
    public void animateClose() {
        if (laidOut) {
            smoothSlideChild(drawerView, drawerView.getLeft(), getHeight() - getHandleHeight());
        } else {

            drawerState = DRAWER_COLLAPSED;
        }
    }

    public void animateHide() {
        if (laidOut) {
            smoothSlideChild(drawerView, drawerView.getLeft(), getHeight());
        } else {

            drawerState = DRAWER_HIDDEN;
        }
    }

    public void animateOpen() {
        if (laidOut) {
            smoothSlideChild(drawerView, drawerView.getLeft(), 0);
        } else {

            drawerState = DRAWER_EXPANDED;
        }
    }

    public void close() {
        if (draggingState != STATE_IDLE) {
            return;
        }

        // The offset moves the top to height minus handle, whatever the current top is.
        if (laidOut) {
            drawerView
                    .offsetTopAndBottom(getHeight() - getHandleHeight() - drawerView.getTop());
            if (drawerState != DRAWER_COLLAPSED) {
                updateDrawerState();
                // The position is reported only when the state actually changed.
                notifyPositionChanged(0);
            }

        } else {
            drawerState = DRAWER_COLLAPSED;
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Provide the dragging state from the animator or user manipulation
     * feedback.
     * 
     * @return {@link #STATE_IDLE}, {@link #STATE_DRAGGING} or
     *         {@link #STATE_SETTLING}
     */
    public int getDraggingState() {
        return draggingState;
    }

    /**
     * Provide a determinate method to the outside world whether the
     * drawer is DRAWER_EXPANDED, DRAWER_COLLAPSED or DRAWER_HIDDEN.
     * 
     * @return {@link #DRAWER_COLLAPSED}, {@link #DRAWER_EXPANDED} or
     *         {@link #DRAWER_HIDDEN}
     */
    public int getDrawerState() {
        return drawerState;
    }

    public void hide() {
        if (draggingState != STATE_IDLE) {
            return;
        }

        if (laidOut) {
            // The offset moves the top to the layout height, placing the drawer fully below the
            // view.
            drawerView.offsetTopAndBottom(getHeight() - drawerView.getTop());
            if (drawerState != DRAWER_HIDDEN) {
                updateDrawerState();
                notifyPositionChanged(0);
            }

        } else {
            drawerState = DRAWER_HIDDEN;
        }
    }

    public boolean isCollapsed() {
        return drawerState == DRAWER_COLLAPSED;
    }

    public boolean isExpanded() {
        return drawerState == DRAWER_EXPANDED;
    }

    public boolean isHidden() {
        return drawerState == DRAWER_HIDDEN;
    }

    public boolean isTouchable() {
        return touchable;
    }

    /**
     * When true, downward moves that start outside the handle are intercepted too.
     */
    public void needIntercept(boolean isParentIntercept) {
        interceptRequested = isParentIntercept;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reset on attach and detach, so open, close and hide only record the state until the next
        // layout.
        laidOut = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (draggingState == STATE_SETTLING) {
            dragHelper.abort();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        laidOut = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly one child is required. It becomes the drawer view.
        if (getChildCount() != 1) {
            throw new IllegalArgumentException(
                    "The layout should *ONLY* and *MUST* contain 1 child.");
        }
        drawerView = getChildAt(0);

        // check if there is an drawer_handle attribute assigned
        handleView = findViewById(drawerHandleId);
        if (null == handleView) {
            throw new IllegalArgumentException(
                    "The drawer_handle attribute is must refer to an existing child.");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The last touch point is recorded even when touch handling is disabled.
        lastTouchX = (int) event.getX();
        lastTouchY = (int) event.getY();

        if (!touchable) {
            return false;
        }

        // Called for every event before the early returns below.
        boolean interceptForDrag = dragHelper.shouldInterceptTouchEvent(event);

        // While settling, every event is intercepted.
        if (draggingState == STATE_SETTLING) {
            return true;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                initialTouchY = (int) event.getY();
                // A copy of the down event, replayed to onTouchEvent once interception starts.
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // On the handle, a move beyond touch slop in either direction starts interception.
                if (isPointInHandle(lastTouchX, lastTouchY)
                        && Math.abs(lastTouchY - initialTouchY) > ViewConfiguration.get(
                                getContext())
                                .getScaledTouchSlop()) {
                    if (downEvent != null) {
                        // Replayed only once. Clearing the field keeps a later move from sending
                        // it again.
                        onTouchEvent(downEvent);
                        downEvent.recycle();
                        downEvent = null;
                    }
                    return true;
                }

                // outside the handle only downward moves are intercepted
                if (interceptRequested && !isPointInHandle(lastTouchX, lastTouchY)
                        && lastTouchY - initialTouchY > ViewConfiguration.get(
                                getContext())
                                .getScaledTouchSlop()) {
                    if (downEvent != null) {
                        onTouchEvent(downEvent);
                        downEvent.recycle();
                        downEvent = null;
                    }
                    return true;
                }
        }

        return interceptForDrag;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        inLayout = true;
        super.onLayout(changed, left, top, right, bottom);

        // These defaults (top 0, offset 1) apply for an unknown drawerState, which places the
        // drawer as expanded.
        int childTop = 0;
        float slideOffset = 1f;
        if (draggingState == STATE_IDLE) {
            switch (drawerState) {
                case DRAWER_EXPANDED:
                    childTop = 0;
                    slideOffset = 1f;
                    break;
                case DRAWER_COLLAPSED:
                    childTop = getHeight() - getHandleHeight();
                    slideOffset = 0f;
                    break;
                case DRAWER_HIDDEN:
                    childTop = getHeight();
                    slideOffset = 0f;
                    break;
                default:
            }
            // Placed at left 0, keeping the size measured before this layout.
            drawerView.layout(0, childTop, drawerView.getWidth(), childTop
                    + drawerView.getHeight());
            // Called inside layout. A requestLayout made from the listener here is ignored while
            // inLayout is true.
            notifyPositionChanged(slideOffset);

        } else {
            // Keep the drawer view at the position tracked while it is
            // dragged or settling
            slideOffset = this.slideOffset;
            // For example, an offset of 0.25 with height 800 and handle 60 gives a top of 0.75 ×
            // 740 = 555.
            childTop = (int) ((1.0 - slideOffset) * (getHeight() - getHandleHeight()));
            drawerView.layout(0, childTop, drawerView.getWidth(), childTop
                    + drawerView.getHeight());
        }

        laidOut = true;
        inLayout = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }
        lastTouchX = (int) event.getX();
        lastTouchY = (int) event.getY();
        dragHelper.processTouchEvent(event);

        if (draggingState == STATE_SETTLING) {
            return true;
        }

        // Touches outside the drawer view are not consumed, so views below can receive them.
        if (!isPointInDrawer((int) event.getX(), (int) event.getY())) {
            return false;
        }
        return true;
    }

    /**
     * Open the drawer immediately if it is not being dragged or settling.
     * 
     * If the layout has not been laid out yet, only the drawer state is
     * updated and the drawer view is placed accordingly on the next layout.
     */
    public void open() {
        if (draggingState != STATE_IDLE) {
            return;
        }

        if (laidOut) {
            // Offsetting by the negative top moves the drawer view to top 0.
            drawerView.offsetTopAndBottom(-drawerView.getTop());

            if (drawerState != DRAWER_EXPANDED) {
                updateDrawerState();
                notifyPositionChanged(1);
            }

        } else {
            drawerState = DRAWER_EXPANDED;
        }
    }

    /**
     * Ignores layout requests made while this layout is laying out its
     * children.
     */
    @Override
    public void requestLayout() {
        // Covers requests from children and listeners while onLayout runs. These are dropped, not
        // deferred.
        if (!inLayout) {
            super.requestLayout();
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        drawerListener = listener;
    }

    public void setTouchable(boolean isTouchable) {
        touchable = isTouchable;
    }
}
