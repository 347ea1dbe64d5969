/*
 * Scrolls a single line of text back and forth when it is wider than the view, driven by a
 * Scroller with a linear interpolator. updateScrollState measures the text on a size or text
 * change and either schedules a first run after a delay or tears scrolling down. computeScroll
 * runs as the view draws and moves through a forward leg, a return leg, and a wait before
 * ScrollRunnable starts again. The shared flags paused, scrolling, pendingWait and reset decide
 * each step, and repeatCounter against repeatLimit stops the cycle after a set number of runs.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.vznavigator.Tablet.R;

/**
 * Custom auto-scrolling TextView
 * 
 * This class addresses the following features:
 *  - If text length is shorter than view width, disable auto-scroll
 *  - Able to disable scroll by setting number of repeats
 *  - Able to center text when it fits the view
 */
public class TextViewWithScroll extends TextView {

    private Scroller scroller;
    private int textWidth;
    boolean scrolling = false;
    private int scrollDuration;
    private int scrollOffset = 0;
    /**
     * True while no leg is running; startScroll acts only when it is true.
     */
    private boolean paused = false;
    /**
     * True when no scroll setup is active, so the next overflow must schedule a start.
     */
    private boolean reset = true;
    private int repeatCounter;
    private boolean centerWhenFit = false, needsScroll = true;
    private int repeatLimit;
    private int startOffset;
    
    public TextViewWithScroll(Context context) {
        this(context, null);
    }

    public TextViewWithScroll(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewWithScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        setSingleLine();
        setEllipsize(null);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.AutoTextView);
        // Style attributes are read by index: duration, repeat limit (-1 for no limit), start
        // offset and centering. The duration read here is replaced whenever measureText runs.
        scrollDuration = array.getInt(1, 1000);
        repeatLimit = array.getInt(2, -1);
        startOffset = array.getInt(3, 0);
        centerWhenFit = array.getBoolean(4, false);
        array.recycle();
    }

    private Runnable scrollRunnable = new ScrollRunnable(this);
    boolean pendingWait = false;
    
    private void updateScrollState(int width) {
        if (measureText(width)) {
            // Only the first pass after a reset schedules a start, so repeated size changes do not
            // queue extra runs.
            if (reset) {
                setGravity(Gravity.CENTER_VERTICAL);
                setHorizontalFadingEdgeEnabled(true);
                setFadingEdgeLength(20);
                postDelayed(scrollRunnable, 2000);
                reset = false;
                // A view that had passed its repeat limit is unpaused, and its counter is cleared
                // so a new measurement starts counting again.
                if (repeatCounter > repeatLimit && repeatLimit != -1) {
                    paused = false;
                }
                repeatCounter = 0;
            }
        } else {
            // The text fits: stop any animation, drop the fade and the pending start, and mark
            // reset so scrolling is set up again if the text later overflows.
            if (scroller != null) {
                scroller.abortAnimation();
                scroller.forceFinished(true);
            }
            
            setFadingEdgeLength(0);
            
            removeCallbacks(scrollRunnable);
            
            setScroller(null);
            
            reset = true;
            
            if (centerWhenFit) {
                setGravity(Gravity.CENTER);
            }
        }
    }
    
    private boolean measureText(int width) {
        TextPaint paint = getPaint();
        Rect bounds = new Rect();
        String text = getText().toString();
        
        paint.getTextBounds(text, 0, text.length(), bounds);
        
        // For 300 px of text in a 200 px view, textWidth is 510, the duration is 5000 ms and
        // scrolling is needed.
        textWidth = bounds.width() + width + 10;
        scrollDuration = Math.abs(bounds.width() - width) * 50;
        
        needsScroll = bounds.width() > width;
        return needsScroll;
    }
    
    final void restartScroll() {
        scrollOffset = 0;
        // paused is set before startScroll because startScroll does nothing unless paused; each
        // restart counts as one repeat.
        if (!paused) {
            paused = true;
            repeatCounter += 1;
            startScroll();
        }
    }
    
    private void scrollToEnd() {        
        // With textWidth 510, width 200 and no offsets, startX is 310, so the leg starts at 110
        // and moves -110, back to 0.
        int startX = textWidth - (getWidth() + scrollOffset);
        scroller.startScroll(startX - getWidth() + startOffset, 0,
                -startX + getWidth() - startOffset, 0, scrollDuration);
        // Clearing scrolling makes computeScroll schedule the wait once this leg finishes.
        scrolling = false;
        pendingWait = false;
    }
    
    public void stopScroll() {
        if (scroller != null) {
            scroller.abortAnimation();
        }

        // Only an active setup is undone; setting reset lets updateScrollState schedule a fresh
        // start.
        if (!reset) {        
            scrollOffset = 0;
            scrollTo(0, 0);
            reset = true;
            removeCallbacks(scrollRunnable);
            setScroller(null);
        }
        
    }
    
    public void startScroll() {
        if (paused) {
            setHorizontallyScrolling(true);

            if (scroller == null) {
                scroller = new Scroller(getContext(), new LinearInterpolator());
            }
    
            setScroller(scroller);
    
            // With textWidth 510, width 200 and offset 0, the leg moves 110 px: the 100 px
            // overflow plus the 10 px margin.
            int startX = textWidth - (getWidth() + scrollOffset);
            
            scroller.startScroll(scrollOffset, 0, startX - getWidth()
                + startOffset, 0, scrollDuration);
            paused = false;
            scrolling = true;
            pendingWait = false;
        }
    }

    public void pauseScroll() { 
        if (scroller == null) {
            paused = true;
        } else if (!paused) {
            paused = true;
            // Remembers how far the forward leg got, so the next startScroll begins there.
            scrollOffset = scroller.getCurrX();
            setFadingEdgeLength(0);
            scroller.abortAnimation();
        }
        
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null) {
            // The repeat limit is checked first, then whether the text still needs scrolling, then
            // which leg has just finished.
            if (repeatCounter > repeatLimit && repeatLimit != -1) {
                pauseScroll();
            } else if (!needsScroll) {
                scroller.abortAnimation();
                scroller.setFinalX(0);
            } else if (scroller.isFinished() && !paused && scrolling) {
                scrollToEnd();
            } else if (scroller.isFinished() && !paused && !scrolling && !pendingWait) {
                // pendingWait stops this from being posted again on every frame during the 800 ms
                // wait.
                postDelayed(scrollRunnable, 800);
                pendingWait = true;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        updateScrollState(w);
    }
    
    @Override
    protected void onTextChanged(CharSequence text, int start, int before,
        int after) {
        super.onTextChanged(text, start, before, after);
        
        int w = getWidth();
        // Width is zero before layout, which would make any text seem too wide, so measuring waits
        // for onSizeChanged.
        if (w != 0) {
            updateScrollState(w);
        }
    }
}
