/*
 * Tests the tutorial marquee: the skip button, and a timer that walks through the pages on the
 * main looper. Counter counts the listener's started and finished callbacks so that each step can
 * be checked.
 */
package com.jalnetec.app.nexgen.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.vznavigator.Tablet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/** The tutorial marquee (what's new / main screen). */
@RunWith(RobolectricTestRunner.class)
public class TutorialViewTest {
    static class Counter implements TutorialListener {
        /**
         * Counts of onTutorialStarted and onTutorialFinished calls.
         */
        int started, finished;
        public void onTutorialStarted() { started++; }
        public void onTutorialFinished() { finished++; }
    }

    @Test
    public void skipOnAPageEndsTheTutorial() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TutorialView view = new TutorialView(activity, false);
        Counter counter = new Counter();
        view.setOnSkipListener(counter);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        View skip = view.findViewById(R.id.skip);
        // One skip click is expected to finish the tutorial exactly once.
        skip.performClick();
        assertEquals(1, counter.finished);
    }

    @Test
    public void autoAdvanceWalksThePagesThenFinishesAndRestartGoesBackToTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TutorialView view = new TutorialView(activity);
        Counter counter = new Counter();
        view.setOnSkipListener(counter);
        activity.setContentView(view);
        ViewPager pager = (ViewPager) view.getChildAt(0);
        // Each PAGE_TIME of looper time moves the pager one page on, to pages 1, 2 and 3 in turn,
        // without finishing.
        for (int page = 1; page < 4; page++) {
            ShadowLooper.idleMainLooper(TutorialView.PAGE_TIME, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(0, counter.finished);
        // One more interval after page 3 finishes the tutorial.
        ShadowLooper.idleMainLooper(TutorialView.PAGE_TIME, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, counter.finished);
        view.restart();
        assertEquals(0, pager.getCurrentItem());
        // started is 2: one start when the view plays and one from restart.
        assertEquals(2, counter.started);
    }
}
