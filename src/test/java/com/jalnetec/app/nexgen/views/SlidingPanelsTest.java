/*
 * Tests three main-screen panels built directly on a Robolectric activity. The first test checks
 * where the drawer rests after collapse and expand, and what its listener hears. The second checks
 * the detail panel's drag-to-close threshold and its end callback. The third checks the arrival
 * panel's item buttons and its optional nearby button. layout and ev drive measuring and synthetic
 * touches.
 */
package com.jalnetec.app.nexgen.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The sliding panels of the main screen: result drawer, detail panels, arrival toolbar. */
@RunWith(RobolectricTestRunner.class)
public class SlidingPanelsTest {
    static void layout(View v, int w, int h) {
        // EXACTLY specs force the given size whatever the layout params say, and the view is laid
        // out at the origin, so child tops are measured from the drawer's top.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    static MotionEvent ev(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The event's down time equals its event time, and the meta state is 0.
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    @Test
    public void drawerRestsWhereItIsSentAndTellsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlidingDrawerLayout drawer = new SlidingDrawerLayout(activity);
        LinearLayout content = new LinearLayout(activity);
        View handle = new View(activity);
        // The handle is 100 px tall. After collapse the content top is expected at 900 in the
        // 1000-px drawer, which leaves just the handle's 100 px showing.
        content.addView(handle, new LinearLayout.LayoutParams(400, 100));
        final List<String> events = new ArrayList<>();
        drawer.setDrawerListener(new SlidingDrawerListener2() {
            @Override public void onDrawerOpened() { events.add("opened"); }
            @Override public void onDrawerClosed() { events.add("closed"); }
            @Override public void onDrawerPeeked() { events.add("peeked"); }
            @Override public void onTrayClosed() { events.add("tray"); }
        });
        drawer.setContent(content, handle);
        assertEquals(content, drawer.getChildAt(0));
        layout(drawer, 400, 1000);

        drawer.collapse();
        // Collapse is animated, so one second of looper time lets it finish. The layout is then
        // repeated so that the new offset is applied before getTop is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        layout(drawer, 400, 1000);
        assertEquals(900, content.getTop());
        assertEquals(SlidingDrawerLayout.DRAWER_COLLAPSED, drawer.getDrawerState());

        drawer.expand();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        layout(drawer, 400, 1000);
        assertEquals(0, content.getTop());
        assertEquals(SlidingDrawerLayout.DRAWER_EXPANDED, drawer.getDrawerState());
        // Expanding must report "tray" at some point and "opened" as the last event.
        assertTrue(events.contains("tray"));
        assertEquals("opened", events.get(events.size() - 1));
        // y 950 lies in the bottom tenth of the 1000-px drawer, and it is expected to count as
        // drag area after expanding.
        assertTrue(drawer.isInDragArea(10, 950));
    }

    @Test
    public void detailPanelDraggedAwayClosesAndTellsItsListenerAndOpensWithItsEndCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        DetailViewSlidingLayout panel = new DetailViewSlidingLayout(activity);
        root.addView(panel, new FrameLayout.LayoutParams(400, 600));
        activity.setContentView(root);
        // Idling lays out the 400x600 panel before any touch is sent.
        ShadowLooper.idleMainLooper();
        final int[] skips = {0};
        final int[] ends = {0};
        panel.setOnSlideListener(new MarqueeListener() {
            public void onNext() { }
            public void onSkip() { skips[0]++; }
        });
        panel.setOnSlideEndCallback(() -> ends[0]++);
        panel.setSlidingEnabled(true);

        // a short drag springs back
        panel.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 100));
        // A 50-px drag is under a third of the 600-px height (200 px), so the panel stays open and
        // onSkip is not called.
        panel.onTouchEvent(ev(MotionEvent.ACTION_UP, 10, 150));
        assertTrue(panel.isOpen());
        assertEquals(0, skips[0]);
        // a drag over a third of the height closes it
        panel.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 10, 100));
        // A 300-px drag passes 200 px, so the panel closes and onSkip runs once.
        panel.onTouchEvent(ev(MotionEvent.ACTION_UP, 10, 400));
        assertFalse(panel.isOpen());
        assertEquals(1, skips[0]);

        panel.open(false, null);
        assertTrue(panel.isOpen());
        assertEquals(0f, panel.getTranslationY(), 0f);
        // The end-callback count is checked as at least one rather than exactly one.
        assertTrue(ends[0] >= 1);
    }

    @Test
    public void arrivalToolbarReportsItsItemsAndShowsNearbyOnlyWhereItApplies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<ItemAction> picked = new ArrayList<>();
        // When the third constructor argument is false the nearby button is gone; the reservable
        // panel below passes true and shows it.
        ArrivalPanel plain = new ArrivalPanel(activity, false, false);
        plain.setItemListener(picked::add);
        assertEquals(View.GONE, plain.poiButton.getVisibility());
        plain.favoriteButton.performClick();
        plain.shareButton.performClick();
        // picked is shared by both panels, so the reservable panel's click lands at index 2 after
        // the two clicks from this panel.
        assertEquals(ItemAction.ITEM_ADD_FAVORITE, picked.get(0));
        assertEquals(ItemAction.ITEM_SHARE_DESTINATION, picked.get(1));

        ArrivalPanel reservable = new ArrivalPanel(activity, false, true);
        reservable.setItemListener(picked::add);
        assertEquals(View.VISIBLE, reservable.poiButton.getVisibility());
        reservable.poiButton.performClick();
        assertEquals(ItemAction.ITEM_SHOW_POI, picked.get(2));
        assertTrue(reservable.getPanelHeight() > 0);
    }
}
