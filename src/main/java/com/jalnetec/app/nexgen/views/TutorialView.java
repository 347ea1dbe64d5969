package com.jalnetec.app.nexgen.views;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

/**
 * The tutorial: a pager over the four marquee pages (explore, gas, weather, roadside). With
 * auto-advance on, each page moves on to the next after PAGE_TIME ms; skip on a page, or moving past
 * the last one, ends the tutorial and tells the listener.
 */
public class TutorialView extends FrameLayout implements MarqueeListener {
    static final long PAGE_TIME = 5000;

    private final ViewPager pager;
    private final MarqueePagerAdapter adapter;
    private final boolean autoAdvance;
    private TutorialListener listener;
    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            onNext();
        }
    };
    /** Leftmost visible page, kept up to date while the pager scrolls. */
    int currentPosition;

    public TutorialView(Context context) {
        this(context, true);
    }

    public TutorialView(Context context, boolean autoAdvance) {
        super(context);
        this.autoAdvance = autoAdvance;
        pager = new ViewPager(context);
        adapter = new MarqueePagerAdapter(this, context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new MainThumbPageChangeListener(this));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scheduleNext();
    }

    public void setOnSkipListener(TutorialListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onTutorialStarted();
        }
    }

    static void onMarqueePageSelected(TutorialView view, int position) {
        view.currentPosition = position;
        view.scheduleNext();
    }

    private void scheduleNext() {
        removeCallbacks(nextTask);
        if (autoAdvance) {
            postDelayed(nextTask, PAGE_TIME);
        }
    }

    @Override
    public void onNext() {
        int next = pager.getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            pager.setCurrentItem(next, true);
        } else {
            finish();
        }
    }

    @Override
    public void onSkip() {
        finish();
    }

    private void finish() {
        stop();
        if (listener != null) {
            listener.onTutorialFinished();
        }
    }

    /** Back to the first page, timer started again. */
    public void restart() {
        currentPosition = 0;
        pager.setCurrentItem(0, false);
        scheduleNext();
        if (listener != null) {
            listener.onTutorialStarted();
        }
    }

    public void stop() {
        removeCallbacks(nextTask);
    }

    public void applyConfiguration(Configuration newConfig) {
        pager.requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
