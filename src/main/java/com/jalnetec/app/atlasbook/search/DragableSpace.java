/*
 * Lays pages out side by side and lets the user drag them horizontally, snapping to a page on
 * release. On the first real move, dispatchTouchEvent decides whether a gesture is horizontal, in
 * which case the group scrolls itself, or vertical, in which case events go on to the children. On
 * release, fling speed or the nearest page picks a target, and snapToPage starts a Scroller
 * animation that computeScroll advances frame by frame. currentScrollX mirrors the scroll position
 * between these steps. The page listener hears of page changes, the first draw and flings past the
 * last page.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.jalnetec.app.util.log.Logger;

/**
 * the view group will support dragging horizontally
 */
public class DragableSpace extends ViewGroup
{
    /**
     * Sentinel for no target page and no active pointer; it equals the -1 that findPointerIndex
     * returns for a missing pointer.
     */
    private static final int NONE = -1;

    /**
     * Measured in pixels per second, since velocity is computed over 1000 ms on release.
     */
    private static final int MIN_FLING_VELOCITY = 1000;

    private VelocityTracker velocityTracker;

    private Scroller scroller;

    private float lastTouchX, lastTouchY;

    private boolean isVerticalDrag;

    private boolean gestureDecided;

    private int activePointerId;

    private boolean dragEnabled;

    private int currentScrollX;

    private int currentPage, targetPage;

    private boolean needsInitialNotify;

    private int fixedWidth;

    /**
     * Only the page at index current gets real content, and every other page is an empty
     * placeholder View. params.width becomes fixedWidth, so a MATCH_PARENT or WRAP_CONTENT width,
     * both negative, leaves children measured with the parent's width spec.
     */
    public DragableSpace(Context context, int current,
            DragPageListener pageListener, int pageCount, LayoutParams params,
            View defaultPageContent)
    {
        super(context);
        currentPage = 0;
        this.targetPage = NONE;
        this.needsInitialNotify = true;
        this.isVerticalDrag = false;
        this.gestureDecided = false;
        activePointerId = NONE;
        dragEnabled = true;

        this.currentPage = current;
        this.scroller = new Scroller(context);
        if (null != pageListener)
            this.pageListener = pageListener;

        fixedWidth = params.width;
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

        for (int i = 0; i < pageCount; i++) {
            if (i != currentPage) {
                View view = new View(context);
                this.addView(view, i, params);
            }
            else {
                this.addView(defaultPageContent, i, params);
            }
        }

        enableChildDrawingCache();
    }

    /**
     * Animates toward the page at screenIndex and reports it to the listener at once, before the
     * scroll ends. A jump of more than three page widths is dropped. Duration is 5 ms per pixel,
     * capped at 500 ms: from page 0 to page 1 at width 800, delta is 800 and the 4000 ms is capped
     * to 500, while a 60-pixel settle takes 300 ms.
     */
    private void snapToPage(int screenIndex)
    {
        int width = this.getWidth();

        int delta = screenIndex * width - currentScrollX;

        // check if the operation should be discarded
        float offset = Math.abs((float) delta / this.getWidth());

        if (offset > 3)
        {
            Logger.debug("snapToScreen", "the operation is discarded!");
            return;
        }

        currentPage = screenIndex;
        targetPage = screenIndex;
        final int TARGET_TIME_PER_FULL_SCROLL = 500;
        int duration = 5 * Math.abs(delta);
        if (duration > TARGET_TIME_PER_FULL_SCROLL)
        {
            duration = TARGET_TIME_PER_FULL_SCROLL;
        }
        scroller.startScroll(currentScrollX, 0, delta, 0, duration);
        postInvalidate();
        if (null != pageListener)
            pageListener.onPageChanged(currentPage);
    }

    /**
     * Rounds the scroll position to the nearest page by adding half a width before dividing: at
     * width 800, a scroll of 1250 gives (1250 + 400) / 800 = 2.
     */
    private void snapToNearestPage()
    {
        int EPSILON = getWidth() / 2;

        int fractalPosition = currentScrollX + EPSILON;

        int targetScreen = fractalPosition / getWidth();
        snapToPage(targetScreen);
    }

    private void enableChildDrawingCache()
    {
        int count = getChildCount();

        for (int i = 0; i < count; i++)
        {
            View layout = getChildAt(i);

            layout.setDrawingCacheEnabled(true);

        }
    }

    public int getCurrentPage()
    {
        return currentPage;
    }

    public boolean isLastPage()
    {
        return this.currentPage == getChildCount() - 1;
    }

    public void nextPage()
    {
        if (currentPage + 1 < this.getChildCount())
        {
            snapToPage(currentPage + 1);
        }
    }

    public DragPageListener pageListener;

    /**
     * Called on each redraw. While the scroller runs, it moves the view and asks for another
     * frame; once the scroller stops, a pending targetPage is committed and cleared.
     */
    @Override
    public void computeScroll()
    {
        if (scroller.computeScrollOffset())
        {
            currentScrollX = scroller.getCurrX();
            scrollTo(currentScrollX, 0);
            postInvalidate();
        }
        else if (targetPage != NONE)
        {
            currentPage = targetPage;
            targetPage = NONE;
        }
    }

