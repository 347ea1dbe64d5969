package com.jalnetec.app.nexgen.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A panel that slides vertically in and out of its place: down and out of sight in SlidingY mode,
 * up and out in SlidingYReverse. With sliding enabled the user can drag it; a drag over a third of
 * its height closes it and tells the slide listener (onSkip), a shorter one springs back.
 */
public class SlidingLayout extends FrameLayout {
    static final long SLIDE_DURATION = 300;

    SlidingMode slidingMode = SlidingMode.SlidingY;
    boolean slidingEnabled;
    boolean open = true;
    MarqueeListener slideListener;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlidingMode(SlidingMode mode) {
        this.slidingMode = mode;
    }

    public void setSlidingEnabled(boolean enabled) {
        this.slidingEnabled = enabled;
    }

    public void setOnSlideListener(MarqueeListener listener) {
        this.slideListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /** Translation at which the panel is out of sight. */
    float closedTranslation() {
        int h = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        return slidingMode == SlidingMode.SlidingYReverse ? -h : h;
    }

    /** Puts the panel open or closed at once. */
    public void setOpen(boolean open) {
        this.open = open;
        animate().cancel();
        if (open || getHeight() > 0) {
            setTranslationY(open ? 0 : closedTranslation());
        } else {
            // not laid out yet: place it once its height is known
            post(() -> { if (!this.open) setTranslationY(closedTranslation()); });
        }
    }

    public void open(boolean animate) {
        open(animate, null);
    }

    public void open(boolean animate, Animator.AnimatorListener listener) {
        slideTo(true, animate, listener);
    }

    public void close(boolean animate, Animator.AnimatorListener listener) {
        slideTo(false, animate, listener);
    }

    public void slideIn(boolean animate) {
        open(animate, null);
    }

    public void slideOut(boolean animate, Animator.AnimatorListener listener) {
        close(animate, listener);
    }

    void slideTo(boolean toOpen, boolean animate, Animator.AnimatorListener listener) {
        this.open = toOpen;
        float target = toOpen ? 0 : closedTranslation();
        animate().cancel();
        if (animate) {
            animate().translationY(target).setDuration(SLIDE_DURATION).setListener(listener).start();
        } else {
            setTranslationY(target);
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
        }
    }

    /** Distance dragged away from the open place, positive in the closing direction. */
    private float dragDistance(MotionEvent ev) {
        float dy = ev.getRawY() - downY;
        return slidingMode == SlidingMode.SlidingYReverse ? -dy : dy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || !open) {
            return false;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getRawY();
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (dragDistance(ev) > touchSlop) {
                dragging = true;
            }
            break;
        default:
            break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled || !open) {
            return super.onTouchEvent(ev);
        }
        float distance = Math.max(0, dragDistance(ev));
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getRawY();
            return true;
        case MotionEvent.ACTION_MOVE:
            setTranslationY(slidingMode == SlidingMode.SlidingYReverse ? -distance : distance);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            if (distance > getHeight() / 3f) {
                close(true, null);
                if (slideListener != null) {
                    slideListener.onSkip();
                }
            } else {
                open(true, null);
            }
            return true;
        default:
            return true;
        }
    }
}
