/*
 * Holds a handle view and a content view that collapse or expand toward a chosen edge. The
 * constructor reads timing, edge, size fraction, drawables and the two child ids from attributes;
 * onFinishInflate finds both children, orders them for the edge and starts the content hidden. A
 * slide is drawn rather than laid out: trackTo sets a target and a step of a fifth of the
 * distance, dispatchDraw translates by the current offset and sends message 1 while animating, and
 * settle moves one step closer until the target is reached. The handle's touch listener, a gesture
 * detector, a key listener and an auto-close task work through these shared fields.
 */
package com.jalnetec.ui.tilemap.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalnetec.app.atlasbook.Styleables;

public class TrayHandle extends LinearLayout {
    public static final int POSITION_TOP = 0;

    public static final int POSITION_BOTTOM = 1;

    public static final int POSITION_LEFT = 2;

    public static final int POSITION_RIGHT = 3;

    int mode;

    int orientation;

    int duration;

    View handleView;

    View contentView;

    boolean collapsed = true;

    private Drawable collapsedBackground;

    private Drawable expandedBackground;

    /**
     * READY when idle, TRACKING while trackTo and settle animate; dispatchDraw translates only in
     * TRACKING or FLYING.
     */
    TrayState state;

    /**
     * Slide offset that trackTo and settle step toward targetOffset; dispatchDraw translates the
     * canvas by it.
     */
    float offsetX;

    float offsetY;

    private int handleId;

    private int contentId;

    boolean attachedToFrame;

    int contentWidth;

    int contentHeight;

    float velocity;

    private int stepSize;

    private int targetOffset;

    boolean animating;

    /**
     * Share of the parent's size the tray takes while the content is visible; 0 means no limit.
     */
    private float maxFraction;

    View.OnTouchListener touchListener = new TrayTouchListener(TrayHandle.this);

    GestureDetector gestureDetector;

    Handler handler;

    TrayGestureListener gestureListener;

    Runnable autoCloseTask = new TrayAutoCloseTask(TrayHandle.this);

    public TrayHandle(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.Tray);
        duration = typedArray.getInteger(0, 500);
        mode = typedArray.getInteger(1, POSITION_BOTTOM);
        // Read with base 1, so 40% reads as 0.4; values outside 0 to 1 are reset to 0 below.
        maxFraction = typedArray.getFraction(4, 0, 1, 0F);

        if (maxFraction < 0 || maxFraction > 1) {
            maxFraction = 0F;
        }

        collapsedBackground = typedArray.getDrawable(5);
        expandedBackground = typedArray.getDrawable(6);
        handleId = typedArray.getResourceId(2, 0);
        contentId = typedArray.getResourceId(3, 0);
        typedArray.recycle();
        orientation =
            (mode == POSITION_TOP || mode == POSITION_BOTTOM) ? LinearLayout.VERTICAL
                : LinearLayout.HORIZONTAL;
        setOrientation(orientation);
        state = TrayState.READY;

        gestureListener = new TrayGestureListener(TrayHandle.this);
        gestureDetector = new GestureDetector(gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        handler = new TrayHandler(TrayHandle.this);
    }

    /**
     * Lower bound first: with lower 0 and upper 100, 150 gives 100 and -5 gives 0.
     */
    final float clamp(float position, int lowerBoundary, int upperBoundary) {
        return Math.min(Math.max(position, lowerBoundary), upperBoundary);
    }

    /**
     * Moves under 5 pixels are ignored. Otherwise the step is a fifth of the distance, and the
     * first step is taken here, capped at the target: from 0 to -200 the step is 40 and offsetX
     * becomes -40, then settle continues from there.
     */
    final void trackTo(int from, int to) {
        int diff = Math.abs(from - to);
        if (diff < 5) {
            return;
        }
        targetOffset = to;
        animating = true;
        state = TrayState.TRACKING;
        stepSize = Math.abs(from - to) / 5;
        if (from > targetOffset) {
            offsetX = from;
            offsetX -= stepSize;
            offsetX = offsetX <= targetOffset ? targetOffset : offsetX;
        } else if (from < targetOffset) {
            offsetX = from;
            offsetX += stepSize;
            offsetX = offsetX >= targetOffset ? targetOffset : offsetX;
        }
        invalidate();
    }

    /**
     * When the offset reaches the target the slide ends: state returns to READY, the content is
     * hidden if collapsed, and the handle background is updated. Otherwise one step is taken,
     * upward when the target is 0 and downward for any other target, capped at the target; from
     * -160 toward 0 with step 40 the next value is -120.
     */
    final void settle() {
        if (offsetX == targetOffset) {
            animating = false;
        }
        if (!animating && offsetX == targetOffset) {
            state = TrayState.READY;
            if (collapsed) {
                contentView.setVisibility(View.GONE);
            }
            updateBackground();
        } else {
            if (targetOffset == 0) {
                offsetX += stepSize;
                offsetX = offsetX >= targetOffset ? targetOffset : offsetX;
            } else {
                offsetX -= stepSize;
                offsetX = offsetX <= targetOffset ? targetOffset : offsetX;
            }
            invalidate();
        }
    }