    public void previousPage()
    {
        if (currentPage - 1 >= 0)
        {
            snapToPage(currentPage - 1);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        // Fires onFirstDraw once, after the first full draw of the children.
        if (needsInitialNotify)
        {
            if (null != pageListener)
                pageListener.onFirstDraw(currentPage);
            needsInitialNotify = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        int action;
        // With dragging off, every event goes to the children and is reported as handled.
        if (!isDragEnabled())
        {
            super.dispatchTouchEvent(ev);
            return true;
        }
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
            // A touch while a snap is still animating is not passed to the children; it only
            // resets the gesture start.
            if (!scroller.isFinished())
            {
                lastTouchX = x;
                lastTouchY = y;
                gestureDecided = false;
                return true;
            }
            else {
                lastTouchX = x;
                lastTouchY = y;
                gestureDecided = false;
                activePointerId = ev.getPointerId(0);
                super.dispatchTouchEvent(ev);
            }

            break;
        case MotionEvent.ACTION_MOVE:
            final int deltaX = (int) (lastTouchX - x);
            final int deltaY = (int) (lastTouchY - y);
            // Moves under 5 pixels on both axes before a direction is chosen are ignored, and
            // lastTouchX and lastTouchY stay put, so the distance adds up from the down point.
            if (!gestureDecided && Math.abs(deltaX) < 5 && Math.abs(deltaY) < 5)
                return true;
            lastTouchX = x;
            lastTouchY = y;
            if (!gestureDecided) {
                // Ties count as horizontal. A vertical gesture sends the children a synthetic
                // ACTION_DOWN at the current point, and a horizontal one sends them a synthetic
                // ACTION_UP.
                isVerticalDrag = Math.abs(deltaX) < Math.abs(deltaY);

                gestureDecided = true;

                if (isVerticalDrag) {
                    super.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                            MotionEvent.ACTION_DOWN, x, y, 0));
                }
                else {
                    super.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                            MotionEvent.ACTION_UP, x, y, 0));
                }
            }
            if (!isVerticalDrag) {
                // A negative deltaX means the finger moved right, so the view scrolls left but
                // never below 0.
                if (deltaX < 0)
                {
                    if (currentScrollX > 0)
                        scrollBy(Math.max(-currentScrollX, deltaX), 0);
                }
                else if (deltaX > 0)
                {
                    // This is the room left before the last child's right edge reaches the view's
                    // right edge. With that edge at 2400, width 800 and scroll 1500, 100 remain,
                    // so a deltaX of 150 scrolls only 100.
                    final int availableToScroll = getChildAt(
                            getChildCount() - 1).getRight()
                            - currentScrollX - getWidth();

                    if (availableToScroll > 0)
                    {
                        scrollBy(Math.min(availableToScroll, deltaX), 0);
                    }
                }
                return true;
            }
            else {

                if (ev.findPointerIndex(activePointerId) != NONE)
                    super.dispatchTouchEvent(ev);
            }
            break;
        case MotionEvent.ACTION_UP:
            activePointerId = NONE;
            final VelocityTracker velocityTracker = this.velocityTracker;
            velocityTracker.computeCurrentVelocity(1000);
            int velocityX = (int) velocityTracker.getXVelocity();
            // A positive velocity above the threshold means a rightward fling and goes back a
            // page. A leftward fling goes forward, or on the last page calls onFlingPastLastPage
            // without moving. Slower releases snap to the nearest page.
            if (velocityX > MIN_FLING_VELOCITY && currentPage > 0)
            {
                snapToPage(currentPage - 1);
            }
            else if (velocityX < -MIN_FLING_VELOCITY
                    && currentPage <= getChildCount() - 1)
            {
                if (isLastPage())
                {
                    if (null != pageListener)
                        pageListener.onFlingPastLastPage();
                }
                else
                {
                    snapToPage(currentPage + 1);
                }
            }
            else
            {
                snapToNearestPage();
            }

            // The tracker is released at the end of each gesture, and the next event creates a new
            // one.
            if (this.velocityTracker != null)
            {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            super.dispatchTouchEvent(ev);
            break;
        case MotionEvent.ACTION_CANCEL:
            activePointerId = NONE;
            snapToNearestPage();
            if (this.velocityTracker != null)
            {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
            super.dispatchTouchEvent(ev);
            break;
        }
        // ev.getAction() is not masked, so secondary-pointer down and up events match no case and
        // only reach this resync of currentScrollX.
        currentScrollX = getScrollX();
        return true;
    }

    public boolean isDragEnabled()
    {
        return this.dragEnabled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Places visible children left to right, centring a child narrower than the view in a slot
        // one view-width wide, with the odd pixel on the right. At width 800, a 600-pixel child
        // spans 100 to 700 and the next slot starts at 800. Wider children take their own width,
        // and GONE children take no slot.
        int dl = 0;
        final int count = getChildCount();

        for (int i = 0; i < count; i++)
        {

            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE)
            {
                final int childWidth = child.getMeasuredWidth();
                int delta = (childWidth < getWidth()) ? (getWidth() - childWidth)
                        : 0;
                dl += delta / 2;
                child.layout(dl, 0, dl + childWidth,
                        child.getMeasuredHeight());

                dl += delta - delta / 2;
                dl += childWidth;
            }
        }
    }

    /**
     * Measures every child at exactly fixedWidth when that is positive, otherwise with the
     * parent's spec, then scrolls so that currentPage starts at the left edge at the new width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childWidthMeasureSpec = widthMeasureSpec;

        if (fixedWidth > 0)
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth,
                    MeasureSpec.EXACTLY);

        int width = MeasureSpec.getSize(widthMeasureSpec);

        int count = getChildCount();

        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);

            child.measure(childWidthMeasureSpec, heightMeasureSpec);
        }

        this.scrollTo(currentPage * width, 0);

        currentScrollX = currentPage * width;
    }

    public void setDragable(boolean dragable)
    {
        dragEnabled = dragable;
    }
}
