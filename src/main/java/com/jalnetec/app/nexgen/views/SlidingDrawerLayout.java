/*
 * Moves one child, the drag view, up and down between four rest tops worked out from this layout's
 * height and the handle's height. Calls such as peek or collapse go through moveTo: it animates
 * with the ViewDragHelper when the layout is attached and sized, and otherwise records the top for
 * the next layout. User drags go through the helper, and onDragIdle turns the final top back into
 * a state. Both paths share dragTop and drawerState, and onLayout applies them again after each
 * layout pass.
 */
package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.vznavigator.Tablet.R;

/**
 * A drawer that the user drags up and down by its handle (or, where the bounds checker allows, by
 * its content). It rests fully up (expanded), part-way up (peek), down to its handle (collapsed) or
 * out of sight (closed), and tells its listener where it came to rest.
 */
public class SlidingDrawerLayout extends FrameLayout {
    public static final int DRAWER_EXPANDED = 100;
    public static final int DRAWER_PEEK = 101;
    public static final int DRAWER_COLLAPSED = 102;
    public static final int DRAWER_CLOSED = 103;

    /** Slide directions: 100 the drawer closes downwards, 101 it closes upwards. */
    static final int SLIDE_DOWN = 100;
    static final int SLIDE_UP = 101;

    /** Supplies the size of the drag handle. */
    class HandleMetrics {
        int getHandleSize() {
            return getHandleHeight();
        }
    }

    final ViewDragHelper dragHelper;
    final HandleMetrics handleMetrics = new HandleMetrics();
    View dragView;
    View handleView;
    private int handleId;
    DragBoundsChecker dragBoundsChecker;
    private SlidingDrawerListener2 drawerListener;
    int activePointerId = -1;
    int touchX;
    int touchY;
    /**
     * Top last recorded for the drag view; -1 means none, so onLayout falls back to the top of the
     * current state.
     */
    int dragTop = -1;
    boolean snapOnHandleTouch = true;
    int slideDirection = SLIDE_DOWN;
    final float minFlingVelocity;
    float openThreshold = 0.5f;
    /** Fraction of the height that stays covered when the drawer peeks. */
    float peekFraction = 0.5f;
    private boolean enabled = true;
    private int drawerState = DRAWER_EXPANDED;

    public SlidingDrawerLayout(Context context) {
        this(context, null);
    }