    /**
     * While collapsed, the handle shows the drawable read as expandedBackground (attribute 6);
     * while expanded, the one read as collapsedBackground (attribute 5). A missing drawable leaves
     * the current background.
     */
    final void updateBackground() {
        if (collapsed && expandedBackground != null) {
            handleView.setBackgroundDrawable(expandedBackground);
        } else if (!collapsed && collapsedBackground != null) {
            handleView.setBackgroundDrawable(collapsedBackground);
        }
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public View getHandleView() {
        return handleView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * Feeds the handle's touch listener a synthetic down and up at (0,0), 200 ms apart, as a tap,
     * then queues message 0 three seconds later.
     */
    public void peek() {
        touchListener.onTouch(handleView, MotionEvent.obtain(100, System.currentTimeMillis(),
            MotionEvent.ACTION_DOWN, 0, 0, 1));
        touchListener.onTouch(handleView, MotionEvent.obtain(100, System.currentTimeMillis()
            + 200, MotionEvent.ACTION_UP, 0, 0, 1));
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.view.ViewGroup#dispatchDraw(android.graphics.Canvas)
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // move the content view at first
        if (state == TrayState.ABOUT_TO_ANIMATE && !collapsed) {
            // Before a slide starts, an expanded tray's content is drawn shifted by its full
            // height (vertical) or width (horizontal), toward the top or left for those edges.
            int deltaOffset = orientation == VERTICAL ? contentHeight : contentWidth;

            deltaOffset = (mode == POSITION_LEFT || mode == POSITION_TOP) ? -deltaOffset : deltaOffset;
            if (orientation == VERTICAL) {
                canvas.translate(0, deltaOffset);
            } else {
                canvas.translate(deltaOffset, 0);
            }
        }
        if (state == TrayState.TRACKING || state == TrayState.FLYING) {
            canvas.translate(offsetX, offsetY);
        }
        super.dispatchDraw(canvas);
        // Each frame while animating asks the handler for another step with message 1.
        if (animating) {
            handler.sendEmptyMessage(1);
        }
    }

    public void cancelAutoClose() {
        // Drops a queued message 0 and sends one at once.
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.view.View#onAttachedToWindow()
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent != null && parent instanceof FrameLayout) {
            attachedToFrame = true;
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.view.View#onFinishInflate()
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must resolve to children, or the listener calls throw NullPointerException.
        handleView = findViewById(handleId);
        handleView.setOnTouchListener(touchListener);
        contentView = findViewById(contentId);
        contentView.setOnTouchListener(new TrayClickListener(TrayHandle.this));
        removeView(handleView);
        removeView(contentView);
        // Children are re-added in edge order: for a top or left tray the content comes first and
        // the handle second.
        if (mode == POSITION_TOP || mode == POSITION_LEFT) {
            addView(contentView);
            addView(handleView);
        } else {
            addView(handleView);
            addView(contentView);
        }

        if (expandedBackground != null) {
            handleView.setBackgroundDrawable(expandedBackground);
        }
        contentView.setClickable(true);
        contentView.setVisibility(View.GONE);

        // With a size fraction the content fills the tray along its axis, and onMeasure fixes the
        // tray to that fraction of the parent.
        if (maxFraction > 0) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (orientation == VERTICAL) {
                layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
            }
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.LinearLayout#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cached for the pre-slide shift in dispatchDraw; both are 0 while the content is GONE.
        contentWidth = contentView.getWidth();
        contentHeight = contentView.getHeight();

        handleView.setOnKeyListener(new TrayKeyListener(TrayHandle.this));
    }

    /**
     * (non-Javadoc)
     * 
     * @see android.widget.LinearLayout#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the parent's current size, e.g. a height of 1000 with fraction 0.4 measures the
        // tray at exactly 400; this applies only while the content is visible.
        if (maxFraction > 0 && contentView.getVisibility() == View.VISIBLE) {
            View parent = (View) getParent();
            if (parent != null) {
                if (orientation == VERTICAL) {
                    heightMeasureSpec =
                        MeasureSpec.makeMeasureSpec((int) (parent.getHeight() * maxFraction),
                            MeasureSpec.EXACTLY);
                } else {
                    widthMeasureSpec =
                        MeasureSpec.makeMeasureSpec((int) (parent.getWidth() * maxFraction),
                            MeasureSpec.EXACTLY);
                }
            }

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
