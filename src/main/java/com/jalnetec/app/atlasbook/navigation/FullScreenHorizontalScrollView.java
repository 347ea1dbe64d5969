/*
 * Shows a row of full-width pages in a horizontal scroller and keeps the scroll position snapped
 * to page edges. Pages go into one horizontal LinearLayout child. onMeasure sizes that child to
 * the page width times the page count and moves the scroll to currentPage. Touch release, fling
 * and the left and right DPAD keys pick a new page, set targetScrollX and start a smooth scroll
 * through animateToTarget. The animating flag is set there and cleared in computeScroll once
 * getScrollX reaches targetScrollX; while it is set, page steps and new touches are ignored.
 * pageWidth comes from onSizeChanged, so touch snapping needs a view that has been laid out.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class FullScreenHorizontalScrollView extends HorizontalScrollView {

    /**
     * The only direct child of the scroller; every page lives here, so the page accessors and
     * removeAllViews all go through it.
     */
    private LinearLayout pageContainer;
    private LinearLayout.LayoutParams pageParams;

    /**
     * Set only by onSizeChanged; page n starts at scroll x n * pageWidth.
     */
    private int pageWidth;
    private int currentPage = 0;
    /**
     * The scroll x the view is moving to or resting at; computeScroll compares the real scroll
     * against it.
     */
    private int targetScrollX;
    private boolean animating = false;
    /**
     * Set by onMeasure so that computeScroll keeps calling smoothScrollTo until the scroll reaches
     * targetScrollX.
     */
    private boolean pendingScroll = false;

    private boolean keyControlEnabled = true;
    private OnScrollListener scrollListener;
    private float downX;
    private float downY;

    /**
     * Reset on each down event and set by the first move of 5 px or more; verticalGesture holds
     * the axis chosen then.
     */
    private boolean gestureDecided = false;
    private boolean verticalGesture = false;

    private static final int SNAP_NEXT = 0;
    private static final int SNAP_CURRENT = -1;
    private static final int SNAP_PREV = 2;

    public FullScreenHorizontalScrollView(Context context) {
        super(context);
        init(context);
    }

    public FullScreenHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullScreenHorizontalScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        pageContainer = new LinearLayout(context);
        pageContainer.setOrientation(LinearLayout.HORIZONTAL);
        pageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        addView(pageContainer, new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        setSmoothScrollingEnabled(true);

        // A new view scrolls at 0, so the target starts at 0 and isAtTarget holds before any
        // paging.
        targetScrollX = getScrollX();
    }

    /**
     * Callers must set targetScrollX first. The listener is told before the scroll starts, and
     * animating stays true until computeScroll finds the scroll at the target.
     */
    private void animateToTarget(int direction) {
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
        animating = true;
        smoothScrollTo(targetScrollX, 0);
        invalidate();
    }

    /**
     * Decrements currentPage unless it is already 0, and returns the resulting page.
     */
    private int stepBack() {
        return currentPage == 0 ? 0 : (currentPage -= 1);
    }

    /**
     * At or past the last page, currentPage is left alone and the last index is returned. With 4
     * pages, page 1 gives 2 and page 3 gives 3.
     */
    private int stepForward() {
        return currentPage >= (getPageCount()) - 1 ? (getPageCount() - 1)
                : (currentPage += 1);
    }

    private int getPageCount() {
        return pageContainer.getChildCount();
    }

    private boolean isAtTarget() {
        return getScrollX() == targetScrollX;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public View getPage(int page) {
        if (pageContainer.getChildCount() > page)
            return pageContainer.getChildAt(page);
        else
            return null;
    }

    public void addPage(View view) {
        pageContainer.addView(view, pageParams);
    }

    /**
     * Decrementing currentPage keeps it on the same view after the shift. The scroll is not moved
     * here; onMeasure moves it to currentPage on the next measure pass.
     */
    public void removeFirstPage() {
        if (pageContainer.getChildCount() > 0) {
            pageContainer.removeViewAt(0);
            if (currentPage > 0) {
                currentPage--;
            }
        }
    }

    /**
     * Changes only the index; the scroll follows when onMeasure next runs.
     */
    public void setCurrentPage(int page) {
        currentPage = page;

        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }

    public View getFirstPage() {
        if (pageContainer.getChildCount() > 0)
            return pageContainer.getChildAt(0);
        else
            return null;
    }

    /**
     * Out-of-range pages are ignored. Unlike showNextPage and showPreviousPage, this also runs
     * during an animation.
     */
    public void scrollToPage(int page) {
        if (page >= 0 && page < getPageCount()) {
            currentPage = page;
            targetScrollX = currentPage * pageWidth;
            animateToTarget(SNAP_CURRENT);
        }
    }

    /**
     * Runs on every draw. Each call that finds the scroll at the target ends the animation and
     * notifies the listener. Otherwise it calls smoothScrollTo again, but only after a measure
     * pass has set pendingScroll.
     */
    @Override
    public void computeScroll() {
        if (isAtTarget()) {
            animating = false;
            if (pendingScroll) {
                pendingScroll = false;
            }

            if (scrollListener != null) {
                scrollListener.onScroll();
            }
        } else {
            if (pendingScroll) {
                smoothScrollTo(targetScrollX, 0);
            }
        }
        super.computeScroll();
    }

    /**
     * Ignored while a scroll is still settling.
     */
    public void showPreviousPage() {
        if (!animating) {
            targetScrollX = stepBack() * pageWidth;
            animateToTarget(SNAP_PREV);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Needs a nonzero pageWidth. With a width of 480 and scrollX 1200, this gives page 2
            // with offset 240; since 240 ≥ 240, the view goes to page 3 at 1440. With scrollX 1100
            // the offset is 140, so it snaps back to 960.
            if (!animating) {
                int scrollX = getScrollX();
                currentPage = scrollX / pageWidth;
                final int offsetInPage = scrollX % pageWidth;

                if ((offsetInPage) >= (pageWidth / 2)) {
                    targetScrollX = stepForward() * pageWidth;
                    animateToTarget(SNAP_NEXT);
                } else {
                    targetScrollX = currentPage * pageWidth;
                    animateToTarget(SNAP_CURRENT);
                }
            } else {
                // A release during an animation just resumes the scroll toward the existing
                // target.
                smoothScrollTo(targetScrollX, 0);
            }
            if (!gestureDecided || verticalGesture) {
                // Taps and vertical drags still deliver the release to the pages.
                return super.dispatchTouchEvent(ev);
            }
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch that starts during an animation is swallowed, so neither the pages nor the
            // scroller see it.
            if (animating) {
                return true;
            }
            downX = x;
            downY = y;
            gestureDecided = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int moveOffsetX = (int) (downX - x);
            int moveOffsetY = (int) (downY - y);
            // Until the gesture is decided, downX and downY stay at the touch point, so small
            // moves add up against it until one axis reaches 5 px.
            if (!gestureDecided && Math.abs(moveOffsetX) < 5
                    && Math.abs(moveOffsetY) < 5) {
                return true;
            }
            // From here on the reference point follows each move, so later offsets are deltas
            // between events.
            downX = x;
            downY = y;
            if (!gestureDecided) {
                // A tie counts as horizontal.
                verticalGesture = (Math.abs(moveOffsetX) < Math
                        .abs(moveOffsetY));
                gestureDecided = true;
                if (!verticalGesture) {
                    // Horizontal move: end the default handling, paging is
                    // scrolled here
                    super.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                            MotionEvent.ACTION_UP, x, y, 0));
                } else {
                    // Vertical move: start a fresh gesture for the default
                    // handling
                    super.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                            MotionEvent.ACTION_DOWN, x, y, 0));
                }
            }

            // A positive offset means the finger moved left, so the content scrolls right.
            if (!verticalGesture) {
                if (moveOffsetX < 0) {
                    // A leftward scroll happens only when the target is past page 0, and each step
                    // is capped at targetScrollX. On page 0 a rightward drag does nothing.
                    if (targetScrollX > 0) {
                        scrollBy(Math.max(-targetScrollX, moveOffsetX), 0);
                    }
                } else if (moveOffsetX > 0) {
                    // This is the content still lying right of the target page. With 3 pages of
                    // 480 and a target of 480: 1440 − 480 − 480 = 480.
                    int lastPageBoundary = getChildAt(getChildCount() - 1)
                            .getRight()
                            - targetScrollX - getWidth();
                    if (lastPageBoundary > 0) {
                        scrollBy(Math.min(lastPageBoundary, moveOffsetX), 0);
                    }
                }
                // Horizontal moves are kept from the pages.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void showNextPage() {
        if (!animating) {
            targetScrollX = stepForward() * pageWidth;
            animateToTarget(SNAP_NEXT);
        }
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // The left and right keys are consumed even when key control is off, so the default
        // scroller never handles them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (keyControlEnabled) {
                showPreviousPage();
            }

            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (keyControlEnabled) {
                showNextPage();
            }
            return true;
        } else {
            return super.executeKeyEvent(event);
        }
    }

    @Override
    public void fling(int velocity) {
        // Any positive velocity goes to the next page; zero or negative goes to the previous page.
        if (velocity > 0) {
            showNextPage();
        } else {
            showPreviousPage();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The container spans all pages; each page takes the view's width
        int pageWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int pageCount = pageContainer.getChildCount();
        int containerWidthSpec = MeasureSpec.makeMeasureSpec(pageWidth * pageCount,
                MeasureSpec.EXACTLY);

        pageContainer.measure(containerWidthSpec, heightMeasureSpec);

        for (int i = 0; i < pageCount; ++i) {
            pageContainer.getChildAt(i).measure(widthMeasureSpec,
                    heightMeasureSpec);
        }

        // Every measure pass moves the scroll to currentPage. scrollTo jumps there at once, and
        // pendingScroll lets computeScroll keep pushing if the jump falls short.
        targetScrollX = currentPage * pageWidth;
        pendingScroll = true;
        scrollTo(targetScrollX, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        this.pageWidth = w;
    }

    @Override
    public void removeAllViews() {
        // Keeps the container attached so that addPage still works afterwards; currentPage is not
        // reset.
        pageContainer.removeAllViews();
    }

    public void setEnableKeyControl(boolean enable) {
        keyControlEnabled = enable;
    }

    public void setScollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /** Told when the view scrolls to a page and again when the scroll settles there. */
    public interface OnScrollListener {
        void onScroll();
    }
}