    public SlidingDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The handle comes in as a resource id from the XML attributes and stays 0 when it is
            // absent; it is looked up as a view only after inflation.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] { R.attr.ltk_nkui_drawer_handle });
            handleId = a.getResourceId(0, 0);
            a.recycle();
        }
        dragHelper = ViewDragHelper.create(this, 1.0f, new SlidingDrawerDragCallback(this));
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is dragged; any later children stay where FrameLayout puts
            // them.
            dragView = getChildAt(0);
        }
        if (handleId != 0) {
            handleView = findViewById(handleId);
        }
    }

    /**
     * Makes content (or the child of this drawer that holds it) the dragged view, with handle as its
     * handle. Content that is not in the drawer is added; other children are removed.
     */
    public void setContent(View content, View handle) {
        View root = content;
        ViewParent parent = root.getParent();
        // Climbs until the parent is this layout or not a view, so root ends as the direct child
        // that holds content, or as content's topmost view ancestor when content lies elsewhere.
        while (parent instanceof View && parent != this) {
            root = (View) parent;
            parent = root.getParent();
        }
        // Walks from the last index down, so a removal never shifts a child that is still to be
        // checked.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != root) {
                removeViewAt(i);
            }
        }
        if (parent != this) {
            addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        dragView = root;
        handleView = handle;
        // Cleared so the next layout places the new view at the current state's top.
        dragTop = -1;
        requestLayout();
    }

    public void setDrawerListener(SlidingDrawerListener2 listener) {
        this.drawerListener = listener;
    }

    public void setInterceptScrollLinester(DragBoundsChecker checker) {
        this.dragBoundsChecker = checker;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public int getDrawerState() {
        return drawerState;
    }

    int getHandleHeight() {
        return handleView != null ? handleView.getHeight() : 0;
    }

    /**
     * With height 1000 and handle 100: peek gives (1000 - 100) * 0.5 = 450, collapsed 900, closed
     * 1000, and expanded or any unknown state 0.
     */
    private int topFor(int state) {
        switch (state) {
        case DRAWER_PEEK:
            return (int) ((getHeight() - getHandleHeight()) * peekFraction);
        case DRAWER_COLLAPSED:
            return getHeight() - getHandleHeight();
        case DRAWER_CLOSED:
            return getHeight();
        default:
            return 0;
        }
    }

    private void moveTo(int state) {
        // The state is stored even without a drag view, so a later setContent and layout still put
        // the view there.
        drawerState = state;
        if (dragView == null) {
            return;
        }
        int top = topFor(state);
        // smoothSlideViewTo returns false when the view already sits at top, so this branch also
        // covers a move to the current place; the listener is then told at once rather than after
        // a settle.
        if (isAttachedToWindow() && getHeight() > 0 && dragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), top)) {
            postInvalidateOnAnimation();
        } else {
            dragTop = top;
            requestLayout();
            notifyRest();
        }
    }

    public void open() {
        moveTo(DRAWER_EXPANDED);
    }

    public void expand() {
        moveTo(DRAWER_EXPANDED);
    }

    public void peek() {
        moveTo(DRAWER_PEEK);
    }

    public void collapse() {
        moveTo(DRAWER_COLLAPSED);
    }

    public void close() {
        moveTo(DRAWER_CLOSED);
    }

    /** Whether (x, y) falls on the drawer as it now lies. */
    public boolean isInDragArea(int x, int y) {
        // Uses the drag view's bounds in this layout's coordinates, with the right and bottom
        // edges left out.
        return dragView != null && x >= dragView.getLeft() && x < dragView.getRight()
                && y >= dragView.getTop() && y < dragView.getBottom();
    }

    boolean isTouchOnHandle(int x, int y) {
        if (handleView == null || dragView == null) {
            return false;
        }
        Rect r = new Rect();
        handleView.getDrawingRect(r);
        // Moves the handle's own drawing rect into this layout's coordinates, so the handle may
        // sit at any depth inside the drawer.
        offsetDescendantRectToMyCoords(handleView, r);
        return r.contains(x, y);
    }

    void animateViewTo(View view, int left, int top) {
        if (dragHelper.smoothSlideViewTo(view, left, top)) {
            postInvalidateOnAnimation();
        }
    }

    void settleAt(int left, int top) {
        // ViewDragHelper allows settleCapturedViewAt only while a released view is being handled;
        // animateViewTo can be called at any time.
        if (dragHelper.settleCapturedViewAt(left, top)) {
            postInvalidateOnAnimation();
        }
    }

    /** The drag came to rest: record where, and tell the listener. */
    void onDragIdle() {
        if (dragView == null) {
            return;
        }
        int top = dragView.getTop();
        dragTop = top;
        // The checks run in this order because a closed top is also past the collapsed top. With
        // height 1000 and handle 100, top 1000 is closed, 950 collapsed and 300 peek.
        if (top <= 0) {
            drawerState = DRAWER_EXPANDED;
        } else if (top >= getHeight()) {
            drawerState = DRAWER_CLOSED;
        } else if (top >= getHeight() - getHandleHeight()) {
            drawerState = DRAWER_COLLAPSED;
        } else {
            drawerState = DRAWER_PEEK;
        }
        notifyRest();
    }

    private void notifyRest() {
        if (drawerListener == null) {
            return;
        }
        switch (drawerState) {
        case DRAWER_EXPANDED:
            drawerListener.onDrawerOpened();
            break;
        case DRAWER_PEEK:
            drawerListener.onDrawerPeeked();
            break;
        // A closed drawer counts as a closed tray too, so both events fire; collapsed falls to the
        // default and gets only onTrayClosed.
        case DRAWER_CLOSED:
            drawerListener.onDrawerClosed();
            drawerListener.onTrayClosed();
            break;
        default:
            drawerListener.onTrayClosed();
            break;
        }
    }

    static void dispatchDragStateChanged(SlidingDrawerLayout layout, int state) {
        if (layout.drawerListener != null) {
            layout.drawerListener.onDrawerStateChanged(state);
        }
    }

    static void dispatchSlide(SlidingDrawerLayout layout, float slideOffset) {
        if (layout.drawerListener != null) {
            layout.drawerListener.onDrawerSlide(slideOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled || dragView == null) {
            return false;
        }
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Ending the gesture resets the helper and the pointer, so the next gesture starts
            // afresh.
            dragHelper.cancel();
            activePointerId = -1;
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enabled || dragView == null) {
            return super.onTouchEvent(ev);
        }
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        // a finger put down where the drawer does not lie is the map's under it
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !isInDragArea(touchX, touchY)) {
            return false;
        }
        dragHelper.processTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        // true defers the helper's callbacks; redrawing repeats each frame until the settle ends.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout puts the child back at its laid-out top, so the offset is applied again
        // after each layout. For example, with no dragTop, collapsed state, height 1000 and handle
        // 100, the view moves down by 900.
        super.onLayout(changed, left, top, right, bottom);
        if (dragView == null) {
            return;
        }
        int wanted = dragTop >= 0 ? dragTop : topFor(drawerState);
        if (dragView.getTop() != wanted) {
            dragView.offsetTopAndBottom(wanted - dragView.getTop());
        }
    }
}
